/*
 * Checks the starter kit controller, which holds the gateway's MAC and Wi-Fi network and the
 * sensor device's id, device and room for the whole flow. setUp resets it and fills every field.
 * The tests read derived values and check what finishConfig(), startScan() and resetState() clear.
 */
package io.kontakt.installer_app.installer.starter_kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.kontakt.sdk.android.common.model.Device;

import io.kontakt.installer_app.installer.api.model.Floor;
import io.kontakt.installer_app.installer.api.model.Gateway;
import io.kontakt.installer_app.installer.api.model.Room;
import io.kontakt.installer_app.installer.api.model.Sensor;
import io.kontakt.installer_app.installer.api.model.XyGeoPoints;
import io.kontakt.installer_app.installer.common.location.model.Topology;

import org.junit.Before;
import org.junit.Test;

/**
 * The starter kit's one controller: the Portal Light's MAC and Wi-Fi, the Portal Beam's device and
 * the room both go to, as the thirteen steps hand them on.
 */
public class StarterKitControllerTest {

    private final StarterKitController controller = new StarterKitController(null, null);
    /**
     * The topology is kept so the tests can check that the controller holds this very instance.
     */
    private Topology topology;

    @Before
    public void setUp() throws Exception {
        controller.resetState();
        controller.setMac("A1B2C3D4E5F6");
        controller.connectWifi("Office", "secret");
        controller.setSelectedUniqueId("beam-1");
        controller.setDevice(new Device.Builder().mac("0A:0B:0C:0D:0E:0F").build());
        topology = topology();
        controller.setTopology(topology);
    }

    @Test
    public void theHandTypedWifiIsThePortalLightsNetworkUntilItsConfigIsWritten() {
        assertEquals("Office", controller.getGatewayNetwork().getName());
        assertEquals("secret", controller.getGatewayNetwork().getPassword());

        controller.finishConfig();

        assertNull(controller.getGatewayNetwork());
    }

    @Test
    public void thePortalLightIsScannedForUnderItsMacPlusTwo() {
        // The twelve hex digits are split into colon-separated pairs. The device id adds two to
        // the last byte: F6 + 2 = F8.
        assertEquals("A1:B2:C3:D4:E5:F6", controller.getMacAddress());
        assertEquals("A1:B2:C3:D4:E5:F8", controller.getDeviceId());
    }

    @Test
    public void aNewPortalLightScanDropsOnlyItsMacAndWifi() {
        // startScan() clears only the gateway's MAC and network. The sensor's id and the topology
        // survive.
        controller.startScan();

        assertNull(controller.getMacAddress());
        assertNull(controller.getGatewayNetwork());
        assertEquals("beam-1", controller.getUniqueId());
        assertSame(topology, controller.getTopology());
    }

    @Test
    public void bothDevicesArePlacedInTheChosenRoom() {
        Sensor beam = controller.getSensor();
        // The tracking id is the device MAC in lower case. The room is the 2 by 2 square from (0,
        // 2) to (2, 4), whose middle is (1, 3).
        assertEquals("0a:0b:0c:0d:0e:0f", beam.getTrackingId());
        assertEquals(Long.valueOf(21), beam.getRoomId());
        assertEquals(1.0, beam.getX(), 0.0);
        assertEquals(3.0, beam.getY(), 0.0);

        // The gateway takes the given source id and the floor id of the topology's floor.
        Gateway light = controller.findGateway("pl-1");
        assertEquals("pl-1", light.getSourceId());
        assertEquals(Long.valueOf(2), light.getFloorId());
        assertEquals("Kitchen", controller.getRoomName());
    }

    @Test
    public void resettingTheFlowClearsEverything() {
        // Unlike startScan(), resetState() clears both devices' data and the topology.
        controller.resetState();

        assertNull(controller.getMacAddress());
        assertNull(controller.getGatewayNetwork());
        assertNull(controller.getUniqueId());
        assertNull(controller.getTopology());
    }

    private static Topology topology() {
        Floor floor = new Floor();
        floor.setId(2);
        // This is room 21 on floor 2. The closed polygon repeats its first point.
        Room room = new Room(21);
        room.setName("Kitchen");
        room.setRoomNumber(4);
        room.setXyGeoPoints(new XyGeoPoints(new XyGeoPoints.Geometry("Polygon",
                new double[][][]{{{0, 2}, {2, 2}, {2, 4}, {0, 4}, {0, 2}}})));
        return new Topology(null, null, floor, room);
    }
}
