/*
 * Supplies the four @Inject dependencies of BulkConfigurationFragment through one static method
 * per field. Each method assigns the given object straight to the fragment's package-visible
 * field, which only works because this class is in the same package.
 */
package io.kontakt.installer_app.bulk.view.ui;

import io.kontakt.installer_app.bulk.presenter.BulkConfigurationPresenter;
import io.kontakt.installer_app.common.LocationServicesHelper;
import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.saas.SubscriptionChecker;

public final class BulkConfigurationFragment_MembersInjector {
  /**
   * Overwrites whatever presenter is already set, and null is accepted as-is. The fragment's
   * lifecycle methods expect a non-null value here before onActivityCreated.
   */
  public static void injectPresenter(BulkConfigurationFragment instance, BulkConfigurationPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPermissionChecker(BulkConfigurationFragment instance, PermissionChecker permissionChecker) {
    instance.permissionChecker = permissionChecker;
  }

  public static void injectLocationServicesHelper(BulkConfigurationFragment instance, LocationServicesHelper locationServicesHelper) {
    instance.locationServicesHelper = locationServicesHelper;
  }

  public static void injectSubscriptionChecker(BulkConfigurationFragment instance, SubscriptionChecker subscriptionChecker) {
    instance.subscriptionChecker = subscriptionChecker;
  }
}
