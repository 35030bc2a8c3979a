package io.kontakt.installer_app.preview.beacon.tags;

import android.content.ContentResolver;

import com.kontakt.sdk.android.cloud.response.CloudCallback;
import com.kontakt.sdk.android.cloud.response.CloudError;
import com.kontakt.sdk.android.cloud.response.CloudHeaders;
import com.kontakt.sdk.android.common.model.Device;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.common.utils.NetworkUtils;
import io.kontakt.installer_app.database.contentvalues.DeviceContentValues;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.inject.Inject;

/**
 * Presenter for {@link TagsActivity}.
 * Device is being retrieved from intent and its tags are available to manage.
 */
public class TagsPresenter {

  private final ApiClient apiClient;

  /**
   * TreeSet keeps tags unique and in natural string order, so the cloud request, database and view
   * all receive the same sorted list.
   */
  private final Set<String> tags = new TreeSet<>();

  private Device device;

  private TagsView view;

  /**
   * Tag of the latest add or remove; used to roll back the set if the cloud call fails. Only one
   * is held, so an overlapping operation overwrites it.
   */
  private String currentTag;

  @Inject
  public TagsPresenter(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  /**
   * Returns true when there is no network, after showing the error, so callers return early on
   * true. Needs an attached view.
   */
  private boolean checkNetwork() {
    if (!NetworkUtils.isNetworkAvailable(view.getActivityDelegate().getContext())) {
      view.showErrorMessage(R.string.internet_not_available);
      return true;
    }
    return false;
  }

  /**
   * Rollback: a failed add removes the tag again, a failed remove re-adds it. With no view
   * attached nothing is rolled back.
   */
  private void onOperationFailed(Operation operation) {
    if (view != null) {
      view.setProgressVisible(false);
      view.showErrorMessage(operation.getErrorMessage());
      if (operation == Operation.ADD) {
        tags.remove(currentTag);
      } else if (operation == Operation.REMOVE) {
        tags.add(currentTag);
      }
      refreshView();
    }
  }

  private void onOperationSucceeded(Operation operation) {
    // A successful sync is persisted locally before the UI is updated. With the view detached
    // (and the device with it) nothing is saved; the next sync brings the tags from the cloud.
    if (view != null) {
      saveTagsToDatabase();
      view.setProgressVisible(false);
      view.showSuccessMessage(operation.getSuccessMessage());
      refreshView();
    }
  }

  /**
   * Splits tags that contain commas, e.g. {"a,b", "c"} becomes {"a", "b", "c"}. Pieces are not
   * trimmed and duplicates collapse in the set.
   */
  private void mergeCommaSeparatedTags() {
    List<String> mergedTags = new ArrayList<>();
    for (String tag : this.tags) {
      if (tag.contains(",")) {
        String[] tags = tag.split(",");
        mergedTags.addAll(Arrays.asList(tags));
      } else {
        mergedTags.add(tag);
      }
    }
    this.tags.clear();
    this.tags.addAll(mergedTags);
  }

  private void syncTagsToCloud(Operation operation) {
    view.setProgressVisible(true);
    // The update carries only the tag list, sent for the current device's unique id.
    Device modifiedDevice = new Device.Builder()
        .tags(toList(tags))
        .build();
    apiClient.getCloud().devices().update(device.getUniqueId()).with(modifiedDevice).execute(
        new CloudCallback<String>() {
          @Override public void onSuccess(String response, CloudHeaders extraHeaders) {
            onOperationSucceeded(operation);
          }

          @Override public void onError(CloudError error) {
            onOperationFailed(operation);
          }
        });
  }

  private static <T> List<T> toList(Set<T> set) {
    return new ArrayList<>(set);
  }

  private void saveTagsToDatabase() {
    // Merging happens only after the cloud accepted the unmerged list, so stored tags can differ
    // from what was sent.
    mergeCommaSeparatedTags();
    ContentResolver contentResolver = view.getActivityDelegate().getContext().getContentResolver();
    DeviceContentValues.create()
        .putTags(toList(tags))
        .putDeviceSynchronized(true)
        .update(contentResolver, device.getUniqueId());
  }

  /**
   * Adds tag to the set after checking that it is not empty, not already present and that
   * the tag limit is not reached, then syncs the tags to the cloud.
   *
   * @param tag to add
   */
  public void addTag(String tag) {
    // Checks run in order: blank, exact duplicate, limit, network. A tag passing them is stored
    // untrimmed.
    if (tag == null || tag.trim().isEmpty()) {
      view.showErrorMessage(R.string.activity_tags_empty_tag);
      return;
    }
    if (tags.contains(tag)) {
      view.showErrorMessage(R.string.activity_tags_already_exists);
      return;
    }
    // With 20 tags already present, the 21st is refused.
    if (tags.size() >= 20) {
      view.showErrorMessage(R.string.activity_tags_max_limit);
      return;
    }
    if (checkNetwork()) return;
    currentTag = tag;
    // Added before the sync so the request includes it; onOperationFailed removes it again.
    tags.add(tag);
    syncTagsToCloud(Operation.ADD);
  }

  /**
   * Called from Activity when its view is created
   */
  public void attachView(TagsView view) {
    this.view = view;
  }

  /**
   * Refreshes the view with the current tags.
   */
  public void refreshView() {
    // Requires an attached view.
    view.setEmptyVisible(tags.isEmpty());
    view.showTags(toList(tags));
  }

  /**
   * Removes tag from saved in presenter tags.
   */
  public void removeTag(String tag) {
    if (checkNetwork()) return;
    currentTag = tag;
    // Removed before the sync so the request excludes it; there is no check that the tag was
    // present.
    tags.remove(tag);
    syncTagsToCloud(Operation.REMOVE);
  }

  /**
   * Sets up {@link TagsActivity} device, that will be under the management.
   *
   * @param device to manage
   */
  public void setDevice(Device device) {
    this.device = device;
    // Replaces any earlier tags; a device with null tags yields an empty set.
    tags.clear();
    if (device.getTags() != null) {
      tags.addAll(device.getTags());
    }
  }

  /**
   * Called from Activity when its view is destroyed
   */
  public void detachView() {
    this.view = null;
    // The device is cleared too, so setDevice must run again before any further sync.
    this.device = null;
  }

  /**
   * Pairs each operation with its success and cloud error string resources.
   */
  private enum Operation {
    ADD(R.string.activity_tags_added, R.string.activity_tags_add_cloud_error),
    REMOVE(R.string.activity_tags_removed, R.string.activity_tags_remove_cloud_error);

    private int successMessage;
    private int errorMessage;

    Operation(int successMessage, int errorMessage) {
      this.successMessage = successMessage;
      this.errorMessage = errorMessage;
    }

    public int getErrorMessage() {
      return errorMessage;
    }

    public int getSuccessMessage() {
      return successMessage;
    }
  }
}
