/*
 * Holds the state of one starter-kit installation and presents it through six controller
 * interfaces, so every setup screen handed this object reads and writes the same fields. Wi-Fi
 * credentials become a Network, a scanned MAC is parsed and stored, and the location and scan
 * steps supply the topology and the device. getSensor, getRoomName, findGateway and reset all read
 * topology, so setTopology must run before them. reset builds fresh beam and cloud tests wired to
 * the shared TestStatusHolder, which isAllPassed then queries through getTests. resetState clears
 * every field except the test instances.
 */
package io.kontakt.installer_app.installer.starter_kit;

import android.util.Log;

import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.model.Network;

import io.kontakt.installer_app.installer.api.model.Gateway;
import io.kontakt.installer_app.installer.api.model.Sensor;
import io.kontakt.installer_app.installer.api.model.XyGeoPoints;
import io.kontakt.installer_app.installer.common.location.model.Topology;
import io.kontakt.installer_app.installer.common.scan_beam.BeamQrScanController;
import io.kontakt.installer_app.installer.common.scan_pl.PortalLightQrScanController;
import io.kontakt.installer_app.installer.common.tests_engine.status.AllTestsPerformedQuery;
import io.kontakt.installer_app.installer.common.tests_engine.status.TestStatusHolder;
import io.kontakt.installer_app.installer.common.tests_engine.test.CloudConnectivityTest;
import io.kontakt.installer_app.installer.common.tests_engine.test.Test;
import io.kontakt.installer_app.installer.common.utils.GeometryUtils;
import io.kontakt.installer_app.installer.common.utils.MacFormattingException;
import io.kontakt.installer_app.installer.common.utils.MacUtils;
import io.kontakt.installer_app.installer.starter_kit.beam_tests.StarterBeamTestsController;
import io.kontakt.installer_app.installer.starter_kit.beam_tests.test.BeamConfigurationApplicationTest;
import io.kontakt.installer_app.installer.starter_kit.config.PortalLightStarterController;
import io.kontakt.installer_app.installer.starter_kit.location.StarterKitLocationController;
import io.kontakt.installer_app.installer.starter_kit.wifi_setup.ManualWifiController;

import java.util.Arrays;
import java.util.List;

import javax.inject.Provider;

public class StarterKitController implements ManualWifiController, PortalLightStarterController, PortalLightQrScanController,
        BeamQrScanController, StarterKitLocationController, StarterBeamTestsController {

    /**
     * reset asks these providers for its test instances, so each setup of the tests goes through
     * the injected providers rather than reusing an earlier instance.
     */
    private final Provider<BeamConfigurationApplicationTest> beamConfigTestProvider;
    private final Provider<CloudConnectivityTest> cloudConnectivityTestProvider;
    private Topology topology;
    private String label;
    /**
     * Shared by both tests; commit, initialize and resetState each replace it, and tests built by
     * an earlier reset keep pointing at the holder they were given.
     */
    private TestStatusHolder testStatusHolder;
    private Device device;
    private BeamConfigurationApplicationTest beamConfigTest;
    private CloudConnectivityTest cloudConnectivityTest;
    /**
     * Holds the parsed form of the scanned MAC; clearMac, startScan and resetState set it back to
     * null.
     */
    private String macAddress;
    private Network network;

    public StarterKitController(Provider<BeamConfigurationApplicationTest> beamConfigTestProvider,
                                Provider<CloudConnectivityTest> cloudConnectivityTestProvider) {
        this.beamConfigTestProvider = beamConfigTestProvider;
        this.cloudConnectivityTestProvider = cloudConnectivityTestProvider;
    }

    private void createTestStatus() {
        testStatusHolder = new TestStatusHolder();
    }

    /**
     * Needs both setDevice and setTopology first. The tracking id is the device's normalized MAC,
     * and X/Y are the averages of the room's geo points on axis 0 and axis 1.
     */
    @Override
    public Sensor getSensor() {
        final Sensor sensor = new Sensor();
        sensor.setTrackingId(getModel());
        sensor.setRoomId(topology.room.getId());

        final XyGeoPoints xyGeoPoints = topology.room.getXyGeoPoints();
        sensor.setX(GeometryUtils.averageCoordinate(xyGeoPoints, 0));
        sensor.setY(GeometryUtils.averageCoordinate(xyGeoPoints, 1));

        return sensor;
    }

    @Override
    public void setSelectedUniqueId(final String id) {
        label = id;
    }

    @Override
    public String getMacAddress() {
        return macAddress;
    }

    @Override
    public Topology getTopology() {
        return topology;
    }

    @Override
    public void clearMac() {
        macAddress = null;
    }

    @Override
    public String getUniqueId() {
        return label;
    }

    /**
     * If parseMac throws MacFormattingException the assignment never happens, so the previously
     * stored MAC stays in place.
     */
    @Override
    public void setMac(String mac) throws MacFormattingException {
        macAddress = MacUtils.parseMac(mac);
    }

    @Override
    public void setTopology(Topology topology) {
        this.topology = topology;
    }

    @Override
    public void connectWifi(String ssid, String wifiPassword) {
        network = new Network.Builder()
                .name(ssid)
                .password(wifiPassword)
                .build();
    }

    /**
     * Derived from the device, not from the scanned MAC, so setDevice must run first; the same
     * value serves as the sensor tracking id and the cloud test's device id.
     */
    @Override
    public String getModel() {
        return MacUtils.getNormalizedMac(device);
    }

    @Override
    public Network getGatewayNetwork() {
        return network;
    }

    @Override
    public boolean isAllPassed() {
        return new AllTestsPerformedQuery(getTests()).isAllDone();
    }

    @Override
    public void commit() {
        createTestStatus();
    }

    /**
     * Clears only the network; the scanned MAC stays available for later steps.
     */
    @Override
    public void finishConfig() {
        network = null;
    }

    @Override
    public void startScan() {
        macAddress = null;
        network = null;
    }

    /**
     * Derives the id from the scanned MAC via incrementMac instead of returning the MAC as stored.
     */
    @Override
    public String getDeviceId() {
        return MacUtils.incrementMac(macAddress);
    }

    @Override
    public String getRoomName() {
        return topology.room.getName();
    }

    /**
     * Wider than initialize: besides the label, status holder and device, it also drops topology,
     * MAC and network, and starts a fresh flow.
     */
    public void resetState() {
        topology = null;
        label = null;
        testStatusHolder = new TestStatusHolder();
        device = null;
        macAddress = null;
        network = null;
    }

    /**
     * Builds a gateway from the current floor and room with the given id; no lookup is done.
     */
    @Override
    public Gateway findGateway(final String id) {
        return new Gateway(topology.floor, topology.room, id);
    }

    @Override
    public void setDevice(final Device device) {
        this.device = device;
    }

    /**
     * The order is beam configuration test first, then cloud connectivity, matching the order
     * reset creates them.
     */
    @Override
    public List<Test> getTests() {
        return Arrays.asList(
                beamConfigTest,
                cloudConnectivityTest);
    }

    @Override
    public void initialize() {
        label = null;
        testStatusHolder = new TestStatusHolder();
        device = null;
    }

    // Creates fresh beam tests for the current room and device, sharing one status holder
    @Override
    public void reset() {
        Log.d(StarterKitController.class.getSimpleName(), "Setting up beam tests");
        beamConfigTest = beamConfigTestProvider.get();
        beamConfigTest
                .setRoomNumber(topology.room.getRoomNumber())
                .setUniqueId(label)
                .setStatusHolder(testStatusHolder);

        // getModel reads the device, so setDevice must have run before this; the test gets the
        // same status holder as the beam test.
        cloudConnectivityTest = cloudConnectivityTestProvider.get();
        cloudConnectivityTest
                .setDeviceId(getModel())
                .setStatusHolder(testStatusHolder);
    }
}
