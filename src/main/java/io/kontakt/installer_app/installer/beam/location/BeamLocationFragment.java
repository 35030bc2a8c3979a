/*
 * Fragment for the Beam location step. It shows the device identity, hosts
 * InstallerLocationFragment as a child, and passes topology changes to BeamLocationPresenter. Two
 * ViewModels scoped to this fragment carry the data. The current topology is put into the updater
 * model, and the listener model is observed for a chosen topology, which is saved and unlocks
 * navigation. Pressing next asks the presenter to load the room's Beam devices, and the step ends
 * in onSetupComplete.
 */
package io.kontakt.installer_app.installer.beam.location;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.kontakt.sdk.android.common.model.Model;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.installer.common.fragment.InstallerSetupTabFragment;
import io.kontakt.installer_app.installer.common.location.InstallerLocationFragment;
import io.kontakt.installer_app.installer.common.location.model.Topology;

import javax.inject.Inject;

public class BeamLocationFragment extends InstallerSetupTabFragment<BeamLocationControllerProvider> implements BeamLocationView {

    @SuppressLint("NonConstantResourceId")
    @Bind(R.id.header_image)
    ImageView headerImage;
    @SuppressLint("NonConstantResourceId")
    @Bind(R.id.tv_serial)
    TextView uniqueIdTextView;
    @SuppressLint("NonConstantResourceId")
    @Bind(R.id.tv_model)
    TextView modelTextView;
    @SuppressLint("NonConstantResourceId")
    @Bind(R.id.pb)
    ProgressBar progressBar;

    @Inject
    BeamLocationPresenter presenter;

    /**
     * The presenter calls this to lock next while the cloud query runs, and to unlock it again
     * after an error.
     */
    @Override
    public void setNavigationEnabled(boolean enabled) {
        navigationListener.setNextEnabled(enabled);
    }

    /**
     * Does not advance by itself. The presenter calls onSetupComplete either at once, for a room
     * without sensors, or after a successful device fetch.
     */
    @Override
    public void goNext() {
        presenter.loadRoomDevices();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_beam_location, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addLocationFragment();

        // setView must come before onViewAttached, which reads the controller through
        // getController. publishTopologyToUpdater needs that controller, so it runs after both.
        presenter.setView(this);
        presenter.onViewAttached();

        publishTopologyToUpdater();
        observeLocationListener();
    }

    @Override
    public void onDestroyView() {
        // Late cloud results are dropped while no view is set; onViewCreated sets it again.
        presenter.detachView();
        super.onDestroyView();
    }

    private void addLocationFragment() {
        InstallerLocationFragment locationFragment = InstallerLocationFragment.newInstance();
        // Uses replace rather than add, so recreating the view swaps in a new picker instead of
        // stacking a second one in the container.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.ll_conteiner, locationFragment)
                .commit();
    }

    @Override
    public BeamLocationController getController() {
        return navigationListener.getLocationController();
    }

    @Override
    public void showDeviceInfo(String uniqueId) {
        uniqueIdTextView.setText(uniqueId);
        // The model name and image are fixed to Portal Beam; only the identifier comes from the
        // controller.
        modelTextView.setText(Model.PORTAL_BEAM.getProductName());
        headerImage.setImageResource(R.drawable.portalbeam);
    }

    @Override
    public void showError(String message) {
        // Posted with runOnUiThread because the presenter calls this from inside its cloud
        // callback.
        requireActivity().runOnUiThread(() -> showSnackbar(message));
    }

    @Override
    public void onSetupComplete() {
        navigationListener.getLocationController().restartFlow();
        navigationListener.goNext();
    }

    @Override
    public void showProgress(boolean visible) {
        // Posted to the UI thread in the same way as showError, since the progress is also hidden
        // from the cloud callback.
        requireActivity().runOnUiThread(() -> setProgressVisible(visible));
    }

    private void showSnackbar(String message) {
        Snackbar.make(
                requireActivity().findViewById(android.R.id.content),
                message,
                Snackbar.LENGTH_SHORT).show();
    }

    private void setProgressVisible(boolean visible) {
        // Uses GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static BeamLocationFragment newInstance() {
        return new BeamLocationFragment();
    }

    private void publishTopologyToUpdater() {
        // ViewModelProvider(this) scopes the model to the fragment rather than to its view, so it
        // survives view recreation.
        InstallerLocationFragment.InstallerLocationUpdaterViewModel model =
                new ViewModelProvider(this).get(InstallerLocationFragment.InstallerLocationUpdaterViewModel.class);

        // setValue must be called on the main thread. The value comes from the controller, so
        // onViewAttached must already have run.
        model.topologyLive.setValue(presenter.getTopology());
    }

    private void observeLocationListener() {
        InstallerLocationFragment.InstallerLocationListenerViewModel model =
                new ViewModelProvider(this).get(InstallerLocationFragment.InstallerLocationListenerViewModel.class);

        // Observed with the view lifecycle owner, so the observer is removed in onDestroyView. On
        // a new view, LiveData delivers the last topology again, which saves it once more and
        // re-enables navigation.
        model.topologyLive.observe(getViewLifecycleOwner(), topology -> onTopologyReceived(topology));
    }

    private void onTopologyReceived(Topology topology) {
        // Next and back stay usable once a topology has been received and saved.
        presenter.saveTopology(topology);
        navigationListener.setNextEnabled(true);
        navigationListener.setBackEnabled(true);
    }
}
