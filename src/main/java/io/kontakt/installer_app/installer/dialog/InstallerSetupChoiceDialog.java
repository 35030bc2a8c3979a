/*
 * Bottom dialog that hosts the installer flow navigation. On each onStart it gets a navigation
 * view model scoped to this dialog and attaches the navigation fragment into its container through
 * the child fragment manager. It passes dismiss so the flow can close the dialog.
 */
package io.kontakt.installer_app.installer.dialog;

import androidx.lifecycle.ViewModelProvider;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.installer.common.fragment.InstallerFlowsNavigationFragment;

public class InstallerSetupChoiceDialog extends BottomSheetDialog {

    public static InstallerSetupChoiceDialog newInstance() {
        return new InstallerSetupChoiceDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.installer_setup_choice_layout;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Scoping the view model to this dialog keeps its state across configuration changes for
        // as long as the dialog exists.
        InstallerFlowsNavigationFragment.NavigationFlowViewModel viewModel = new ViewModelProvider(this)
                .get(InstallerFlowsNavigationFragment.NavigationFlowViewModel.class);
        InstallerFlowsNavigationFragment.attachTo(
                getChildFragmentManager(),
                R.id.container,
                viewModel,
                this::dismiss,
                this
        );
    }
}
