/*
 * Runs the single portal light setup as a sequence of tabs: first a QR scan tab, then a remote
 * config tab, each built from tabFactories at the base activity's currentIndex. The one injected
 * setup information controller is returned for the diagnostics, QR scan and config roles, so every
 * step reads and writes the same mac and topology. When currentIndex passes the last factory, the
 * flow counts as complete, and the next intent leads to the installed screen.
 */
package io.kontakt.installer_app.installer.portal_light.single_install;

import android.content.Context;
import android.content.Intent;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.installer.common.BaseInstallerSetupNavigationActivity;
import io.kontakt.installer_app.installer.common.portal_light_config.PortalLightConfigController;
import io.kontakt.installer_app.installer.common.portal_light_config.PortalLightConfigControllerProvider;
import io.kontakt.installer_app.installer.common.scan_pl.PortalLightFlowScanCodeTab;
import io.kontakt.installer_app.installer.common.scan_pl.PortalLightQrScanController;
import io.kontakt.installer_app.installer.common.scan_pl.PortalLightQrScanControllerProvider;
import io.kontakt.installer_app.installer.portal_light.bulk_install.config.PortalLightRemoteConfigFragment;
import io.kontakt.installer_app.installer.portal_light.diagnostics.PortalLightDiagnosticsController;
import io.kontakt.installer_app.installer.portal_light.diagnostics.PortalLightDiagnosticsControllerProvider;

import javax.inject.Inject;

public class PortalLightSetupNavigationActivity extends BaseInstallerSetupNavigationActivity implements PortalLightQrScanControllerProvider,
        PortalLightConfigControllerProvider<PortalLightConfigController>, PortalLightDiagnosticsControllerProvider {
	
	@Inject
	PortalLightSetupInformationController setupInformationController;
	
	@Inject
	PermissionChecker permissionChecker;
	
	public static Intent newIntent(Context context) {
        return new Intent(context, PortalLightSetupNavigationActivity.class);
    }
	
	/**
	 * Array order is the step order, and currentIndex indexes into it, so adding a factory adds a
	 * step.
	 */
	private final TabFactory[] tabFactories = new TabFactory[]{
			PortalLightFlowScanCodeTab::newInstance,
			PortalLightRemoteConfigFragment::newInstance
	};
	
	/**
	 * This is the same instance the other getters return, so diagnostics sees the mac stored
	 * during scanning.
	 */
	@Override
	public PortalLightDiagnosticsController getController() {
		return setupInformationController;
	}
	
	@Override
	public PortalLightQrScanController getQrScanController() {
		return setupInformationController;
	}
	
	@Override
	public PortalLightConfigController getConfigController() {
		return setupInformationController;
	}
	
	@Override
	public PermissionChecker getPermissionChecker() {
		return permissionChecker;
	}
	
	@Override
	protected String getToolbarTitle() {
		return getString(R.string.portal_light_setup);
	}
	
	@Override
	protected TabFactory getTabFactory() {
		// Valid only while the index is in range: with two factories, index 0 gives the scan tab,
		// index 1 the config tab, and index 2 would be out of bounds.
		return tabFactories[currentIndex];
	}
	
	@Override
	protected Intent getNextIntent() {
		return PortalLightInstalledActivity.newIntent(this);
	}
	
	@Override
	protected boolean isFlowComplete() {
		// With two factories, an index of 2 or more returns true, while 0 and 1 return false.
		return tabFactories.length <= currentIndex;
	}
	
	@Override
	protected String getHelpUrl() {
		return "https://knowledgebase.vendor.example/hardware/devices/portal-light/configuration/";
	}
	
}
