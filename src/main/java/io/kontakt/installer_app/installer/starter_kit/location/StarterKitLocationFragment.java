/*
 * Shows the starter-kit location step: a header naming the kit's two devices, with a child
 * location picker below it. The topology read from the controller is pushed into one view model,
 * and changes arrive through another. Each change is kept locally and enables next. Going next
 * writes the kept topology to the controller, commits it and advances.
 */
package io.kontakt.installer_app.installer.starter_kit.location;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.installer.common.fragment.InstallerSetupTabFragment;
import io.kontakt.installer_app.installer.common.location.InstallerLocationFragment;
import io.kontakt.installer_app.installer.common.location.model.Topology;

public class StarterKitLocationFragment extends InstallerSetupTabFragment<StarterKitLocationControllerProvider> {

    public static StarterKitLocationFragment newInstance() {
        return new StarterKitLocationFragment();
    }

    /**
     * Package-private so the generated view binder in this package can assign it.
     */
    @Bind(R.id.header_image)
    ImageView headerImage;

    @Bind(R.id.allocate_modal_device_id_tv)
    TextView uniqueIdTextView;

    @Bind(R.id.allocate_modal_type_tv)
    TextView modelTextView;

    /**
     * Holds the latest topology; it starts as the controller's value and is replaced on each
     * change.
     */
    private Topology topology;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_starter_kit_location, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding in onCreateView, since it writes to the bound views.
        updateHeader();
        // Read before the child is added and before the updater view model is filled, so the
        // initial value pushed there is the controller's.
        this.topology = navigationListener.getLocationController().getTopology();
        addLocationFragment();
        observeTopologyUpdates();
        observeTopology();
    }

    private void observeTopologyUpdates() {
        // setValue is synchronous and must run on the main thread, which onViewCreated satisfies.
        new ViewModelProvider(this).get(InstallerLocationFragment.InstallerLocationUpdaterViewModel.class).topologyLive.setValue(topology);
    }

    private void observeTopology() {
        // Observed with the view lifecycle owner, so the observer is removed when the view is
        // destroyed.
        new ViewModelProvider(this)
                .get(InstallerLocationFragment.InstallerLocationListenerViewModel.class)
                .topologyLive
                .observe(getViewLifecycleOwner(), this::onTopologyChanged);
    }

    private void onTopologyChanged(Topology topology) {
        this.topology = topology;
        // Any topology change enables next.
        this.navigationListener.setNextEnabled(true);
    }

    @Override
    public void goNext() {
        // Set before commit so the commit carries the latest choice. The flow then moves on to the
        // next step.
        navigationListener.getLocationController().setTopology(topology);
        navigationListener.getLocationController().commit();
        navigationListener.goNext();
    }

    // The starter kit header lists both devices of the kit
    private void updateHeader() {
        String model = navigationListener.getLocationController().getModel();
        String macAddress = navigationListener.getLocationController().getMacAddress();
        // Example: MAC aa:bb and model pl1 show as AA:BB / PL1. Both values must be non-null.
        uniqueIdTextView.setText(
                String.format("%s / %s",
                        macAddress.toUpperCase(),
                        model.toUpperCase()));
        modelTextView.setText(
                String.format("%s / %s", "Portal Light", "Portal Beam"));

        headerImage.setImageResource(R.drawable.twodevices);
    }

    private void addLocationFragment() {
        InstallerLocationFragment locationFragment = InstallerLocationFragment.newInstance();

        // Uses replace rather than add, so a recreated view ends up with only one picker in the
        // container.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_location_content, locationFragment)
                .commit();
    }
}
