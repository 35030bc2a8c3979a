/*
 * Tests BeamFlowStrategyFactory and the strategies it creates. It checks which class each flow
 * type gets, when a room beam needs placement, the order of the test list for each flow, and the
 * reconfiguration items and config to write. createStrategy receives only a flow type, yet the
 * strategies answer from the state set on the controller built over this factory in setUp. That
 * state is the selected unique id, the device and a room numbered 12.
 */
package io.kontakt.installer_app.installer.beam.flow_strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.model.OccupancyModel;
import com.kontakt.sdk.android.common.model.PacketType;
import com.kontakt.sdk.android.common.model.TelemetryField;
import io.kontakt.installer_app.installer.api.AppsApiCloud;
import io.kontakt.installer_app.installer.api.model.Room;
import io.kontakt.installer_app.installer.beam.BeamFlowType;
import io.kontakt.installer_app.installer.beam.BeamSetupInformationController;
import io.kontakt.installer_app.installer.beam.flow_strategy.finalizing.EmptyTrafficBeamSensorFinalizer;
import io.kontakt.installer_app.installer.beam.flow_strategy.finalizing.StandardBeamFinalizer;
import io.kontakt.installer_app.installer.common.beam_tests.BeamConfigurationTest;
import io.kontakt.installer_app.installer.common.beam_tests.BeamPDFTest;
import io.kontakt.installer_app.installer.common.beam_tests.BeamTrafficTest;
import io.kontakt.installer_app.installer.common.beam_tests.TrafficPluggedInTest;
import io.kontakt.installer_app.installer.common.location.model.Topology;
import io.kontakt.installer_app.installer.common.model.ReconfigurationItem;
import io.kontakt.installer_app.installer.common.queries.SuspendingBeaconRoomAssigner;
import io.kontakt.installer_app.installer.common.tests_engine.test.CloudConnectivityTest;
import io.kontakt.installer_app.installer.common.tests_engine.test.Test;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeamFlowStrategyTest {

  private BeamFlowStrategyFactory factory;
  private BeamSetupInformationController controller;

  @Before
  public void setUp() {
    // Every call on the proxied KontaktCloud returns null, which keeps the finalizers away from
    // any real cloud.
    KontaktCloud cloud = (KontaktCloud) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[]{KontaktCloud.class}, (proxy, method, args) -> null);
    AppsApiCloud appsApi = new AppsApiCloud("http://localhost/", "key");
    // The suppliers, in constructor order, produce the traffic, configuration, connectivity, PDF
    // and plugged-in tests, with their dependencies left null. They are followed by the standard
    // and empty-traffic finalizers.
    factory = new BeamFlowStrategyFactory(
        () -> new BeamTrafficTest(null),
        () -> new BeamConfigurationTest(null, null),
        () -> new CloudConnectivityTest(null, appsApi),
        () -> new BeamPDFTest(null),
        () -> new TrafficPluggedInTest(null),
        new StandardBeamFinalizer(cloud, new SuspendingBeaconRoomAssigner(appsApi)),
        new EmptyTrafficBeamSensorFinalizer(cloud, appsApi));
    controller = new BeamSetupInformationController(factory);
    // The selected unique id "own" matches the uniqueId of the device set next, so the controller
    // treats that device as the beam being installed.
    controller.setSelectedUniqueId("own");
    controller.setDevice(Device.builder().uniqueId("own").mac("AA:BB:CC:DD:EE:FF").build());
    Room room = new Room(1000);
    room.setName("Lab");
    room.setRoomNumber(12);
    // The room number 12 set above is the target value that the reconfiguration assertions expect.
    controller.setTopology(new Topology(null, null, null, room));
  }

  /**
   * Maps tests to their classes so that the order of a test list can be compared with a plain list
   * of expected classes.
   */
  private static List<Class<?>> classesOf(List<Test> tests) {
    List<Class<?>> classes = new ArrayList<>();
    for (Test test : tests) {
      classes.add(test.getClass());
    }
    return classes;
  }

  @org.junit.Test
  public void eachFlowTypeGetsItsOwnStrategy() {
    assertEquals(BeamRoomStrategy.class, factory.createStrategy(BeamFlowType.ROOM).getClass());
    assertEquals(BeamWorkstationStrategy.class, factory.createStrategy(BeamFlowType.WORKSTATION).getClass());
    assertEquals(BeamTrafficStrategy.class, factory.createStrategy(BeamFlowType.TRAFFIC).getClass());
  }

  @org.junit.Test
  public void aRoomBeamIsPlacedOnlyWhileNoOtherBeamSharesTheRoom() {
    BeamFlowStrategy strategy = factory.createStrategy(BeamFlowType.ROOM);
    // A mutable list is needed because the test adds a second beam after handing it to the
    // controller.
    List<Device> beams = new ArrayList<>(List.of(Device.builder().uniqueId("own").mac("AA").build()));
    controller.setDevices(beams);
    // With only the own beam in the list, placement is required.
    assertTrue(strategy.requiresPlacement());

    beams.add(Device.builder().uniqueId("other").mac("BB").build());
    // Adding a beam to the same list changes the answer without calling setDevices again, so the
    // controller works on the list it was given.
    assertFalse(strategy.requiresPlacement());
  }

  @org.junit.Test
  public void trafficTestsStartWithThePowerCheckAndEndWithTheCounting() {
    BeamFlowStrategy strategy = factory.createStrategy(BeamFlowType.TRAFFIC);
    strategy.setupTests();

    // The traffic flow puts the plugged-in check first and the traffic count last.
    assertEquals(List.of(TrafficPluggedInTest.class, BeamConfigurationTest.class, CloudConnectivityTest.class,
        BeamTrafficTest.class), classesOf(strategy.getTests()));
    // The room flow has neither the plugged-in check nor the traffic count, and ends with the PDF
    // test.
    assertEquals(List.of(BeamConfigurationTest.class, CloudConnectivityTest.class, BeamPDFTest.class),
        classesOf(setUpTests(BeamFlowType.ROOM)));
  }

  /**
   * Builds a fresh strategy on every call and returns its tests after setupTests has filled them.
   */
  private List<Test> setUpTests(BeamFlowType type) {
    BeamFlowStrategy strategy = factory.createStrategy(type);
    strategy.setupTests();
    return strategy.getTests();
  }

  @org.junit.Test
  public void changesAreWorkedOutFromTheConfigReadFromTheBeamAndTheRoomNumber() {
    // This is the config as read from the beam: room number 3, model OCCUPANCY_1, both occupancy
    // packets and the OCCUPANCY telemetry field.
    controller.setConfig(new Config.Builder().irRoomNumber(3).occupancyModel(OccupancyModel.OCCUPANCY_1)
        .packets(List.of(PacketType.PEOPLE_DETECTION_FRAME, PacketType.KONTAKT_TLM))
        .telemetryFields(List.of(TelemetryField.OCCUPANCY)).build());

    // Only the room number differs from what the flow needs, so one item shows it going from "3"
    // to "12".
    assertEquals(List.of(new ReconfigurationItem("Room number", "3", "12")),
        factory.createStrategy(BeamFlowType.WORKSTATION).getReconfigurationItems());
    // The config to write takes the room number from the topology's room, which is 12.
    assertEquals(Integer.valueOf(12), factory.createStrategy(BeamFlowType.ROOM).prepareConfig().getIrRoomNumber());
  }
}
