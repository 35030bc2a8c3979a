/*
 * A setup-tab fragment that hosts InstallerLocationFragment in R.id.content and the reference
 * beacon header in R.id.header. On view creation it reads the current topology from the location
 * controller and pushes it to the child through an updater ViewModel. It then observes a listener
 * ViewModel, keeps each edited topology in a field and enables navigation. goNext writes the
 * latest topology back to the controller, commits it, and only then forwards navigation.
 */
package io.kontakt.installer_app.installer.reference_beacon.location;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.installer.common.fragment.InstallerSetupTabFragment;
import io.kontakt.installer_app.installer.common.location.InstallerLocationFragment;
import io.kontakt.installer_app.installer.common.location.model.Topology;
import io.kontakt.installer_app.installer.reference_beacon.common.fragment.ReferenceBeaconBaseHeaderFragment;

public class ReferenceBeaconLocationTab extends InstallerSetupTabFragment<ReferenceBeaconLocationControllerProvider> {
    /**
     * The latest topology. It is seeded from the controller in onViewCreated, replaced on each
     * update from the location fragment, and written back in goNext.
     */
    private Topology topology;

    public static ReferenceBeaconLocationTab newInstance() {
        return new ReferenceBeaconLocationTab();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reference_beacon_location_tab, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        addHeaderFragment();

        // This must be read before pushTopology; otherwise the still-null field would be pushed to
        // the child.
        topology = navigationListener.getLocationController().getTopology();

        addLocationFragment();
        pushTopology();
        observeTopology();
    }

    private void pushTopology() {
        // ViewModelProvider(this) scopes the ViewModel to this fragment, so repeated calls get the
        // same instance; setValue must run on the main thread.
        new ViewModelProvider(this)
                .get(InstallerLocationFragment.InstallerLocationUpdaterViewModel.class)
                .topologyLive.setValue(topology);
    }

    private void observeTopology() {
        new ViewModelProvider(this)
                .get(InstallerLocationFragment.InstallerLocationListenerViewModel.class)
                .topologyLive.observe(getViewLifecycleOwner(), this::applyTopology);
    }

    @Override
    public void goNext() {
        // The controller gets the edited topology before commit, so the commit covers the user's
        // latest change rather than the value first read.
        navigationListener.getLocationController().setTopology(topology);
        navigationListener.getLocationController().commit();
        navigationListener.goNext();
    }

    private void addLocationFragment() {
        InstallerLocationFragment fragment = InstallerLocationFragment.newInstance();
        // replace, not add, keeps a single location fragment in R.id.content if the view is
        // created again.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.content, fragment)
                .commit();
    }

    private void addHeaderFragment() {
        ReferenceBeaconBaseHeaderFragment.showFragment(getChildFragmentManager(), R.id.header, navigationListener.getLocationController());
    }

    /**
     * Each topology update from the location fragment also enables next and back.
     */
    private void applyTopology(Topology topology) {
        this.topology = topology;
        navigationListener.setNextEnabled(true);
        navigationListener.setBackEnabled(true);
    }
}
