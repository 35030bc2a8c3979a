/*
 * Supplies the remote-config version of the shared Portal Light config screen by plugging an
 * injected PortalLightRemoteConfigPresenter into the generic base fragment. initViews attaches
 * this fragment as the presenter's view, and getPresenter hands the same instance to the base
 * class.
 */
package io.kontakt.installer_app.installer.portal_light.bulk_install.config;

import io.kontakt.installer_app.installer.common.portal_light_config.PortalLightConfigController;
import io.kontakt.installer_app.installer.common.portal_light_config.PortalLightConfigFragment;
import io.kontakt.installer_app.installer.common.portal_light_config.PortalLightConfigView;

import javax.inject.Inject;

public class PortalLightRemoteConfigFragment extends PortalLightConfigFragment<PortalLightConfigController,
    PortalLightConfigView<PortalLightConfigController>, PortalLightRemoteConfigPresenter> {

  @Inject
  PortalLightRemoteConfigPresenter presenter;

  public static PortalLightRemoteConfigFragment newInstance() {
    return new PortalLightRemoteConfigFragment();
  }

  @Override
  protected void initViews() {
    // presenter must already be injected here; otherwise this call throws a NullPointerException.
    presenter.setView(this);
  }

  @Override
  public PortalLightConfigController getController() {
    return super.getController();
  }

  @Override
  protected PortalLightRemoteConfigPresenter getPresenter() {
    return presenter;
  }
}
