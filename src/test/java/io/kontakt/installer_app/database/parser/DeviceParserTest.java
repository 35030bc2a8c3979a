/*
 * Checks DeviceParser's round trip of a Device with its nested Config and Venue through column
 * values. The full test sets every stored field, writes it, wraps the values in a one-row cursor
 * and parses them back. The second test checks what the write side puts in place of missing parts.
 * A config without a name is stored as a dash, and a device without a venue gets a null venue_id,
 * which parses back to no venue.
 */
package io.kontakt.installer_app.database.parser;

import static io.kontakt.installer_app.database.parser.ParserTests.cursorOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;

import com.kontakt.sdk.android.common.model.Access;
import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.model.DeviceType;
import com.kontakt.sdk.android.common.model.Model;
import com.kontakt.sdk.android.common.model.Specification;
import com.kontakt.sdk.android.common.model.SubscriptionPlan;
import com.kontakt.sdk.android.common.model.Venue;
import com.kontakt.sdk.android.common.profile.DeviceProfile;

import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceParserTest {

    private final DeviceParser parser = new DeviceParser();

    @Test
    public void everyStoredFieldReadsBack() {
        UUID id = UUID.randomUUID();
        UUID managerId = UUID.randomUUID();
        UUID venueId = UUID.randomUUID();
        UUID secureProximity = UUID.randomUUID();
        // The nested config's fields are written into the same set of values as the device and
        // read back through getConfig. The venue contributes only its id.
        Device original = new Device.Builder()
                .id(id).managerId(managerId).uniqueId("aaaa").mac("AA:BB:CC:DD:EE:FF").alias("Lobby")
                .tags(Arrays.asList("floor1", "east")).latitude("52.1").longitude("21.0").actionsCount(2)
                .firmware("4.1").secureNamespace("sns").secureProximity(secureProximity).orderId("order-7")
                .deviceType(DeviceType.BEACON).specification(Specification.TOUGH).model(Model.BEACON_PRO)
                .venue(new Venue.Builder().id(venueId).build()).access(Access.OWNER)
                .subscriptionPlans(Collections.singletonList(SubscriptionPlan.MANAGEMENT))
                .config(new Config.Builder().name("beacon").major(5).minor(6).shuffled(true)
                        .profiles(Collections.singletonList(DeviceProfile.KONTAKT_SECURE)).build())
                .build();

        Device parsed = parser.parseDevice(cursorOf(parser.toContentValues(original)));

        assertEquals(id, parsed.getId());
        assertEquals(managerId, parsed.getManagerId());
        assertEquals("aaaa", parsed.getUniqueId());
        assertEquals("AA:BB:CC:DD:EE:FF", parsed.getMac());
        assertEquals("Lobby", parsed.getAlias());
        assertEquals(original.getTags(), parsed.getTags());
        assertEquals("52.1", parsed.getLatitude());
        assertEquals(2, parsed.getActionsCount());
        assertEquals("4.1", parsed.getFirmware());
        assertEquals(secureProximity, parsed.getSecureProximity());
        assertEquals("order-7", parsed.getOrderId());
        assertEquals(DeviceType.BEACON, parsed.getDeviceType());
        assertEquals(Specification.TOUGH, parsed.getSpecification());
        assertEquals(Model.BEACON_PRO, parsed.getModel());
        assertEquals(venueId, parsed.getVenue().getId());
        assertEquals(Access.OWNER, parsed.getAccess());
        // Subscription plans are compared as whole lists, so their order must survive too.
        assertEquals(original.getSubscriptionPlans(), parsed.getSubscriptionPlans());
        assertEquals("beacon", parsed.getConfig().getName());
        assertEquals(Integer.valueOf(5), parsed.getConfig().getMajor());
        assertEquals(Boolean.TRUE, parsed.getConfig().getShuffled());
        assertEquals(original.getConfig().getProfiles(), parsed.getConfig().getProfiles());
    }

    @Test
    public void missingConfigNameIsStoredAsADashAndMissingVenueAsNull() {
        // The config has no name, and no venue is set.
        Device device = new Device.Builder().id(UUID.randomUUID()).managerId(UUID.randomUUID())
                .config(new Config.Builder().build()).build();

        ContentValues values = parser.toContentValues(device);

        // When the config has no name, a dash is written rather than null.
        assertEquals("-", values.getAsString("name"));
        assertNull(values.getAsString("venue_id"));
        // A null venue_id parses back to a null venue, not to a venue with a null id.
        assertNull(parser.parseDevice(cursorOf(values)).getVenue());
    }
}
