/*
 * Checks the state the reference beacon controller carries between steps. setUp begins a scan,
 * then sets a code, a device and a room topology. The tests read the derived sensor and room
 * number, and check what commit() and startScan() clear and what they keep.
 */
package io.kontakt.installer_app.installer.reference_beacon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.Device;

import io.kontakt.installer_app.installer.api.model.Room;
import io.kontakt.installer_app.installer.api.model.Sensor;
import io.kontakt.installer_app.installer.api.model.XyGeoPoints;
import io.kontakt.installer_app.installer.common.location.model.Topology;
import io.kontakt.installer_app.installer.reference_beacon.common.reconfiguration.model.ReferenceConfiguration;

import org.junit.Before;
import org.junit.Test;

/**
 * The state one reference beacon's setup carries from step to step: where the beacon is placed and
 * what a new location or a new scan resets.
 */
public class ReferenceBeaconControllerTest {

    private final ReferenceBeaconController controller = new ReferenceBeaconController(null, null);

    @Before
    public void setUp() {
        // startScan() has to run first: as the last test shows, it clears the code and topology,
        // so calling it after the setters would undo them.
        controller.startScan();
        controller.setCode("ref-1");
        controller.selectDevice(new Device.Builder().mac("AA:BB:CC:00:11:22").firmware("2.3.3").build());
        controller.setTopology(topology(41, 3));
    }

    @Test
    public void theBeaconIsPlacedAtTheCentreOfItsRoom() {
        Sensor sensor = controller.getSensor();

        // The tracking id is the device MAC in lower case. The position is the middle of the 4 by
        // 2 room: x from 0 to 4 gives 2, and y from 0 to 2 gives 1.
        assertEquals("aa:bb:cc:00:11:22", sensor.getTrackingId());
        assertEquals(Long.valueOf(41), sensor.getRoomId());
        assertEquals(2.0, sensor.getX(), 0.0);
        assertEquals(1.0, sensor.getY(), 0.0);
    }

    @Test
    public void theRoomNumberIsTheBeaconsSlot() {
        // proceed() yields the room number as an int. That is 3 here, and for (1L << 32) + 5 only
        // the low 32 bits survive, giving 5.
        assertEquals(3, controller.proceed());
        controller.setTopology(topology(41, (1L << 32) + 5));
        assertEquals(5, controller.proceed());
    }

    @Test
    public void committingALocationDropsTheReadConfigurationOnly() {
        controller.setReferenceConfiguration(new ReferenceConfiguration(new Config.Builder().build(), false));
        controller.markCompleted();
        controller.setFingerprintingEnabled(true);
        Topology topology = controller.getTopology();

        // commit() drops the read configuration and the completed flag, while the topology, the
        // fingerprinting choice and the code stay.
        controller.commit();

        assertNull(controller.getReferenceConfiguration());
        assertFalse(controller.isComplete());
        assertSame(topology, controller.getTopology());
        assertTrue(controller.isFingerprintingEnabled());
        assertEquals("ref-1", controller.getUniqueId());
    }

    @Test
    public void aNewScanForgetsThePreviousBeacon() {
        controller.setFingerprintingEnabled(true);
        controller.markCompleted();

        // A new scan resets the code, topology, fingerprinting choice and completion, so nothing
        // from the previous beacon carries over.
        controller.startScan();

        assertNull(controller.getUniqueId());
        assertNull(controller.getTopology());
        assertFalse(controller.isFingerprintingEnabled());
        assertFalse(controller.isComplete());
    }

    private static Topology topology(long roomId, long roomNumber) {
        Room room = new Room(roomId);
        room.setName("Lab");
        room.setRoomNumber(roomNumber);
        room.setXyGeoPoints(new XyGeoPoints(new XyGeoPoints.Geometry("Polygon",
                new double[][][]{{{0, 0}, {4, 0}, {4, 2}, {0, 2}, {0, 0}}})));
        return new Topology(null, null, null, room);
    }
}
