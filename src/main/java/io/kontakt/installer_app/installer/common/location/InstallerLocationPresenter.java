/*
 * Drives a campus, building, floor and room location picker: it fetches campuses and a floor's
 * rooms from the rooms service, keeps the current selection level by level, and tells the view
 * when to show the picker, the room list, a spinner or an error. Saved slash-separated ids from
 * preferences are replayed through restoreCampus, restoreBuilding and restoreFloor once campuses
 * arrive, and the picker is shown again whenever an id is not found. Lists handed to the view are
 * wrapped with an image URL built from topologyId plus an Api-Key header, and topologyId stays
 * null until applyTopology runs. A second set of fields lets callers snapshot the selection and
 * roll it back.
 */
package io.kontakt.installer_app.installer.common.location;

import android.content.ContentResolver;
import android.text.TextUtils;
import android.util.Log;

import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.common.controller.InstallerPreferences;
import io.kontakt.installer_app.common.mvp.BasePresenter;
import io.kontakt.installer_app.common.utils.ArrayUtils;
import io.kontakt.installer_app.common.utils.NetworkUtils;
import io.kontakt.installer_app.database.DatabaseManager;
import io.kontakt.installer_app.installer.api.AppsApiCloud;
import io.kontakt.installer_app.installer.api.model.Building;
import io.kontakt.installer_app.installer.api.model.Campus;
import io.kontakt.installer_app.installer.api.model.Campuses;
import io.kontakt.installer_app.installer.api.model.Floor;
import io.kontakt.installer_app.installer.api.model.Room;
import io.kontakt.installer_app.installer.api.model.Rooms;
import io.kontakt.installer_app.installer.common.location.model.Topology;
import io.kontakt.installer_app.installer.common.location.model.WithTopologyImage;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InstallerLocationPresenter extends BasePresenter<InstallerLocationView> {

    private static final String LOG_TAG = InstallerLocationPresenter.class.getSimpleName();
    private final InstallerPreferences preferences;
    private final AppsApiCloud api;
    private final AppController controller;

    /**
     * Company id read in applyTopology and placed in every image URL.
     */
    private String topologyId;

    /**
     * Campuses from the last successful fetch; loadCampuses clears it first, so it is empty while
     * a request is in flight and after one fails.
     */
    private final List<Campus> campuses = new ArrayList<>();
    private Campus selectedCampus;
    private Building selectedBuilding;
    private Floor selectedFloor;

    /**
     * Rooms of the selected floor; getRooms, and searchRooms with an empty filter, hand out this
     * same live list.
     */
    private final List<Room> rooms = new ArrayList<>();
    private Room selectedRoom;

    /**
     * Snapshot written by backupSelection and read back by restoreSavedSelection; clearSelection
     * leaves it alone.
     */
    private Campus savedCampus;
    private Building savedBuilding;
    private Floor savedFloor;
    private Room savedRoom;

    public InstallerLocationPresenter(
        AppController appController,
        AppsApiCloud api,
        InstallerPreferences preferences) {
        this.api = api;
        this.preferences = preferences;
        this.controller = appController;
    }

    /**
     * Linear scan that returns the first element the predicate accepts, or null for an empty list
     * or no match; the restore steps treat null as a failed restore.
     */
    private <T> T findFirst(List<T> objects, Predicate<T> predicate) {
        for(T object : objects) {
            if(predicate.test(object)) {
                return object;
            }
        }
        return null;
    }

    private WithTopologyImage<Floor> wrapFloor(Floor floor) {
        return createImage(floor, "FLOOR", Floor::getId);
    }

    private List<WithTopologyImage<Floor>> wrapFloors(List<Floor> floors) {
        return mapAll(floors, this::wrapFloor);
    }

    private void refreshRooms() {
        view.showRoomChoice();
    }

    private void showRoomsAfterLoad() {
        view.showRoomChoice();
    }

    /**
     * Runs as the callback of loadCampuses, so the campuses list is already filled when the saved
     * ids are matched against it.
     */
    private void restoreFromPreferences() {
        //fetch saved ids
        String ids = preferences.getSelectedLocationIds();

        //Saved ids not exist - show location choice
        if (TextUtils.isEmpty(ids)) {
            view.showLocationPicker();
        } else {
            // Ids are read by index, campus first: "12/34/56" means campus 12, building 34, floor
            // 56. A missing or non-numeric part can throw when it is compared, and nothing here
            // catches it.
            restoreCampus(ids.split("/"));
        }
    }

    /**
     * Swallows only NullPointerException, logging a warning and the stack trace; any other
     * exception still propagates. Both network callbacks wrap their view updates in it.
     */
    private void runSafely2(Runnable runnable) {
        try {
            runnable.run();
        } catch (NullPointerException ex) {
            Log.w(LOG_TAG, "Tried to run action, failure occured");
            ex.printStackTrace();
        }
    }

    /**
     * Second restore step and needs selectedCampus from restoreCampus; parseLong yields a
     * primitive, so == compares numbers even if getId returns a boxed Long.
     */
    private void restoreBuilding(String[] ids) {
        //find building with saved id
        selectedBuilding = findFirst(selectedCampus.getBuildings(),
            building -> building.getId() == Long.parseLong(ids[1]));

        // A missing building clears the whole selection, including the campus just found, before
        // the picker is shown.
        if (selectedBuilding == null) {
            clearSelection();
            //restore failed - show location choice
            view.showLocationPicker();
        } else {
            restoreFloor(ids);
        }
    }

    private WithTopologyImage<Building> wrapBuilding(Building building) {
        return createImage(building, "BUILDING", Building::getId);
    }

    /**
     * First restore step, matching ids[0] against the freshly loaded campuses.
     */
    private void restoreCampus(String[] ids) {
        //try to find campus with saved id
        selectedCampus = findFirst(campuses,
            campus -> campus.getId() == Long.parseLong(ids[0]));

        if (selectedCampus == null) {
            clearSelection();
            //restore failed - show location choice
            view.showLocationPicker();
        } else {
            restoreBuilding(ids);
        }
    }

    private List<WithTopologyImage<Building>> wrapBuildings(List<Building> buildings) {
        return mapAll(buildings, this::wrapBuilding);
    }

    /**
     * Last restore step: the floor is not stored here, because loadRooms sets selectedFloor and
     * fetches its rooms before the room list is shown. No room is restored from the saved ids.
     */
    private void restoreFloor(String[] selectedLocationIds) {
        //find floor with saved id
        Floor floor = findFirst(selectedBuilding.getFloors(),
            f -> f.getId() == Long.parseLong(selectedLocationIds[2]));

        if (floor == null) {
            clearSelection();
            //restore failed - show location choice
            view.showLocationPicker();
        }
        //fetch rooms
        else {
            loadRooms(floor, this::showRoomsAfterLoad);
        }
    }

    private WithTopologyImage<Campus> wrapCampus(Campus campus) {
        return createImage(campus, "CAMPUS", Campus::getId);
    }

    private List<WithTopologyImage<Campus>> wrapCampuses(List<Campus> campuses) {
        return mapAll(campuses, this::wrapCampus);
    }

    /**
     * Creates image for given object
     * @param target Object, for which image will be returned
     * @param targetName Type of passed object
     * @param mapId Method references from passed type to object Id
     * @param <T> Type of passed object
     * @return TopologyNode image for given options
     */
    private <T> WithTopologyImage<T> createImage(T target, String targetName, Mapper<T, Long> mapId) {
        // The Retrofit call is built only to read the URL of its request and is never executed
        // here. For example, a floor with id 7 yields the URL of getImage(topologyId, "FLOOR", 7).
        String imageUrl = api.roomsService
            .getImage(topologyId, targetName, mapId.map(target))
            .request()
            .url()
            .toString();
        // One name and value pair per row, carried in the wrapper beside the URL.
        String[][] headers = {{"Api-Key", controller.getApiKey()}};
        return new WithTopologyImage<T>(imageUrl, headers, target);
    }

    /**
     * Uses passed function on each object in passed list
     * @param objects List of objects, on which function is tu be used
     * @param mapping Function to be used
     * @param <T> Type of object, which is wrapped in WithTopologyImage
     * @return New list of image wrappers, with objects
     */
    private <T> List<WithTopologyImage<T>> mapAll(List<T> objects, Mapper<T, WithTopologyImage<T>> mapping) {
        // Always a new list in input order; an empty input gives an empty list.
        List<WithTopologyImage<T>> list = new ArrayList<>();
        for(T object : objects) {
            list.add(mapping.map(object));
        }
        return list;
    }

    private interface Mapper<T, R> {
        R map(T object);
    }

    private interface Predicate<T> {
        boolean test(T object);
    }

    /**
     * Resets all four selection levels but keeps the fetched lists and the backup snapshot.
     */
    void clearSelection() {
        selectedCampus = null;
        selectedBuilding = null;
        selectedFloor = null;
        selectedRoom = null;
    }

    /**
     * Filters given list with passed filter and returns a new list,
     * or the original list when the filter is empty
     * @param filter String to search in list
     * @param originalList List to be filtered
     * @param predicate Function to filter list with
     * @param <T> Type parameter for list
     * @return List of values which passed filter predicate
     */
    private <T> List<T> filterList(String filter, List<T> originalList, Predicate<T> predicate) {
        ArrayList<T> filteredList = new ArrayList<>();

        // An empty or null filter returns the caller's list itself, not a copy, and skips the
        // predicate; this also keeps the search predicates from calling toLowerCase on a null
        // filter.
        if (TextUtils.isEmpty(filter)) return originalList;
        for (T object: originalList) {
            if (predicate.test(object))
                filteredList.add(object);
        }
        return filteredList;
    }

    /*
    ********************************************************************
                                GETTERS
    ********************************************************************
    */

    List<WithTopologyImage<Campus>> getCampusItems() {
        return wrapCampuses(campuses);
    }

    List<Room> getRooms() {
        return rooms;
    }

    /**
     * itemCount caps how many levels are joined, and each level also needs a non-null selection.
     * With campus "North", building "B1", floor "2" and itemCount 2 the result is "North/B1/".
     * Every segment ends with a slash, and 0 or less gives "".
     */
    String buildPath(int itemCount) {
        String path = "";
        if (selectedCampus != null && itemCount > 0)
            path = selectedCampus.getAddress() + "/";
        if (selectedBuilding != null && itemCount > 1)
            path = path + selectedBuilding.getAddress() + "/";
        if (selectedFloor != null && itemCount > 2)
            path = path + selectedFloor.getName() + "/";
        return path;
    }

    Building getSelectedBuilding() {
        return selectedBuilding;
    }

    List<WithTopologyImage<Floor>> getFloorItems() {
        // Needs a selected building; with none, getFloors is called on null.
        return wrapFloors(selectedBuilding.getFloors());
    }

    List<WithTopologyImage<Building>> getBuildingItems() {
        // Needs a selected campus; with none, getBuildings is called on null.
        return wrapBuildings(selectedCampus.getBuildings());
    }

    WithTopologyImage<Campus> getSelectedCampusItem() {
        // Needs a selected campus, because its id goes into the image URL.
        return wrapCampus(selectedCampus);
    }

    Floor getSelectedFloor() {
        return selectedFloor;
    }

    Room getSelectedRoom() {
        return selectedRoom;
    }

    Topology getTopology() {
        // A new Topology holding the current four selections, which applyTopology can later put
        // back.
        return new Topology(selectedCampus, selectedBuilding, selectedFloor, selectedRoom);
    }

    /*
    ********************************************************************
                                SETTERS
    ********************************************************************
    */

    void applyTopology(ContentResolver contentResolver, Topology topology) {
        // The company id is refreshed on every call, even when topology is null.
        topologyId = DatabaseManager.getCompanyId(contentResolver);

        // A null topology leaves the selection unchanged and does not notify the view.
        if (topology != null) {
            this.selectedCampus = topology.campus;
            this.selectedBuilding = topology.building;
            this.selectedFloor = topology.floor;
            this.selectedRoom = topology.room;
            view.onTopologyApplied();
        }
    }

    /*
    ********************************************************************
                                ACTIONS
    ********************************************************************
    */

    void loadRooms(Floor floor, Runnable callback) {
        // The floor becomes the selection before the request, and rooms is emptied so it stays
        // empty if the request fails; a null floor throws at floor.getId().
        this.selectedFloor = floor;
        rooms.clear();

        // Every path below turns loading off again before running the callback.
        view.setLoading(true);
        api
            .roomsService
            .getRooms(floor.getId())
            .enqueue(new Callback<Rooms>() {

                // Unlike the campus failure path, the callback still runs after a room error, so
                // the caller's next step runs with an empty room list.
                private void onRoomsFailed(Throwable cause, Runnable callback) {
                    view.setLoading(false);
                    view.showError("Error fetching rooms: " + cause.getMessage());
                    callback.run();
                }

                private void hideLoadingAndRun(Runnable callback) {
                    view.setLoading(false);
                    callback.run();
                }

                private void onRoomsLoaded(Response<Rooms> response, Runnable callback, Rooms payload) {
                    ArrayUtils.replaceContents(rooms, response.body().getRooms());
                    runSafely2(() -> hideLoadingAndRun(callback));
                }

                @Override
                public void onFailure(Call<Rooms> call, Throwable t) {
                    // Network failures and the failure lambda from onResponse both end here.
                    runSafely2(() -> onRoomsFailed(t, callback));
                }

                @Override
                public void onResponse(Call<Rooms> call, Response<Rooms> response) {
                    // Success goes to onRoomsLoaded, and the failure lambda reuses this callback's
                    // onFailure so both error sources share one path.
                    NetworkUtils.handleResponse(response,
                        (payload) -> onRoomsLoaded(response, callback, payload),
                        (cause) -> this.onFailure(call, cause));
                }
            });
    }

    void reloadLocation() {
        // Full reload: drop the selection, fetch campuses, then replay the saved ids; if the
        // campus fetch fails, the restore never runs.
        clearSelection();
        loadCampuses(() -> restoreFromPreferences());
    }

    void reloadRooms() {
        // Refetches rooms for the current floor, so a floor must already be selected.
        loadRooms(selectedFloor, () -> refreshRooms());
    }

    void saveLocation() {
        // Stores only the campus, building and floor ids, in the same order the restore steps read
        // as indexes 0, 1 and 2; all three must be selected, or a getId call runs on null.
        preferences.saveSelectedLocationIds(
            selectedCampus.getId(),
            selectedBuilding.getId(),
            selectedFloor.getId()
        );
    }

    void setSelectedBuilding(Building selectedBuilding) {
        this.selectedBuilding = selectedBuilding;
    }

    void setSelectedCampus(Campus selectedCampus) {
        this.selectedCampus = selectedCampus;
    }

    void setSelectedRoom(Room selectedRoom) {
        this.selectedRoom = selectedRoom;
    }

    void restoreSavedSelection() {
        // Before any backupSelection call the snapshot fields are still null, so this clears the
        // selection.
        selectedCampus = savedCampus;
        selectedBuilding = savedBuilding;
        selectedFloor = savedFloor;
        selectedRoom = savedRoom;
    }

    void backupSelection() {
        savedCampus = selectedCampus;
        savedBuilding = selectedBuilding;
        savedFloor = selectedFloor;
        savedRoom = selectedRoom;
    }

    void clearFloor() {
        selectedFloor = null;
    }

    /**
     * Clears the given level and every level below it: 0 drops campus, building and floor; 1 keeps
     * the campus; 2 keeps campus and building; 3 drops only the room. Levels 0 to 3 also clear the
     * room, and any other value returns without changing anything.
     */
    void clearLevelsFrom(int level) {
        switch (level) {
            case 0: {
                setSelectedCampus(null);
                setSelectedBuilding(null);
                clearFloor();
                break;
            }
            case 1: {
                setSelectedBuilding(null);
                clearFloor();
                break;
            }
            case 2: {
                clearFloor();
                break;
            }
            case 3:
                break;
            default:
                return;
        }

        setSelectedRoom(null);
    }

    void loadCampuses(Runnable callback) {
        // Emptied before the request, so a failure leaves no stale campuses behind.
        campuses.clear();
        view.setLoading(true);
        api
            .roomsService
            .getCampuses()
            .enqueue(new Callback<Campuses>() {

                // The callback is not run on failure, so a pending restoreFromPreferences is
                // skipped and only the error is shown.
                private void onCampusesFailed(Throwable cause) {
                    view.setLoading(false);
                    view.showError("Error fetching campuses: " + cause.getMessage());
                }

                private void hideLoadingAndRun(Runnable callback) {
                    view.setLoading(false);
                    callback.run();
                }

                private void onCampusesLoaded(Runnable callback, Campuses payload) {
                    // The list is filled before the callback runs, which restoreFromPreferences
                    // relies on.
                    ArrayUtils.replaceContents(campuses, payload.getCampuses());
                    runSafely2(() -> hideLoadingAndRun(callback));
                }

                @Override
                public void onFailure(Call<Campuses> call, Throwable t) {
                    runSafely2(() -> onCampusesFailed(t));
                }

                @Override
                public void onResponse(Call<Campuses> call, Response<Campuses> response) {
                    // Same routing as for rooms: success fills the list, and failure goes through
                    // this callback's onFailure.
                    NetworkUtils.handleResponse(response,
                        (payload) -> onCampusesLoaded(callback, payload),
                        (cause) -> this.onFailure(call, cause));
                }
            });
    }

    List<WithTopologyImage<Building>> searchBuildings(String filter) {
        // Case-insensitive substring match on the address, so "main" matches "12 Main St"; needs a
        // selected campus.
        return wrapBuildings(filterList(filter, selectedCampus.getBuildings(),
            building -> building.getAddress().toLowerCase().contains(filter.toLowerCase())));
    }

    List<WithTopologyImage<Campus>> searchCampuses(String filter) {
        // Campuses match by address in the same way, and an empty filter wraps every loaded
        // campus.
        return wrapCampuses(filterList(filter, campuses,
            campus -> campus.getAddress().toLowerCase().contains(filter.toLowerCase())));
    }

    List<WithTopologyImage<Floor>> searchFloors(String filter) {
        // Floors match by name rather than address and need a selected building.
        return wrapFloors(filterList(filter, selectedBuilding.getFloors(),
            floor -> floor.getName().toLowerCase().contains(filter.toLowerCase())));
    }

    List<Room> searchRooms(String filter) {
        // Rooms come back unwrapped, and an empty filter returns the live rooms list itself.
        return filterList(filter, rooms,
            room -> room.getName().toLowerCase().contains(filter.toLowerCase()));

    }
}
