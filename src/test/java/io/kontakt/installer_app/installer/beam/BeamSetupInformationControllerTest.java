/*
 * Tests values that BeamSetupInformationController derives from the room in its topology: whether
 * traffic selection is offered, the ceiling height and mounting distance, and the room id.
 * controllerWith builds each controller over a factory whose test suppliers return null and whose
 * finalizers use a KontaktCloud proxy that answers every call with null.
 */
package io.kontakt.installer_app.installer.beam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kontakt.sdk.android.cloud.KontaktCloud;
import io.kontakt.installer_app.installer.api.AppsApiCloud;
import io.kontakt.installer_app.installer.api.model.Room;
import io.kontakt.installer_app.installer.api.model.Sensor;
import io.kontakt.installer_app.installer.beam.flow_strategy.BeamFlowStrategyFactory;
import io.kontakt.installer_app.installer.beam.flow_strategy.finalizing.EmptyTrafficBeamSensorFinalizer;
import io.kontakt.installer_app.installer.beam.flow_strategy.finalizing.StandardBeamFinalizer;
import io.kontakt.installer_app.installer.common.queries.SuspendingBeaconRoomAssigner;
import io.kontakt.installer_app.installer.common.location.model.Topology;
import java.lang.reflect.Proxy;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeamSetupInformationControllerTest {

  private static Sensor sensor(String trackingId, double z) {
    Sensor sensor = new Sensor();
    sensor.setTrackingId(trackingId);
    sensor.setZ(z);
    return sensor;
  }

  private static BeamSetupInformationController controllerWith(Sensor... sensors) {
    // The dynamic proxy returns null from every KontaktCloud method, so no network is involved.
    // Any code that dereferenced a returned value would throw a NullPointerException.
    KontaktCloud cloud = (KontaktCloud) Proxy.newProxyInstance(KontaktCloud.class.getClassLoader(),
        new Class<?>[]{KontaktCloud.class}, (proxy, method, args) -> null);
    AppsApiCloud appsApi = new AppsApiCloud("http://localhost/", "key");
    // The five test suppliers return null. That is enough only as long as nothing here asks a
    // strategy to build its tests.
    BeamSetupInformationController controller = new BeamSetupInformationController(
        new BeamFlowStrategyFactory(() -> null, () -> null, () -> null, () -> null, () -> null,
            new StandardBeamFinalizer(cloud, new SuspendingBeaconRoomAssigner(appsApi)),
            new EmptyTrafficBeamSensorFinalizer(cloud, appsApi)));
    Room room = new Room(1000);
    room.setRoomNumber(12);
    room.setSensors(List.of(sensors));
    // Only the room is given to the Topology, and the other three arguments are null.
    controller.setTopology(new Topology(null, null, null, room));
    return controller;
  }

  @Test
  public void trafficSelectionIsOfferedOnlyWhenTheRoomHasASensorWithoutADevice() {
    // A sensor with a null trackingId counts as one without a device, and its presence makes
    // selection available.
    assertTrue(controllerWith(sensor("AA", 0), sensor(null, 0)).isAvailable());
    assertFalse(controllerWith(sensor("AA", 0)).isAvailable());
  }

  @Test
  public void theCeilingHeightComesFromABeamAlreadyInTheRoom() {
    // The device MAC "AA:BB" matches the sensor trackingId "aa:bb" despite the case difference.
    // That sensor's z of 3.1 m becomes the height, 310 cm, while the "other" sensor's 1.0 m is not
    // used.
    BeamSetupInformationController controller = controllerWith(sensor("other", 1.0), sensor("aa:bb", 3.1));
    controller.setDevices(List.of(com.kontakt.sdk.android.common.model.Device.builder()
        .uniqueId("b1").mac("AA:BB").build()));
    controller.measureDistance();

    assertEquals(310, controller.getHeight(), 1e-9);
    assertEquals(3.1, controller.getCeilingHeightMeters(), 1e-9);
  }

  @Test
  public void withNoKnownBeamTheCeilingIsTakenAs240Centimetres() {
    BeamSetupInformationController controller = controllerWith(sensor("other", 1.0));
    controller.measureDistance();

    // No devices are set, so no sensor matches and the 240 cm default applies.
    assertEquals(240, controller.getHeight(), 0);
    // sqrt(2) * (20 + (240 - 5 - 160) * sqrt(3))
    assertEquals(212.0, controller.getDistance(), 0.01);
  }

  @Test
  public void theRoomIdOfTheBeamIsTheRoomNumber() {
    // getRoomId returns the room number 12, not the room's id of 1000.
    assertEquals(12, controllerWith().getRoomId());
  }
}
