/*
 * Sets the appController field of a KontaktDeviceViewPager directly, which works because the field
 * is package-private and this class is in the same package.
 */
package io.kontakt.installer_app.common.ui.views.pager;

import io.kontakt.installer_app.common.controller.AppController;

public final class KontaktDeviceViewPager_MembersInjector {

    public static void injectAppController(KontaktDeviceViewPager instance, AppController appController) {
        instance.appController = appController;
    }
}
