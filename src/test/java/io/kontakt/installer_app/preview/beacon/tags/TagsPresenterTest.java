/*
 * Plain JUnit tests of TagsPresenter with a recording TagsView. refreshView shows the device's
 * tags sorted and without duplicates. addTag refuses a blank tag, an existing tag and a
 * twenty-first tag, reporting each as a string resource id through showErrorMessage. The view's
 * getActivityDelegate throws, so these refusals must happen without reaching any network check.
 */
package io.kontakt.installer_app.preview.beacon.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kontakt.sdk.android.common.model.Device;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.delegates.ActivityDelegate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** A new tag is checked before anything goes to the cloud. */
public class TagsPresenterTest {

  /**
   * Error string ids in the order they were shown, so a test checks both which errors came and
   * their sequence.
   */
  private final List<Integer> errors = new ArrayList<>();
  private List<String> shownTags;
  private Boolean emptyShown;
  private TagsPresenter presenter;

  @Before
  public void setUp() {
    // Built with a null dependency; the tests pass only while the paths they run leave it unused.
    presenter = new TagsPresenter(null);
    presenter.attachView(new TagsView() {
      @Override public void showTags(List<String> tags) {
        shownTags = tags;
      }

      @Override public void setEmptyVisible(boolean enableEmptyView) {
        emptyShown = enableEmptyView;
      }

      @Override public void showErrorMessage(int message) {
        errors.add(message);
      }

      @Override public void setProgressVisible(boolean show) {
      }

      @Override public void showSuccessMessage(int message) {
      }

      // Throwing turns any network check into a test failure.
      @Override public ActivityDelegate getActivityDelegate() {
        throw new AssertionError("No network check expected");
      }
    });
  }

  private void deviceWithTags(List<String> tags) {
    // Each call replaces the presenter's device with a new one that has a fixed unique id and the
    // given tags.
    presenter.setDevice(new Device.Builder().uniqueId("Ab12").tags(tags).build());
  }

  @Test
  public void tagsAreShownSortedWithoutDuplicates() {
    deviceWithTags(Arrays.asList("lobby", "floor-1", "lobby"));

    presenter.refreshView();

    assertEquals(Arrays.asList("floor-1", "lobby"), shownTags);
    assertEquals(Boolean.FALSE, emptyShown);
  }

  @Test
  public void blankAndDuplicateTagsAreRefused() {
    deviceWithTags(Arrays.asList("lobby"));

    presenter.addTag("   ");
    presenter.addTag("lobby");

    // One error per addTag call, in call order: the blank tag first, then the duplicate.
    assertEquals(Arrays.asList(R.string.activity_tags_empty_tag, R.string.activity_tags_already_exists), errors);
  }

  @Test
  public void aTwentyFirstTagIsRefused() {
    List<String> tags = new ArrayList<>();
    // Twenty tags fill the list up to the limit, so the next add is the twenty-first.
    for (int i = 0; i < 20; i++) {
      tags.add("tag" + i);
    }
    deviceWithTags(tags);

    presenter.addTag("one-more");

    assertEquals(Arrays.asList(R.string.activity_tags_max_limit), errors);
    presenter.refreshView();
    // The refused tag must not show up in the list either.
    assertTrue(!shownTags.contains("one-more"));
  }
}
