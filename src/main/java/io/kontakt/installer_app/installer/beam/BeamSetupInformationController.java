/*
 * Holds the shared state of one beam setup flow and serves it to every step through the many
 * controller interfaces it implements: the chosen beam's unique id and Device, the room Topology,
 * ceiling height, heat-map pixels, area points, test status and saved Config. Flow-specific
 * behaviour comes from a BeamFlowStrategy that restartFlow builds from the factory for the current
 * flowType. Tests, reconfiguration items, config preparation and the extra tabs all come from that
 * strategy. setFlowType and setTabAcceptor must be called before restartFlow, and topology and
 * device must be set before the getters that read them.
 */
package io.kontakt.installer_app.installer.beam;

import android.util.Log;
import android.util.Pair;

import com.annimon.stream.Stream;
import com.kontakt.sdk.android.ble.image_streaming.ImageMetadata;
import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.model.Polygon;

import io.kontakt.installer_app.common.model.Point;
import io.kontakt.installer_app.installer.api.model.Room;
import io.kontakt.installer_app.installer.api.model.Sensor;
import io.kontakt.installer_app.installer.beam.distance_information.BeamDistanceInformationController;
import io.kontakt.installer_app.installer.beam.exclusion_areas.BeamExclusionAreasController;
import io.kontakt.installer_app.installer.beam.flow_strategy.BeamFlowStrategy;
import io.kontakt.installer_app.installer.beam.flow_strategy.BeamFlowStrategyFactory;
import io.kontakt.installer_app.installer.beam.height_input.BeamHeightInputController;
import io.kontakt.installer_app.installer.beam.image_streaming.BeamImageStreamingController;
import io.kontakt.installer_app.installer.beam.location.BeamLocationController;
import io.kontakt.installer_app.installer.beam.notes.BeamNotesController;
import io.kontakt.installer_app.installer.beam.reconfiguration.PortalBeamReconfigurationController;
import io.kontakt.installer_app.installer.beam.tab_provider.BeamFlowTabAcceptor;
import io.kontakt.installer_app.installer.beam.tests.BeamFlowTestsTabController;
import io.kontakt.installer_app.installer.beam.traffic.BeamTrafficController;
import io.kontakt.installer_app.installer.beam.traffic_selection.TrafficSelectionController;
import io.kontakt.installer_app.installer.beam.workstation.BeamWorkstationController;
import io.kontakt.installer_app.installer.common.location.model.Topology;
import io.kontakt.installer_app.installer.common.model.ReconfigurationItem;
import io.kontakt.installer_app.installer.common.scan_beam.BeamQrScanController;
import io.kontakt.installer_app.installer.common.tests_engine.status.AllTestsPerformedQuery;
import io.kontakt.installer_app.installer.common.tests_engine.status.TestStatusHolder;
import io.kontakt.installer_app.installer.common.tests_engine.test.Test;
import io.kontakt.installer_app.installer.common.utils.MacUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BeamSetupInformationController implements BeamFlowTestsTabController, BeamLocationController, BeamQrScanController, BeamImageStreamingController, BeamExclusionAreasController, BeamHeightInputController, BeamDistanceInformationController, BeamTrafficController, BeamNotesController, BeamWorkstationController, TrafficSelectionController, PortalBeamReconfigurationController {

    /**
     * The factory receives this controller in the constructor so strategies it creates can call
     * back into it.
     */
    private final BeamFlowStrategyFactory strategyFactory;
    /**
     * Null until restartFlow first runs; getTests, getChanges, getConfig, isHeightRequired and
     * reset all need it.
     */
    private BeamFlowStrategy flowStrategy;
    /**
     * Area points committed by setAreas, keyed by name; getAreas hands out copies.
     */
    private HashMap<String, Point[]> savedPoints;
    /**
     * Points staged per dialog tag by putPoints or setPendingPoints, read back through
     * getPointsByName.
     */
    private HashMap<String, Point[]> pendingPoints;
    /**
     * Ceiling height on the scale getDistance logs as centimetres, 240 by default;
     * getCeilingHeightMeters divides it by 100.
     */
    private double ceilingHeight;
    private Topology topology;
    private int[][] pixelMatrix;
    private String ownUniqueId;
    private TestStatusHolder testStatus;
    private Device device;
    private BeamFlowType flowType;
    /**
     * Set by selectSensor; -1 means no timestamp has been recorded since the last reset.
     */
    private long lastTimestamp;
    private ImageMetadata imageMetadata;
    /**
     * Set true by start and false by restartFlow or a state reset; isConfirmed reports it.
     */
    private boolean flowStarted;
    /**
     * Saved by setConfig and cleared on restart; isValid is true only while it is non-null.
     */
    private Config config;
    private List<Device> beamDevices;
    /**
     * The navigation activity that receives tab lists; null before setTabAcceptor and after that
     * activity is destroyed.
     */
    private BeamFlowTabAcceptor tabAcceptor;

    public BeamSetupInformationController(BeamFlowStrategyFactory strategyFactory) {
        Log.d("BeamController", "Initializing beam controller");

        this.strategyFactory = strategyFactory;
        strategyFactory.setController(this);

        resetState();
    }

    /**
     * Clears all per-beam data back to defaults but keeps flowType, flowStrategy and tabAcceptor,
     * so initialize does not undo the flow choice.
     */
    private void resetState() {
        ownUniqueId = null;
        testStatus = new TestStatusHolder();
        topology = null;
        device = null;
        pixelMatrix = null;
        imageMetadata = null;
        savedPoints = new HashMap<>();
        pendingPoints = new HashMap<>();
        beamDevices = new ArrayList<>();
        // 240 matches the fallback measureDistance uses when no room sensor matches a known beam.
        ceilingHeight = 240d;
        lastTimestamp = -1;
        flowStarted = false;
        config = null;
    }

    /**
     * While ownUniqueId is still null, equals(null) is false, so every device counts as different.
     */
    private boolean isDifferentFromOwn(Device beamDevice) {
        return !beamDevice.getUniqueId().equals(ownUniqueId);
    }

    private boolean isOtherThanOwn(Device device) {
        return !device.getUniqueId().equals(ownUniqueId);
    }

    /**
     * Matches MACs case-insensitively; the device half of the pair is null when no beam device has
     * the sensor's tracking id.
     */
    private Pair<Sensor, Device> pairSensorWithDevice(Sensor sensor) {
        return new Pair<>(sensor, Stream.of(beamDevices)
                .filter(device -> device.getMac().equalsIgnoreCase(sensor.getTrackingId()))
                .findFirstOrElse(null));
    }

    private void resetFlowStatus() {
        flowStarted = false;
        config = null;
    }

    private void resetTestStatus() {
        testStatus = new TestStatusHolder();
    }

    @Override
    public BeamFlowStrategy getFlowStrategy() {
        return flowStrategy;
    }

    @Override
    public Map<String, Point[]> getPointsByName() {
        // The copy is shallow: the map is new, but the Point arrays are the same objects as in
        // pendingPoints.
        return new HashMap<String, Point[]>() {
            {
                putAll(pendingPoints);
            }
        };
    }

    @Override
    public void setHeight(double height) {
        ceilingHeight = height;
    }

    @Override
    public void measureDistance() {
        // Both these MACs and the tracking ids below are uppercased, so matching ignores case.
        List<String> macs = Stream.of(beamDevices)
                .map(device -> device.getMac().toUpperCase())
                .toList();

        // Used only for the log: each matched sensor is paired with its device to print unique id,
        // MAC and height.
        Log.d(BeamSetupInformationController.class.getSimpleName(), "Beams in room and their heights: " +
                Stream.of(topology.room.getSensors())
                        .filter(sensor -> sensor.getTrackingId() != null)
                        .filter(sensor -> macs.contains(sensor.getTrackingId().toUpperCase()))
                        .map(sensor -> pairSensorWithDevice(sensor))
                        .map(pair -> "UniqueId: " + pair.second.getUniqueId() + " mac: " + pair.first.getTrackingId() + " height: " + pair.first.getZ())
                        .reduce("", (s1, s2) -> s1 + " | " + s2)
        );

        // Takes the z of the first room sensor whose tracking id is among the known beams, times
        // 100; for example z 3.0 gives 300. Without a match it becomes 240. topology must already
        // be set.
        ceilingHeight = Stream.of(topology.room.getSensors())
                .filter(sensor -> sensor.getTrackingId() != null)
                .filter(sensor -> macs.contains(sensor.getTrackingId().toUpperCase()))
                .map(sensor -> sensor.getZ() * 100)
                .findFirstOrElse(240d);
    }

    @Override
    public Room getRoom() {
        return topology.room;
    }

    @Override
    public double getHeight() {
        return ceilingHeight;
    }

    @Override
    public List<Sensor> getSensors() {
        return topology.room.getSensors();
    }

    @Override
    public boolean hasOtherBeam() {
        // The log and the result apply the same test; an empty device list gives false.
        Log.d(BeamSetupInformationController.class.getSimpleName(), "Other beams in the room (apart from" + ownUniqueId + "): " +
                Stream.of(beamDevices)
                        .filter(device -> isDifferentFromOwn(device))
                        .reduce("", (s, device1) -> s + " | " + device1.getUniqueId() + " " + device1.getMac()));

        return Stream.of(beamDevices)
                .anyMatch(device -> isOtherThanOwn(device));
    }

    @Override
    public void setAreas(Map<String, Point[]> areas) {
        // Replaces the saved areas rather than merging into them.
        savedPoints.clear();
        savedPoints.putAll(areas);
    }

    @Override
    public boolean isAvailable() {
        // True when at least one room sensor has no tracking id; a room with no sensors gives
        // false.
        return Stream.of(getSensors())
                .anyMatch(sensor -> sensor.getTrackingId() == null);
    }

    @Override
    public String getNoteText() {
        // Requires setDevice first; a missing alias yields an empty note.
        String alias = device.getAlias();
        return alias == null ? "" : alias;
    }

    @Override
    public Map<String, Point[]> getAreas() {
        return new HashMap<String, Point[]>() {
            {
                putAll(savedPoints);
            }
        };
    }

    @Override
    public double getDistance() {
        // Multibeam distance in cm derived from the ceiling height in cm
        double distance = Math.sqrt(2) * (20 + (ceilingHeight - 5 - 160) * Math.sqrt(3));
        Log.d(BeamSetupInformationController.class.getSimpleName(), "Calculating multibeam distance for ceiling height: " + ceilingHeight + "cm = " + distance + "cm");
        return distance;
    }

    @Override
    public void setSelectedUniqueId(String item) {
        ownUniqueId = item;
    }

    @Override
    public void putPoints(String dialogTag, Point[] points) {
        // A second call with the same tag overwrites the earlier points.
        pendingPoints.put(dialogTag, points);
    }

    public long getLastTimestamp() {
        return lastTimestamp;
    }

    public double getCeilingHeightMeters() {
        return ceilingHeight / 100d;
    }

    public ImageMetadata getStreamImageMetadata() {
        return imageMetadata;
    }

    public TestStatusHolder getTestStatus() {
        return testStatus;
    }

    public List<Polygon> getExclusionPolygons() {
        // Both polygon getters read straight from the Device set by setDevice.
        return device.getExclusions();
    }

    public List<Polygon> getInclusionPolygons() {
        return device.getInclusions();
    }

    public int getRoomId() {
        // Returns the room number, truncated by the int cast.
        return (int) topology.room.getRoomNumber();
    }

    @Override
    public Topology getTopology() {
        return topology;
    }

    @Override
    public int[][] getHeatMapValues() {
        return pixelMatrix;
    }

    public String getSelectedUniqueId() {
        return ownUniqueId;
    }

    /**
     * The unique id of the beam this flow installs, the one setSelectedUniqueId chose.
     */
    @Override
    public String getUniqueId() {
        return ownUniqueId;
    }

    @Override
    public void loadImage(int[][] pixels, ImageMetadata metadata) {
        pixelMatrix = pixels;
        imageMetadata = metadata;
    }

    @Override
    public boolean isConfirmed() {
        return flowStarted;
    }

    @Override
    public ImageMetadata getMetadata() {
        return imageMetadata;
    }

    @Override
    public String getMac() {
        return MacUtils.getNormalizedMac(device);
    }

    @Override
    public void setTopology(Topology topology) {
        this.topology = topology;
    }

    @Override
    public boolean isAllPassed() {
        // Depends on the current strategy's test list, so restartFlow must have run.
        return new AllTestsPerformedQuery(getTests()).isAllDone();
    }

    @Override
    public void restartFlow() {
        // A fresh strategy on each restart, built for the flowType set by the navigation activity.
        flowStrategy = strategyFactory.createStrategy(flowType);

        // Test results, the started flag and the saved config are cleared before the new strategy
        // starts, so nothing from an earlier run carries over.
        resetTestStatus();
        resetFlowStatus();

        flowStrategy.start();

        // Sent last, so the activity's tab list follows the strategy just started; tabAcceptor
        // must be non-null here.
        tabAcceptor.setTabProvider(flowStrategy.createTabProvider());
    }

    @Override
    public void start() {
        flowStarted = true;
    }

    @Override
    public List<ReconfigurationItem> getChanges() {
        return flowStrategy.getReconfigurationItems();
    }

    @Override
    public boolean isHeightRequired() {
        return flowStrategy.requiresPlacement();
    }

    @Override
    public String getRoomName() {
        return topology.room.getName();
    }

    @Override
    public void setConfig(Config config) {
        this. config = config;
    }

    @Override
    public Config getConfig() {
        // Builds a fresh config from the strategy on each call; the one stored by setConfig is
        // returned only by getSavedConfig.
        return flowStrategy.prepareConfig();
    }

    @Override
    public void setDevice(Device device) {
        this.device = device;
    }

    @Override
    public List<Test> getTests() {
        return flowStrategy.getTests();
    }

    @Override
    public Config getSavedConfig() {
        return config;
    }

    void setTabAcceptor(BeamFlowTabAcceptor acceptor) {
        tabAcceptor = acceptor;
    }

    @Override
    public boolean isValid() {
        return config != null;
    }

    public void setFlowType(BeamFlowType flowType) {
        this.flowType = flowType;
    }

    @Override
    public void initialize() {
        resetState();
    }

    public void setPendingPoints(Map<String, Point[]> pendingPoints) {
        this.pendingPoints.clear();
        this.pendingPoints.putAll(pendingPoints);
    }

    @Override
    public void reset() {
        // Re-runs only the strategy's test setup; unlike restartFlow it keeps the strategy and the
        // rest of the state.
        flowStrategy.setupTests();
    }

    @Override
    public void setDevices(List<Device> devices) {
        // Stores the caller's list reference as it is.
        beamDevices = devices;
    }

    @Override
    public void selectSensor(long timestamp) {
        lastTimestamp = timestamp;
    }
}
