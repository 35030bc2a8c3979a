/*
 * Hosts the starter-kit Portal Light configuration screen and serves as the view for an injected
 * presenter, which it hands itself to in initViews. The presenter toggles a progress dialog
 * through setTestStatusVisible. That dialog is built from a view model fetched in onAttach, and
 * its cancel action routes back to the presenter's cancelTest.
 */
package io.kontakt.installer_app.installer.starter_kit.config;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import io.kontakt.installer_app.installer.common.portal_light_config.PortalLightConfigFragment;
import io.kontakt.installer_app.installer.dialog.PortalLightTestStatusDialog;
import io.kontakt.installer_app.installer.dialog.PortalLightTestStatusViewModel;

import javax.inject.Inject;

public class PortalLightStarterConfigFragment extends PortalLightConfigFragment<PortalLightStarterController, PortalLightStarterConfigView, PortalLightStarterConfigPresenter> implements PortalLightStarterConfigView {

    public static PortalLightStarterConfigFragment newInstance() {
        return new PortalLightStarterConfigFragment();
    }

    /**
     * Set by the members injector rather than a constructor, so it stays null until injection
     * runs.
     */
    @Inject
    PortalLightStarterConfigPresenter presenter;
    private PortalLightTestStatusViewModel statusViewModel;


    private PortalLightTestStatusDialog statusDialog;

    @Override
    protected PortalLightStarterConfigPresenter getPresenter() {
        return presenter;
    }

    @Override
    public PortalLightStarterController getController() {
        return super.getController();
    }

    @Override
    public void setTestStatusVisible(boolean isVisible) {
        // Posts the change to the UI thread, so the presenter may call this from any thread.
        requireActivity().runOnUiThread(() -> updateTestStatusDialog(isVisible));
    }

    private void updateTestStatusDialog(boolean isVisible) {
        if (isVisible) {
            // Each show swaps in a fresh dialog in place of any previous one.
            statusDialog = replaceDialog(statusDialog, this::createStatusDialog);
        } else {
            dismissDialog(statusDialog);
        }
    }

    @Override
    protected void initViews() {
        presenter.setView(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fetched here and scoped to this fragment, so it exists before createStatusDialog needs
        // it.
        this.statusViewModel = new ViewModelProvider(this).get(PortalLightTestStatusViewModel.class);
    }

    private void cancelTest() {
        getPresenter().cancelTest();
    }

    private PortalLightTestStatusDialog createStatusDialog() {
        return PortalLightTestStatusDialog.Companion.newProgressInstance(
                this,
                statusViewModel,
                this::cancelTest
        );
    }
}
