package io.kontakt.installer_app.preview.beacon.tags;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.kontakt.installer_app.R;

/**
 * On-screen component responsible for displaying details of a tag.
 * It provides simple animation to show itself.
 */
public class TagDetailsView extends FrameLayout {

  private OnDeleteTagClickListener listener;

  @Bind(R.id.view_tags_details_tag) TextView tagText;

  public TagDetailsView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  private void initView(final Context context) {
    inflate(context, R.layout.view_tag_details, this);
    ButterKnife.bind(this);
    // Starts hidden; it becomes visible only when show() is called for a picked tag.
    setVisibility(GONE);
  }

  /**
   * Hides the component using simple fade-out animation.
   */
  public void hide() {
    // Visibility switches to GONE only after the 125 ms fade ends, so the view keeps its layout
    // space and can still take touches while it fades.
    animate().alpha(0).setDuration(125).withEndAction(new Runnable() {
      @Override public void run() {
        setVisibility(GONE);
      }
    }).start();
  }

  /**
   * Displays the component using simple fade-in animation and shows data related with the given tag.
   *
   * @param tag tag to display data from
   */
  public void show(final String tag) {
    tagText.setText(tag);
    // The start action resets alpha to 0 before making the view visible, so a GONE view fades in
    // from transparent instead of appearing at full opacity.
    animate().alpha(1).setDuration(125).withStartAction(new Runnable() {
      @Override public void run() {
        setAlpha(0f);
        setVisibility(VISIBLE);
      }
    }).start();
  }

  @OnClick(R.id.view_tags_details_delete)
  public void onDeleteIconClick() {
    // Clicks are ignored while no listener is registered.
    if (listener != null) {
      // The deleted tag is read back from the label, so it is whatever the last show() call
      // displayed.
      final String tag = tagText.getText().toString();
      listener.onDeleteTag(tag);
    }
  }

  public void setOnDeleteTagClickListener(final OnDeleteTagClickListener listener) {
    this.listener = listener;
  }

  public interface OnDeleteTagClickListener {

    void onDeleteTag(String tag);
  }
}
