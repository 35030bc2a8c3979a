/*
 * Lets the installer pick a campus, building, floor and room, shows the chosen location as four
 * tiles, and reports it to the enclosing screen. User actions go to the injected presenter, which
 * holds the items and the current selection and calls back through the view methods such as
 * setLoading and onTopologyApplied. Picking happens in a child choice dialog that advances from
 * step 0 (campus) to step 3 (room). The fragment pushes route, title and adapter to the dialog
 * through an updater ViewModel and observes its back-step, step-change and dismiss events through
 * a listener ViewModel. Topologies come in and go out through two ViewModels owned by the parent
 * fragment or activity.
 */
package io.kontakt.installer_app.installer.common.location;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dagger.android.support.DaggerFragment;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.utils.ViewUtils;
import io.kontakt.installer_app.installer.api.model.Building;
import io.kontakt.installer_app.installer.api.model.Campus;
import io.kontakt.installer_app.installer.api.model.Floor;
import io.kontakt.installer_app.installer.api.model.Room;
import io.kontakt.installer_app.installer.common.location.location_choice_dialog.BuildingsAdapter;
import io.kontakt.installer_app.installer.common.location.location_choice_dialog.CampusesAdapter;
import io.kontakt.installer_app.installer.common.location.location_choice_dialog.FloorsAdapter;
import io.kontakt.installer_app.installer.common.location.location_choice_dialog.InstallerLocationChoiceAdapter;
import io.kontakt.installer_app.installer.common.location.location_choice_dialog.RoomsAdapter;
import io.kontakt.installer_app.installer.common.location.model.Topology;
import io.kontakt.installer_app.installer.common.location.model.WithTopologyImage;
import io.kontakt.installer_app.installer.common.location.util.TopologyImageUtil;
import io.kontakt.installer_app.installer.dialog.InstallerLocationChoiceDialog;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class InstallerLocationFragment extends DaggerFragment implements InstallerLocationView {

    /**
     * Serves both as the log tag and as the tag under which the choice dialog is shown.
     */
    private static final String TAG = InstallerLocationFragment.class.getSimpleName();

    @Inject
    InstallerLocationPresenter presenter;

    @Bind(R.id.explanation_text)
    TextView explanationText;

    @Bind(R.id.progress_bar)
    ProgressBar progressBar;

    @Bind(R.id.selected_details_container)
    View selectedLocationContainer;

    @Bind(R.id.order_delivery_campus_tile_header_text_view)
    TextView campusHeader;

    @Bind(R.id.order_delivery_campus_tile_details_text_view)
    TextView campusDetails;

    @Bind(R.id.order_delivery_campus_tile_image_view)
    ImageView campusImage;

    @Bind(R.id.order_delivery_building_tile_details_text_view)
    TextView buildingDetails;

    @Bind(R.id.order_delivery_floor_tile_details_text_view)
    TextView floorDetails;

    @Bind(R.id.order_delivery_room_tile_details_text_view)
    TextView roomDetails;

    @Bind(R.id.choose_location_info_root)
    View chooseLocationInfoRootContainer;

    @Bind(R.id.order_delivery_campus_tile_root)
    View campusTileContainer;

    @Bind(R.id.order_delivery_building_tile_root)
    View buildingTileContainer;

    @Bind(R.id.order_delivery_floor_tile_root)
    View floorTileContainer;

    @Bind(R.id.order_delivery_room_tile_root)
    View roomTileContainer;

    //edit icons
    @Bind(R.id.order_delivery_building_tile_edit_icon)
    TextView buildingEditIcon;

    @Bind(R.id.order_delivery_floor_tile_edit_icon)
    TextView floorEditIcon;

    @Bind(R.id.order_delivery_room_tile_edit_icon)
    TextView roomEditIcon;

    /**
     * Owned by the parent fragment or activity, so any code sharing that owner can observe the
     * topology this fragment selects.
     */
    private InstallerLocationListenerViewModel listenerViewModel;

    /**
     * Null while no dialog is open; showChoiceDialog replaces it and a successful
     * dismissChoiceDialog resets it to null.
     */
    private InstallerLocationChoiceDialog choiceDialog;
    /**
     * Owned by this fragment; holds the route, title and adapter for the dialog's current step.
     */
    InstallerLocationChoiceDialog.InstallerLocationChoiceUpdaterViewModel updaterViewModel;

    /**
     * The arguments bundle is empty, so the fragment takes no parameters.
     */
    public static InstallerLocationFragment newInstance() {
        InstallerLocationFragment f = new InstallerLocationFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_installer_location, container, false);
        // This fills the @Bind fields, which must happen before onViewCreated registers the tile
        // listeners on them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Releases the presenter's reference to this view before the fragment is destroyed.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is attached before the observers below are registered, because their callbacks
        // call into the presenter.
        presenter.setView(this);

        // This is a listener ViewModel because it's used to notify an external scope
        // about chosen topology. Whenever we change the topology, this listener gets
        // updated. This listener (the Live Data) can be observed from a scope that cannot
        // interact with InstallerLocationFragment in any other way.
        listenerViewModel = new ViewModelProvider(getViewModelOwner())
                .get(InstallerLocationListenerViewModel.class);

        // This is an updater ViewModel because it's used to push the route, title and
        // adapter of the current step to the location choice dialog.
        updaterViewModel = new ViewModelProvider(this)
                .get(InstallerLocationChoiceDialog.InstallerLocationChoiceUpdaterViewModel.class);

        // The ViewModels are created above first because the observers and tile clicks read
        // updaterViewModel and listenerViewModel.
        observeUpdater();
        observeChoiceDialog();
        setupTileClickListeners();
    }

    @Override
    public void showError(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.choose_location_button)
    void onChooseLocation() {
        // Delegates to the presenter instead of opening the dialog directly.
        presenter.reloadLocation();
    }

    @Override
    public void showLocationPicker() {
        // Step 0 opens the dialog at campus choice.
        showChoiceDialog(0);
    }

    @Override
    public void showRoomChoice() {
        // Step 3 opens the dialog directly at room choice.
        showChoiceDialog(3);
    }

    /**
     * Requires the presenter to have a selected campus, building, floor and room, since each bind
     * method dereferences them. It fills the tiles, swaps the info panel for the details panel,
     * and then publishes the presenter's topology to observers of the shared listener ViewModel.
     */
    @Override
    public void onTopologyApplied() {
        Log.d(TAG, "Binding selected topology");

        applyEditIconFont(buildingEditIcon);
        applyEditIconFont(floorEditIcon);
        applyEditIconFont(roomEditIcon);

        bindCampus();
        bindBuilding();
        bindFloor();
        bindRoom();

        selectedLocationContainer.setVisibility(View.VISIBLE);
        chooseLocationInfoRootContainer.setVisibility(View.GONE);

        // LiveData.setValue must be called on the main thread.
        listenerViewModel.topologyLive.setValue(presenter.getTopology());
    }

    @Override
    public void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    private void bindCampus() {
        // The campus tile shows the name as its details, the address in its header, and an image
        // that TopologyImageUtil loads from the wrapper item.
        WithTopologyImage<Campus> campusItem = presenter.getSelectedCampusItem();
        Campus campus = campusItem.getPayload();

        campusDetails.setText(campus.getName());
        campusHeader.setText(campus.getAddress());
        TopologyImageUtil.loadImage(getActivity(), campusImage, campusItem);
    }

    private void bindBuilding() {
        // The building tile shows the building's address, not its name.
        buildingDetails.setText(presenter.getSelectedBuilding().getAddress());
    }

    private void bindFloor() {
        floorDetails.setText(presenter.getSelectedFloor().getName());
    }

    private void bindRoom() {
        Room room = presenter.getSelectedRoom();
        // Example: room number 12 and name "Lab" render as "12 - Lab"; Locale.ENGLISH keeps the digits
        // the same whatever the device locale.
        roomDetails.setText(String.format(Locale.ENGLISH, "%d - %s", room.getRoomNumber(), room.getName()));
    }

    private void setupTileClickListeners() {
        campusTileContainer.setOnClickListener(this::onCampusTileClicked);
        buildingTileContainer.setOnClickListener(this::onBuildingTileClicked);
        floorTileContainer.setOnClickListener(this::onFloorTileClicked);
        roomTileContainer.setOnClickListener(this::onRoomTileClicked);
    }

    /**
     * Maps a dialog step to a fresh adapter over the presenter's current items for that level. Any
     * step outside 0 to 3 throws IllegalArgumentException. Rooms are plain Room objects, while the
     * other levels come wrapped in WithTopologyImage.
     */
    private InstallerLocationChoiceAdapter createAdapter(int step) {
        switch (step) {
            case 0:
                return createCampusesAdapter(presenter.getCampusItems());
            case 1:
                return createBuildingsAdapter(presenter.getBuildingItems());
            case 2:
                return createFloorsAdapter(presenter.getFloorItems());
            case 3:
                return createRoomsAdapter(presenter.getRooms());
            default:
                throw new IllegalArgumentException("No adapter for step: " + step);
        }
    }

    /**
     * Uses the parent fragment when this fragment is nested, otherwise the host activity. For
     * example, a fragment added straight to an activity shares both topology ViewModels through
     * the activity's store.
     */
    private ViewModelStoreOwner getViewModelOwner() {
        ViewModelStoreOwner parent = getParentFragment();
        return parent == null ? requireActivity() : parent;
    }

    private void onCampusTileClicked(View v) {
        // Campuses are loaded first, and the dialog opens from the callback once the presenter has
        // them.
        presenter.loadCampuses(this::openCampusChooser);
    }

    private void onBuildingTileClicked(View v) {
        // Building and floor tiles open the dialog at their own step, using the items the
        // presenter already holds.
        showChoiceDialog(1);
    }

    private void onFloorTileClicked(View v) {
        showChoiceDialog(2);
    }

    private void onRoomTileClicked(View v) {
        // The room tile asks the presenter to reload rooms rather than opening the dialog here.
        presenter.reloadRooms();
    }

    private void openCampusChooser() {
        showChoiceDialog(0);
    }

    /**
     * Called when the dialog reports a dismissal; the Void argument carries nothing. Clearing the
     * presenter's selection discards the choice that was in progress.
     */
    private void onTopologyReset(Void $) {
        presenter.clearSelection();
    }

    private void applyTopology(Topology topology) {
        // getActivity() is dereferenced, so this must run while the fragment is attached.
        presenter.applyTopology(getActivity().getContentResolver(), topology);
    }

    /**
     * A null choiceDialog makes dismiss throw NullPointerException, which is logged and ignored.
     * The field is set to null only after dismiss returns normally.
     */
    private void dismissChoiceDialog() {
        try {
            choiceDialog.dismiss();
            choiceDialog = null;
        } catch (NullPointerException e) {
            Log.w(TAG, "Tried to dismiss location choice dialog, but it was already null");
        }
    }

    private BuildingsAdapter createBuildingsAdapter(List<WithTopologyImage<Building>> items) {
        BuildingsAdapter buildingsAdapter = new BuildingsAdapter(getActivity(), items, new InstallerLocationChoiceAdapter.InstallerAdapterListener<WithTopologyImage<Building>>() {
            @Override
            public List<WithTopologyImage<Building>> search(String query) {
                return presenter.searchBuildings(query);
            }

            @Override
            public void onItemSelected(WithTopologyImage<Building> item) {
                // Stores the building and moves the open dialog on to the floor step; choiceDialog
                // is expected to be set while its adapter is in use.
                presenter.setSelectedBuilding(item.getPayload());
                choiceDialog.incrementStep();
            }
        });
        return buildingsAdapter;
    }

    private CampusesAdapter createCampusesAdapter(List<WithTopologyImage<Campus>> items) {
        CampusesAdapter campusesAdapter = new CampusesAdapter(getActivity(), items, new InstallerLocationChoiceAdapter.InstallerAdapterListener<WithTopologyImage<Campus>>() {
            @Override
            public List<WithTopologyImage<Campus>> search(String query) {
                return presenter.searchCampuses(query);
            }

            @Override
            public void onItemSelected(WithTopologyImage<Campus> item) {
                presenter.setSelectedCampus(item.getPayload());
                choiceDialog.incrementStep();
            }
        });
        return campusesAdapter;
    }

    private FloorsAdapter createFloorsAdapter(List<WithTopologyImage<Floor>> items) {
        FloorsAdapter floorsAdapter = new FloorsAdapter(this.getContext(), items, new InstallerLocationChoiceAdapter.InstallerAdapterListener<WithTopologyImage<Floor>>() {
            @Override
            public List<WithTopologyImage<Floor>> search(String query) {
                return presenter.searchFloors(query);
            }

            @Override
            public void onItemSelected(WithTopologyImage<Floor> item) {
                // Floor selection does not advance at once: the presenter loads that floor's rooms
                // and calls advanceStep when they arrive.
                presenter.loadRooms(item.getPayload(), this::advanceStep);
            }

            // The dialog may be dismissed while rooms are still loading, which leaves choiceDialog
            // null. The NullPointerException is then logged instead of crashing.
            private void advanceStep() {
                try {
                    choiceDialog.incrementStep();
                } catch (NullPointerException e) {
                    Log.w(TAG, "Tried to increment step for floors, but dialog was dismissed apparently");
                }
            }
        });
        return floorsAdapter;
    }

    private RoomsAdapter createRoomsAdapter(List<Room> items) {
        RoomsAdapter roomsAdapter = new RoomsAdapter(getActivity(), items, new InstallerLocationChoiceAdapter.InstallerAdapterListener<Room>() {
            @Override
            public List<Room> search(String query) {
                return presenter.searchRooms(query);
            }

            @Override
            public void onItemSelected(Room item) {
                // Choosing a room ends the flow: the location is saved, the tiles are rebound and
                // published, and the dialog is closed.
                presenter.setSelectedRoom(item);
                presenter.saveLocation();
                onTopologyApplied();
                dismissChoiceDialog();
            }
        });
        return roomsAdapter;
    }

    // Steps: 0 - campus, 1 - building, 2 - floor, 3 - room.
    private void showChoiceDialog(int step) {
        presenter.backupSelection();
        dismissChoiceDialog();
        choiceDialog = InstallerLocationChoiceDialog.newInstance(step);
        choiceDialog.show(this.getChildFragmentManager(), TAG);
        updateChoiceViewModels(step);
    }

    private void applyEditIconFont(TextView textView) {
        ViewUtils.setIconText(requireContext(), textView, R.string.installer_edit_penzil_font);
    }

    private void updateChoiceViewModels(int step) {
        // All three values are rebuilt on every step change, so the adapter always reflects the
        // presenter's items at that moment.
        updaterViewModel.routeData.setValue(presenter.buildPath(step));
        updaterViewModel.titleData.setValue(LocationStep.fromIndex(step));
        updaterViewModel.adapterData.setValue(createAdapter(step));
    }

    private void observeChoiceDialog() {
        InstallerLocationChoiceDialog.InstallerLocationChoiceListenerViewModel viewModel = new ViewModelProvider(this)
                .get(InstallerLocationChoiceDialog.InstallerLocationChoiceListenerViewModel.class);
        // Back-step events clear the presenter's levels from the given step, step changes refill
        // the updater for the new step, and dismissals reset the selection.
        viewModel.backStepData.observe(getViewLifecycleOwner(), presenter::clearLevelsFrom);
        viewModel.stepChangeData.observe(getViewLifecycleOwner(), this::updateChoiceViewModels);
        viewModel.dismissData.observe(getViewLifecycleOwner(), this::onTopologyReset);
    }

    private void observeUpdater() {
        // Uses the same parent-or-activity owner, so an outer screen can push a topology into this
        // fragment.
        InstallerLocationUpdaterViewModel viewModel = new ViewModelProvider(getViewModelOwner())
                .get(InstallerLocationUpdaterViewModel.class);
        // Observation is tied to the view lifecycle, so topologies are applied only while the view
        // exists.
        viewModel.topologyLive.observe(getViewLifecycleOwner(), this::applyTopology);
    }

    /**
     * Inbound channel: the outer scope posts a topology here and the fragment hands it to the
     * presenter together with the activity's ContentResolver.
     */
    public static class InstallerLocationUpdaterViewModel extends ViewModel {

        /**
         * A live data through which an external scope passes a topology for
         * InstallerLocationFragment to apply.
         */
        public final MutableLiveData<Topology> topologyLive = new MutableLiveData<>();
    }

    /**
     * Outbound channel, written only in onTopologyApplied.
     */
    public static class InstallerLocationListenerViewModel extends ViewModel {

        /**
         * A live data used to notify an external scope about topology selected by
         * InstallerLocationFragment.
         */
        public final MutableLiveData<Topology> topologyLive = new MutableLiveData<>();
    }
}
