/*
 * Shows the screen where the installer picks a setup flow and starts that flow. attachTo registers
 * a completion callback on the shared NavigationFlowViewModel and then puts the fragment into the
 * given container. The exit button sets that view model's flowCompleted to true, which runs the
 * callback. Each install button except Beam starts its own activity and finishes the host
 * activity; Beam opens a choice dialog instead.
 */
package io.kontakt.installer_app.installer.common.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.OnClick;

import dagger.android.support.DaggerFragment;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.controller.InstallerPreferences;
import io.kontakt.installer_app.common.utils.FragmentExtensionsKt;
import io.kontakt.installer_app.installer.dialog.BeamFlowChoiceDialog;
import io.kontakt.installer_app.installer.dialog.InstallerSetupChoiceDialog;
import io.kontakt.installer_app.installer.portal_light.bulk_install.PortalLightBulkSetupNavigationActivity;
import io.kontakt.installer_app.installer.portal_light.single_install.PortalLightSetupNavigationActivity;
import io.kontakt.installer_app.installer.reference_beacon.ReferenceBeaconSetupNavigationActivity;
import io.kontakt.installer_app.installer.starter_kit.StarterKitSetupNavigationActivity;

import javax.inject.Inject;

/**
 * Provides a user with a choice which type of setup he wants to perform
 */
public class InstallerFlowsNavigationFragment extends DaggerFragment {

    @Inject
    InstallerPreferences preferences;

    public static void attachTo(FragmentManager fragmentManager, int viewId, NavigationFlowViewModel viewModel, Runnable completionCallback, LifecycleOwner lifecycleOwner) {
        // The callback is registered before the transaction, so an exit can't be lost if the
        // fragment appears quickly.
        viewModel.observeCompletion(lifecycleOwner, completionCallback);

        fragmentManager.beginTransaction()
                .replace(viewId, new InstallerFlowsNavigationFragment())
                .commit();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.choiceButtonExit)
    public void onChoiceButtonExit() {
        // The callback from attachTo only fires if this owner returns the same view model instance
        // that attachTo observed.
        new ViewModelProvider(FragmentExtensionsKt.getViewModelStoreOwner(this)).get(NavigationFlowViewModel.class).flowCompleted.setValue(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_installer_flows_navigation, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.installBeamBtn)
    public void onInstallBeam() {
        // The dialog is tagged with InstallerSetupChoiceDialog's name, not BeamFlowChoiceDialog's,
        // and it lives in this fragment's child fragment manager.
        BeamFlowChoiceDialog.newInstance().show(getChildFragmentManager(), InstallerSetupChoiceDialog.class.getSimpleName());
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.installPortalLightBtn)
    public void onInstallPortalLight() {
        startActivity(PortalLightSetupNavigationActivity.newIntent(requireActivity()));
        // The host activity is finished, so the back button from the new flow doesn't return to
        // this choice screen.
        requireActivity().finish();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.installPortalLightBulkBtn)
    public void onInstallPortalLightBulk() {
        startActivity(PortalLightBulkSetupNavigationActivity.createIntent(requireActivity()));
        requireActivity().finish();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.installReferenceBeaconBulkBtn)
    void onInstallReferenceBeaconBulk() {
        startActivity(ReferenceBeaconSetupNavigationActivity.createIntent(requireActivity()));
        requireActivity().finish();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.installStarterKitBtn)
    public void onInstallStarterKit() {
        startActivity(StarterKitSetupNavigationActivity.createIntent(requireActivity()));
        requireActivity().finish();
    }

    public static class NavigationFlowViewModel extends ViewModel {

        MutableLiveData<Boolean> flowCompleted = new MutableLiveData<>();

        /**
         * Removing the owner's earlier observers keeps repeated attachTo calls from stacking
         * callbacks. Resetting to false before observing matters because LiveData gives a new
         * observer the current value at once, so an old true would complete the flow immediately;
         * it also keeps the value non-null when the Boolean is unboxed.
         */
        void observeCompletion(LifecycleOwner owner, Runnable completionCallback) {
            flowCompleted.removeObservers(owner);
            flowCompleted.setValue(false);
            flowCompleted.observe(owner, completed -> {
                if (completed) {
                    completionCallback.run();
                }
            });
        }

    }

}
