/*
 * Exercises PortalLightBulkSetupController directly: setMac turns a MAC into upper-case colon form
 * and rejects bad input with MacFormattingException, startScan clears the MAC and topology, and
 * buildGateway turns the topology's floor and room outline into a gateway.
 */
package io.kontakt.installer_app.installer.portal_light.bulk_install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import io.kontakt.installer_app.installer.api.model.Floor;
import io.kontakt.installer_app.installer.api.model.Gateway;
import io.kontakt.installer_app.installer.api.model.Room;
import io.kontakt.installer_app.installer.api.model.XyGeoPoints;
import io.kontakt.installer_app.installer.common.location.model.Topology;
import io.kontakt.installer_app.installer.common.utils.MacFormattingException;

import org.junit.Test;

/**
 * The one controller behind the bulk flow's scan, plug and location steps: each light starts from a
 * clean state and its gateway is placed in the chosen room.
 */
public class PortalLightBulkSetupControllerTest {

    private final PortalLightBulkSetupController controller = new PortalLightBulkSetupController();

    @Test
    public void aScannedMacIsKeptInColonFormAndABadOneLeavesTheLastInPlace() throws Exception {
        // Twelve bare hex digits become upper-case pairs joined by colons.
        controller.setMac("a1b2c3d4e5f6");
        assertEquals("A1:B2:C3:D4:E5:F6", controller.getMacAddress());

        try {
            // The rejected value must not replace the MAC already stored.
            controller.setMac("not a mac");
            fail();
        } catch (MacFormattingException expected) {
            assertEquals("A1:B2:C3:D4:E5:F6", controller.getMacAddress());
        }
    }

    @Test
    public void eachLightStartsFromACleanState() throws Exception {
        controller.setMac("A1:B2:C3:D4:E5:F6");
        controller.setTopology(topology());

        controller.startScan();

        assertNull(controller.getMacAddress());
        assertNull(controller.getTopology());
    }

    @Test
    public void theGatewayIsPlacedAtTheCentreOfTheChosenRoom() {
        controller.setTopology(topology());

        // The given id becomes the source id, the floor id comes from the topology, and x and y
        // are the outline means: (2+4+4+2)/4 = 3 and (1+1+2+2)/4 = 1.5.
        Gateway gateway = controller.buildGateway("pl-7");

        assertEquals("pl-7", gateway.getSourceId());
        assertEquals(Long.valueOf(12), gateway.getFloorId());
        assertEquals(3.0, gateway.getX(), 0.0);
        assertEquals(1.5, gateway.getY(), 0.0);
    }

    private static Topology topology() {
        Floor floor = new Floor();
        floor.setId(12);
        Room room = new Room(4);
        room.setXyGeoPoints(new XyGeoPoints(new XyGeoPoints.Geometry("Polygon",
                new double[][][]{{{2, 1}, {4, 1}, {4, 2}, {2, 2}, {2, 1}}})));
        // Only the floor and the room are given; the first two Topology arguments are null.
        return new Topology(null, null, floor, room);
    }
}
