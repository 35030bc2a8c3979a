/*
 * Holds the state of one reference beacon setup run and serves it to every step of the flow
 * through the many controller interfaces it implements. That state is the scanned label, the
 * chosen device, the topology, the fingerprinting flag, the completion flag, the reconfiguration
 * and the test status. startScan clears it and creates a new status holder. Later steps fill in
 * device, label and topology. reset then builds the two tests from those values, and commit drops
 * the configuration and status. getMac, proceed, reset, getSensor and getRoomName dereference
 * device or topology, so those must be set first.
 */
package io.kontakt.installer_app.installer.reference_beacon;

import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.model.Model;

import io.kontakt.installer_app.installer.api.model.Sensor;
import io.kontakt.installer_app.installer.api.model.XyGeoPoints;
import io.kontakt.installer_app.installer.common.location.model.Topology;
import io.kontakt.installer_app.installer.common.tests_engine.TestsEngineController;
import io.kontakt.installer_app.installer.common.tests_engine.status.AllTestsPerformedQuery;
import io.kontakt.installer_app.installer.common.tests_engine.status.TestStatusHolder;
import io.kontakt.installer_app.installer.common.tests_engine.test.CloudConnectivityTest;
import io.kontakt.installer_app.installer.common.tests_engine.test.Test;
import io.kontakt.installer_app.installer.common.utils.GeometryUtils;
import io.kontakt.installer_app.installer.common.utils.MacUtils;
import io.kontakt.installer_app.installer.reference_beacon.attach_to_wall.AttachReferenceController;
import io.kontakt.installer_app.installer.reference_beacon.common.reconfiguration.model.ReferenceConfiguration;
import io.kontakt.installer_app.installer.reference_beacon.fingerprinting_setup.FingerprintingSetupController;
import io.kontakt.installer_app.installer.reference_beacon.location.ReferenceBeaconLocationController;
import io.kontakt.installer_app.installer.reference_beacon.reconfiguration.ReferenceReconfigurationController;
import io.kontakt.installer_app.installer.reference_beacon.scan_code.ReferenceBeaconQrScanController;
import io.kontakt.installer_app.installer.reference_beacon.tests.ReferenceBeaconTestsTabController;
import io.kontakt.installer_app.installer.reference_beacon.tests.test.ReferenceReadallTest;
import io.kontakt.installer_app.installer.reference_beacon.upgrade.ReferenceBeaconUpgradeController;

import java.util.Arrays;
import java.util.List;

import javax.inject.Provider;

public class ReferenceBeaconController implements ReferenceBeaconQrScanController,
    ReferenceBeaconLocationController, ReferenceBeaconTestsTabController, AttachReferenceController, FingerprintingSetupController,
    ReferenceReconfigurationController, TestsEngineController, ReferenceBeaconUpgradeController {

  /**
   * Set by setCode; returned by getUniqueId and passed to the readall test as its unique id in
   * reset.
   */
  private String label;
  private Device device;
  /**
   * Null until startScan runs. Both tests built in reset share this holder; startScan and commit
   * swap in a new one, so tests built earlier keep reporting to the old holder until reset runs
   * again.
   */
  private TestStatusHolder testStatus;
  private CloudConnectivityTest cloudConnectivityTest;
  private ReferenceReadallTest readallTest;
  private Topology topology;
  /**
   * One flag serves two purposes: it is the fingerprinting setting, and reset passes it to the
   * readall test as its force-reconfigure option.
   */
  private boolean attachedToWall;
  private boolean completed;
  private ReferenceConfiguration configuration;

  private final Provider<CloudConnectivityTest> cloudTestProvider;
  private final Provider<ReferenceReadallTest> readallTestProvider;

  public ReferenceBeaconController(Provider<CloudConnectivityTest> cloudTestProvider,
      Provider<ReferenceReadallTest> readallTestProvider) {
    this.cloudTestProvider = cloudTestProvider;
    this.readallTestProvider = readallTestProvider;
  }

  @Override
  public void selectDevice(Device device) {
    this.device = device;
  }

  @Override
  public String getFirmwareVersion() {
    // Throws NullPointerException if no device has been selected or set yet.
    return device.getFirmware();
  }

  @Override
  public List<Model> getModels() {
    // Fixed list of the two models this flow accepts.
    return Arrays.asList(Model.SMART_BEACON_3, Model.ANCHOR_BEACON_2);
  }

  /**
   * Clears every per-run field but leaves the two test instances from the last reset in place;
   * they are replaced only when reset runs.
   */
  @Override
  public void startScan() {
    label = null;
    device = null;
    topology = null;
    attachedToWall = false;
    completed = false;
    configuration = null;
    testStatus = new TestStatusHolder();
  }

  @Override
  public String getMac() {
    // Normalizes the selected device's MAC; the device must be set first.
    return MacUtils.getNormalizedMac(device);
  }

  @Override
  public void setCode(String label) {
    this.label = label;
  }

  @Override
  public void setDevice(Device device) {
    // Writes the same field as selectDevice, so whichever of the two runs last wins.
    this.device = device;
  }

  @Override
  public void setTopology(Topology topology) {
    this.topology = topology;
  }

  @Override
  public Topology getTopology() {
    return topology;
  }

  @Override
  public boolean isFingerprintingEnabled() {
    return attachedToWall;
  }

  @Override
  public void setFingerprintingEnabled(boolean enabled) {
    attachedToWall = enabled;
  }

  @Override
  public List<Test> getTests() {
    // Order is readall first, then cloud. Before the first reset both entries are null.
    return Arrays.asList(readallTest, cloudConnectivityTest);
  }

  /**
   * Needs device, topology and label set and startScan already run. Otherwise getMac or proceed
   * fails, or the tests get a null label or status holder. The slot index comes from proceed, so
   * it tracks the room number at the time of this call.
   */
  @Override
  public void reset() {
    // Fresh test instances are taken from the providers; the fields keep the instances themselves
    (cloudConnectivityTest = cloudTestProvider.get())
        .setDeviceId(getMac())
        .setStatusHolder(testStatus);

    (readallTest = readallTestProvider.get())
        .setTargetMacAddress(getMac())
        .setSlotIndex(proceed())
        .setForceReconfigure(attachedToWall)
        .setUniqueId(label)
        .setStatusHolder(testStatus);
  }

  @Override
  public int proceed() {
    // The int cast narrows the room number; the readall test receives the result as its slot
    // index.
    return (int) topology.room.getRoomNumber();
  }

  @Override
  public boolean isAllPassed() {
    // Asks AllTestsPerformedQuery about the two current tests from getTests, so reset must have
    // run for the list to hold real tests.
    return new AllTestsPerformedQuery(getTests()).isAllDone();
  }

  @Override
  public void commit() {
    // Leaves label, device, topology and the fingerprinting flag as they are; only startScan
    // clears those.
    clearConfiguration();
    resetTestStatus();
  }

  @Override
  public void markCompleted() {
    completed = true;
  }

  @Override
  public boolean isComplete() {
    return completed;
  }

  @Override
  public ReferenceConfiguration getReferenceConfiguration() {
    return configuration;
  }

  @Override
  public void setReferenceConfiguration(ReferenceConfiguration referenceConfiguration) {
    configuration = referenceConfiguration;
  }

  /**
   * The sensor is placed by room id, not by the room number used as slot index. Axis 0 is X and
   * axis 1 is Y.
   */
  @Override
  public Sensor getSensor() {
    // Tracking id is the normalized MAC, so the device must be set.
    Sensor sensor = new Sensor();
    sensor.setTrackingId(getMac());
    // Needs topology set; the sensor position is the per-axis average that GeometryUtils computes
    // from the room's points.
    sensor.setRoomId(topology.room.getId());
    XyGeoPoints points = topology.room.getXyGeoPoints();
    sensor.setX(GeometryUtils.averageCoordinate(points, 0));
    sensor.setY(GeometryUtils.averageCoordinate(points, 1));
    return sensor;
  }

  @Override
  public String getUniqueId() {
    return label;
  }

  @Override
  public String getRoomName() {
    // Throws NullPointerException until setTopology has given a topology.
    return topology.room.getName();
  }

  private void clearConfiguration() {
    // Clears the completion flag together with the configuration, so isComplete reports false
    // after commit.
    completed = false;
    configuration = null;
  }

  private void resetTestStatus() {
    testStatus = new TestStatusHolder();
  }
}
