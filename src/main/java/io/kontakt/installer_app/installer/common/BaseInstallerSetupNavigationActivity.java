/*
 * Runs a step-by-step setup flow in a single tab container. A subclass's TabFactory builds the
 * fragment for each step, and that fragment drives navigation by calling goNext, goBack or
 * repeatLastMove on this activity. goNext raises currentIndex and then either shows a new tab or,
 * once isFlowComplete is true, starts the subclass's next activity and finishes. Every tab swap
 * first keeps the screen on and then starts a 5 ms main-thread poll. When the tab is visible, the
 * poll hands the fragment a timeout that turns keep-screen-on off again. A poll started for an
 * older index stops itself.
 */
package io.kontakt.installer_app.installer.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dagger.android.support.DaggerAppCompatActivity;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.installer.common.fragment.InstallerSetupTabFragment;
import io.kontakt.installer_app.installer.common.listener.InstallerNavigationListener;
import io.kontakt.installer_app.main.MainActivity;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

public abstract class BaseInstallerSetupNavigationActivity
    extends DaggerAppCompatActivity implements InstallerNavigationListener {

  private static final String TAG = BaseInstallerSetupNavigationActivity.class
      .getSimpleName();

  /**
   * Records which handler last changed the tab, so repeatLastMove can repeat the same move.
   */
  enum MovedToCurrentFromDirection {
    /**
     * Set by goBack, because the current tab was reached from the one after it.
     */
    MOVED_TO_CURRENT_FROM_NEXT,
    MOVED_TO_CURRENT_FROM_PREVIOUS,
    NONE
  }

  /**
   * create gets no index argument, and it runs after currentIndex has changed, so a factory that
   * reads currentIndex sees the new step.
   */
  public interface TabFactory {

    InstallerSetupTabFragment create();
  }

  /**
   * Index of the tab on show. goNext raises it and goBack lowers it, but goBack never
   * takes it below 0.
   */
  protected int currentIndex = 0;
  private MovedToCurrentFromDirection lastDirection = MovedToCurrentFromDirection.NONE;
  @Bind(R.id.backButton) Button backButton;
  @Bind(R.id.nextButton) Button nextButton;
  @Bind(R.id.toolbar_title) TextView toolbarTitleTextView;
  @Bind(R.id.base_installer_setup_root_container) View baseInstallerSetupRootContainer;

  /**
   * Holds each poll subscription so that onDestroy can cancel pending polls, including the
   * re-polls chained inside flatMap.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();

  /**
   * On the first tab, back is hidden and next stays disabled until the tab enables it.
   */
  private void init() {
    backButton.setVisibility(View.GONE);
    nextButton.setEnabled(false);
    acquireScreenLock();
    replaceTabFragment(getTabFactory().create());
  }

  /**
   * Returns null while no fragment has been committed to the container.
   */
  private InstallerSetupTabFragment getCurrentFragment() {
    return (InstallerSetupTabFragment) getSupportFragmentManager()
        .findFragmentById(R.id.base_installer_tab_container);
  }

  private void setupToolbar() {
    setSupportActionBar(findViewById(R.id.toolbar));
    toolbarTitleTextView.setText(getToolbarTitle());
  }

  /**
   * Ends the poll chain when currentIndex has moved on, or when the tab is visible after
   * scheduling the lock release. Otherwise it schedules another poll. Example: a poll started for
   * index 2, after the user went back to 1, returns empty without touching the screen lock.
   */
  private ObservableSource pollFragmentAttached(int pollingCallIndex, Long t1) throws Exception {
    InstallerSetupTabFragment fragment = getCurrentFragment();

    if (pollingCallIndex != currentIndex) {
      Log.d(TAG,
          "Stopping fragmentAttachedPoller, currentIndex: " + currentIndex + " observed index: "
              + pollingCallIndex);
      return Observable.empty();
    }

    // The commit in replaceTabFragment runs later on the main thread, so an early poll can find
    // the container empty or the fragment not yet visible.
    if (fragment != null && fragment.isVisible()) {
      Log.d(TAG,
          "Current fragment attached! Index: " + pollingCallIndex);
      // The fragment decides when this runs; the callback only clears keep-screen-on.
      fragment.scheduleTimeout(() -> releaseScreenLock());
      return Observable.empty();
    }

    Log.d(TAG,
        "Current fragment still not attached, retrying poll operation for index: "
            + pollingCallIndex);
    // There is no retry limit. The chain ends only on visibility, an index change or disposal.
    return scheduleFragmentPoll(pollingCallIndex);
  }

  /**
   * finish keeps the completed flow off the back stack.
   */
  private void launchNextActivity() {
    startActivity(getNextIntent());
    finish();
  }

  protected abstract Intent getNextIntent();

  protected abstract boolean isFlowComplete();

  /**
   * Back is shown for any tab after the first; goBack hides it again at index 0.
   */
  private void showCurrentTab() {
    backButton.setVisibility(View.VISIBLE);
    nextButton.setEnabled(false);
    replaceTabFragment(getTabFactory().create());
  }

  private void releaseScreenLock() {
    Log.d(TAG, "Removing screen lock");
    baseInstallerSetupRootContainer.setKeepScreenOn(false);
  }

  /**
   * Polling starts with the value of currentIndex at commit time.
   */
  private void replaceTabFragment(Fragment createdFragment) {
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.base_installer_tab_container, createdFragment)
        .commit();
    startFragmentPolling();
  }

  protected abstract TabFactory getTabFactory();

  /**
   * Resets labels and visibility that the previous tab may have changed.
   */
  private void configureNavigationButtons() {
    setNextText("Next");
    setBackText("Back");
    setNextVisible(true);
    setBackVisible(true);
  }

  /**
   * These setters let the tab on show adjust the shared buttons.
   */
  @Override
  public void setNextVisible(boolean visible) {
    nextButton.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setBackEnabled(boolean enabled) {
    backButton.setEnabled(enabled);
  }

  @Override
  public void setNextEnabled(boolean enabled) {
    nextButton.setEnabled(enabled);
  }

  @Override
  public void setBackVisible(boolean visible) {
    backButton.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setNextText(String text) {
    nextButton.setText(text);
  }

  @Override
  public void goBack() {
    // At index 0 nothing changes, including lastDirection.
    if (currentIndex == 0) {
      return;
    }
    lastDirection = MovedToCurrentFromDirection.MOVED_TO_CURRENT_FROM_NEXT;
    configureNavigationButtons();
    acquireScreenLock();
    currentIndex--;
    showCurrentTab();
    // configureNavigationButtons and showCurrentTab both made back visible, so this hide has to
    // come after them.
    if (currentIndex == 0) {
      backButton.setVisibility(View.GONE);
    }
  }

  @Override
  public void setBackText(String text) {
    backButton.setText(text);
  }

  protected abstract String getToolbarTitle();

  protected abstract String getHelpUrl();

  private void acquireScreenLock() {
    baseInstallerSetupRootContainer.setKeepScreenOn(true);
  }

  private void startFragmentPolling() {
    disposables.add(scheduleFragmentPoll(currentIndex)
        .subscribe());
  }

  // Re-checks on the main thread, every few milliseconds, until the tab at the given index is visible
  Observable<Long> scheduleFragmentPoll(int pollingCallIndex) {
    // Observable.timer fires on a background scheduler, and observeOn moves the check onto the
    // main thread, where the fragment manager is read.
    return Observable.timer(5, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap((t1) -> pollFragmentAttached(pollingCallIndex, t1));
  }

  /**
   * The fragment, not the activity, decides whether goBack runs.
   */
  @OnClick(R.id.backButton) public void onBack() {
    InstallerSetupTabFragment fragment = (InstallerSetupTabFragment) getSupportFragmentManager()
        .findFragmentById(R.id.base_installer_tab_container);
    fragment.goBack();
  }

  /**
   * The layout is set and bound before setupToolbar and init, because both use bound views.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_base_installer_setup);
    ButterKnife.bind(this);

    setupToolbar();
    init();
  }

  /**
   * Pending polls are disposed, so none runs on a destroyed activity.
   */
  @Override protected void onDestroy() {
    disposables.dispose();
    super.onDestroy();
  }

  @OnClick(R.id.help_link) public void onHelpClicked() {
    String locationForBeam = getHelpUrl();
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(locationForBeam)));
  }

  @OnClick(R.id.nextButton) public void onNext() {
    InstallerSetupTabFragment fragment = (InstallerSetupTabFragment) getSupportFragmentManager()
        .findFragmentById(R.id.base_installer_tab_container);
    fragment.goNext();
  }

  /**
   * Permission results go to the tab on show instead of being handled here.
   */
  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    getCurrentFragment().onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  /**
   * Returns to the main screen and closes this flow.
   */
  @OnClick(R.id.toolbar_exit) public void onToolbarExit() {
    startActivity(MainActivity.createIntent(this));
    finish();
  }

  /**
   * isFlowComplete is asked after currentIndex is raised. Example: if it returns true for index 3,
   * leaving index 2 launches the next activity instead of a fourth tab.
   */
  @Override
  public void goNext() {
    configureNavigationButtons();
    acquireScreenLock();
    currentIndex++;
    lastDirection = MovedToCurrentFromDirection.MOVED_TO_CURRENT_FROM_PREVIOUS;
    if (!isFlowComplete()) {
      showCurrentTab();
    } else {
      launchNextActivity();
    }
  }

  @Override
  public void repeatLastMove() {
    // Before any move, lastDirection is NONE and this does nothing.
    switch (lastDirection) {
      case MOVED_TO_CURRENT_FROM_PREVIOUS:
        goNext();
        return;
      case MOVED_TO_CURRENT_FROM_NEXT:
        goBack();
    }
  }
}
