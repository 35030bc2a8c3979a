/*
 * Screen for editing one device's tags, acting as the view half of TagsPresenter. onCreate binds
 * the views, passes the device from the launching intent to the presenter, attaches itself and
 * asks for a first refresh. The presenter then calls back through the TagsView methods to show
 * tags, progress, the empty state and snackbars. Tapping a tag opens TagDetailsView, whose delete
 * icon calls onDeleteTag. The add button reveals the edit field, and its Done action submits a new
 * tag.
 */
package io.kontakt.installer_app.preview.beacon.tags;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.kontakt.sdk.android.common.util.SDKPreconditions;

import dagger.android.support.DaggerAppCompatActivity;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.delegates.ActivityDelegate;
import io.kontakt.installer_app.common.model.DeviceWrapper;
import io.kontakt.installer_app.common.ui.views.text.KontaktEditText;
import io.kontakt.installer_app.common.utils.UiUtils;

import java.util.List;

import javax.inject.Inject;

import me.gujun.android.taggroup.TagGroup;

/**
 * This activity manages device tags. User can retrieve, add and remove tags from here, which are saved
 * in the database.
 */
public class TagsActivity extends DaggerAppCompatActivity implements TagsView,
    TagGroup.OnTagClickListener,
    TagDetailsView.OnDeleteTagClickListener {

  /**
   * createIntent and readDeviceExtra share this key; if they differ, the device is not found.
   */
  private static final String DEVICE_EXTRA = "deviceExtra";
  @Bind(R.id.activity_tags_layout_content) FrameLayout contentLayout;
  @Bind(R.id.activity_tags_details_view) TagDetailsView detailsView;
  @Bind(R.id.activity_tags_edit_text) KontaktEditText tagsEditField;
  @Bind(R.id.activity_tags_empty) TextView emptyView;
  @Bind(R.id.activity_tags_progress) ProgressBar progressView;
  @Bind(R.id.activity_tags_layout_root) CoordinatorLayout rootLayout;
  @Bind(R.id.activity_tags_toolbar) Toolbar toolbar;
  @Bind(R.id.activity_tags_group) TagGroup tagsGroup;
  @Inject TagsPresenter presenter;

  /**
   * Start this screen through this method so the extra is present; without it, readDeviceExtra
   * throws during onCreate.
   */
  public static Intent createIntent(Context context, DeviceWrapper device) {
    Intent intent = new Intent(context, TagsActivity.class);
    intent.putExtra(DEVICE_EXTRA, device);
    return intent;
  }

  /**
   * Discards any loaders registered under these ids; this class creates none itself.
   */
  private void initLoaders() {
    getSupportLoaderManager().destroyLoader(2);
    getSupportLoaderManager().destroyLoader(3);
    getSupportLoaderManager().destroyLoader(4);
    getSupportLoaderManager().destroyLoader(10);
  }

  /**
   * The clicked view is ignored; any click on the content area just fades the details panel out.
   */
  private void hideDetails(final View view) {
    detailsView.hide();
  }

  private void readDeviceExtra() {
    // getExtras() returns null when the intent has no extras, which throws here before
    // checkNotNull can report a missing device.
    DeviceWrapper wrapper = getIntent().getExtras().getParcelable(DEVICE_EXTRA);
    SDKPreconditions.checkNotNull(wrapper, "Device must be present.");
    presenter.setDevice(wrapper.getDevice());
  }

  private void setupToolbar() {
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setTitle(R.string.activity_tags_title);
    }
    // The up arrow goes through onBackPressed, so it finishes with the same slide transition as
    // the back key.
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(final View v) {
        onBackPressed();
      }
    });
  }

  private void setupListeners() {
    detailsView.setOnDeleteTagClickListener(this);
    contentLayout.setOnClickListener(view -> hideDetails(view));
  }

  @Override
  public ActivityDelegate getActivityDelegate() {
    // A new delegate is made on each call; the presenter uses it only to reach a Context.
    return new ActivityDelegate(this);
  }

  @Override
  public void showTags(List<String> tags) {
    tagsGroup.setTags(tags);
    tagsGroup.setOnTagClickListener(this);
  }

  @Override
  public void setEmptyVisible(boolean show) {
    emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @Override
  public void showErrorMessage(int message) {
    UiUtils.showSnackbar(rootLayout, message,
        R.color.red,
        R.color.white,
        0);
  }

  @Override
  public void setProgressVisible(boolean show) {
    progressView.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onTagClick(String tag) {
    detailsView.show(tag);
  }

  /**
   * The presenter removes the tag at once and adds it back if the cloud update fails.
   */
  @Override public void onDeleteTag(String tag) {
    detailsView.hide();
    presenter.removeTag(tag);
  }

  @OnClick(R.id.activity_tags_button_add)
  public void onAddButtonClicked() {
    tagsEditField.setText("");
    tagsEditField.setVisibility(View.VISIBLE);
    tagsEditField.requestFocus();
    emptyView.setVisibility(View.GONE);
    detailsView.hide();
    UiUtils.showKeyboard(this, tagsEditField);
  }

  @OnEditorAction(R.id.activity_tags_edit_text)
  public boolean onAddingTagFinished(int actionId) {
    // Only Done submits. The field is hidden even when the presenter rejects the text as blank,
    // duplicate or over the 20-tag limit.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      presenter.addTag(tagsEditField.getText().toString());
      tagsEditField.setVisibility(View.GONE);
      UiUtils.hideKeyboard(this, tagsEditField);
      return true;
    }
    return false;
  }

  @Override
  public void onBackPressed() {
    // Finishes instead of calling super; the transition override must follow finish to replace the
    // exit animation.
    finish();
    overridePendingTransition(R.anim.slide_in_left_with_fade,
        R.anim.slide_out_right_fast);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tags);
    ButterKnife.bind(this);
    initLoaders();
    setupListeners();
    setupToolbar();
    // This runs after super.onCreate has injected the presenter and before refreshView, which
    // renders the device's tags; attachView must also come first because refreshView calls back
    // into the view.
    readDeviceExtra();
    tagsEditField.disableTextSelection();
    presenter.attachView(this);
    presenter.refreshView();
  }

  @Override
  protected void onDestroy() {
    // Detaching also drops the presenter's device, so a cloud response that arrives later updates
    // neither the screen nor the database.
    presenter.detachView();
    presenter = null;
    super.onDestroy();
  }

  @Override
  public void showSuccessMessage(int message) {
    UiUtils.showSnackbar(rootLayout, message,
        R.color.theme_kontakt_blue,
        R.color.white,
        0);
  }
}
