/*
 * Static setters that write the injected AppController, ApiDevicesAdapter and SyncHelper straight
 * into the fragment's package-visible fields. They must run before the fragment uses those fields,
 * for example before onActivityCreated attaches the adapter to the list.
 */
package io.kontakt.installer_app.devices.fragment;

import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.devices.adapter.api.ApiDevicesAdapter;
import io.kontakt.installer_app.sync.SyncHelper;

public final class ApiDevicesListFragment_MembersInjector {

  public static void injectAppController(ApiDevicesListFragment instance,
      AppController appControler) {
    instance.appController = appControler;
  }


  public static void injectAdapter(ApiDevicesListFragment instance, ApiDevicesAdapter adapter) {
    instance.adapter = adapter;
  }


  public static void injectSyncHelper(ApiDevicesListFragment instance, SyncHelper syncHelper) {
    instance.syncHelper = syncHelper;
  }
}
