/*
 * Callbacks that TagsPresenter drives on its screen; getActivityDelegate gives it a Context for
 * network checks and database writes.
 */
package io.kontakt.installer_app.preview.beacon.tags;

import io.kontakt.installer_app.common.delegates.ActivityDelegate;

import java.util.List;

public interface TagsView {

  void showTags(List<String> tags);

  void setEmptyVisible(boolean enableEmptyView);

  void showErrorMessage(int message);

  void setProgressVisible(boolean show);

  void showSuccessMessage(int message);

  ActivityDelegate getActivityDelegate();
}
