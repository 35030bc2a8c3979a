/*
 * Assigns the presenter straight into the fragment's package-private field, which works because
 * both share this package.
 */
package io.kontakt.installer_app.installer.starter_kit.config;

public final class PortalLightStarterConfigFragment_MembersInjector {
    public static void injectPresenter(PortalLightStarterConfigFragment instance, PortalLightStarterConfigPresenter presenter) {
        instance.presenter = presenter;
    }
}
