/*
 * Lets code in the same package assign the package-private appController field of a
 * ZendeskActivity directly.
 */
package io.kontakt.installer_app.zendesk;

import io.kontakt.installer_app.common.controller.AppController;

public final class ZendeskActivity_MembersInjector {

    public static void injectAppController(ZendeskActivity instance, AppController appController) {
        instance.appController = appController;
    }
}
