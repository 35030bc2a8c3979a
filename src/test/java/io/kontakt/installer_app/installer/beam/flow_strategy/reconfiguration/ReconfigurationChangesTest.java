/*
 * Tests the reconfiguration pieces. The occupancy and traffic change preparers compare a config
 * read from a beam with a target room number. The mandatory filter keeps only the changes that
 * must be applied. ReconfigurationItemsPreparer turns changes into display rows, and
 * BTConfigPreparer builds the config to write. The assertions compare whole lists, so the
 * preparers must emit changes in the order expected here: room number, model, packets switched on,
 * then telemetry switched on and off.
 */
package io.kontakt.installer_app.installer.beam.flow_strategy.reconfiguration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.OccupancyModel;
import com.kontakt.sdk.android.common.model.PacketType;
import com.kontakt.sdk.android.common.model.TelemetryField;
import io.kontakt.installer_app.installer.beam.flow_strategy.reconfiguration.occupancy.OccupancyReconfigurationChangePreparer;
import io.kontakt.installer_app.installer.beam.flow_strategy.reconfiguration.traffic.TrafficReconfigurationChangePreparer;
import io.kontakt.installer_app.installer.common.model.ReconfigurationItem;
import java.util.List;
import java.util.Set;
import java.util.HashSet;
import org.junit.Test;

public class ReconfigurationChangesTest {

  /**
   * Builds a config as it would be read from a beam, with the room number, occupancy model,
   * packets and telemetry fields given.
   */
  private static Config readConfig(int roomNumber, OccupancyModel model, List<PacketType> packets,
      List<TelemetryField> fields) {
    return new Config.Builder().irRoomNumber(roomNumber).occupancyModel(model).packets(packets)
        .telemetryFields(fields).build();
  }

  /**
   * A config that already meets every occupancy requirement for the given room. The extra HUMIDITY
   * field shows that unrelated telemetry is allowed.
   */
  private static Config occupancyReady(int roomNumber) {
    return readConfig(roomNumber, OccupancyModel.OCCUPANCY_1,
        List.of(PacketType.PEOPLE_DETECTION_FRAME, PacketType.KONTAKT_TLM),
        List.of(TelemetryField.OCCUPANCY, TelemetryField.HUMIDITY));
  }

  @Test
  public void aBeamThatAlreadyMatchesNeedsNoChanges() {
    // The room numbers match and nothing else is missing, so the change list is empty.
    assertTrue(new OccupancyReconfigurationChangePreparer().prepareChanges(occupancyReady(12), 12).isEmpty());
  }

  @Test
  public void occupancyChangesCoverRoomModelPacketsAndTelemetry() {
    // The room is 3 instead of 12, the model is the door model, no packets are on, and the
    // telemetry is HUMIDITY plus INOUT_COUNTER.
    Config config = readConfig(3, OccupancyModel.FOOTFALL_DOOR, List.of(),
        List.of(TelemetryField.HUMIDITY, TelemetryField.INOUT_COUNTER));

    // Both packets are switched on, OCCUPANCY is added and INOUT_COUNTER is removed. HUMIDITY is
    // left as it is.
    assertEquals(List.of(new RoomNumberChange(12), new OccupancyModelChange(OccupancyModel.OCCUPANCY_1),
        new PacketOn(PacketType.PEOPLE_DETECTION_FRAME), new PacketOn(PacketType.KONTAKT_TLM),
        new TelemetryFieldOn(TelemetryField.OCCUPANCY), new TelemetryFieldOff(TelemetryField.INOUT_COUNTER)),
        new OccupancyReconfigurationChangePreparer().prepareChanges(config, 12));
  }

  @Test
  public void trafficNeedsTheDoorModelAndCountersAndDropsOtherTelemetry() {
    // The room number already matches, so no room change is expected. KONTAKT_TLM alone satisfies
    // the traffic packets.
    Config config = readConfig(12, OccupancyModel.OCCUPANCY_1, List.of(PacketType.KONTAKT_TLM),
        List.of(TelemetryField.OCCUPANCY, TelemetryField.BLE_SCAN_RESULT, TelemetryField.HUMIDITY));

    // The traffic preparer switches the model to FOOTFALL_DOOR and adds INOUT_COUNTER. It drops
    // BLE_SCAN_RESULT but leaves OCCUPANCY and HUMIDITY as they are.
    assertEquals(List.of(new OccupancyModelChange(OccupancyModel.FOOTFALL_DOOR),
        new TelemetryFieldOn(TelemetryField.INOUT_COUNTER), new TelemetryFieldOff(TelemetryField.BLE_SCAN_RESULT)),
        new TrafficReconfigurationChangePreparer().prepareChanges(config, 12));
  }

  @Test
  public void theOccupancyModelIsNoMandatoryChange() {
    Config config = readConfig(12, OccupancyModel.UNKNOWN,
        List.of(PacketType.PEOPLE_DETECTION_FRAME, PacketType.KONTAKT_TLM), List.of(TelemetryField.OCCUPANCY));

    // With an UNKNOWN model and a matching room, nothing is mandatory. With target room 7, only
    // the room number change remains, so the model change is never among the mandatory ones.
    assertTrue(new ReconfigurationMandatoryChangesPreparer(12, new OccupancyReconfigurationChangePreparer())
        .prepareMandatoryChanges(config).isEmpty());
    assertEquals(List.of(new RoomNumberChange(7)),
        new ReconfigurationMandatoryChangesPreparer(7, new OccupancyReconfigurationChangePreparer())
            .prepareMandatoryChanges(config));
  }

  @Test
  public void itemsShowTheValueNowAndAfterwardsWithAnUnknownModelAsQuestionMark() {
    Config config = readConfig(3, OccupancyModel.UNKNOWN,
        List.of(PacketType.PEOPLE_DETECTION_FRAME, PacketType.KONTAKT_TLM), List.of(TelemetryField.OCCUPANCY));

    // Each row shows the current and new value. UNKNOWN appears as "?" and OCCUPANCY_1 as "1".
    // Packets and telemetry already match, so they produce no rows.
    assertEquals(List.of(new ReconfigurationItem("Room number", "3", "12"),
        new ReconfigurationItem("Occupancy mode", "?", "1")),
        new ReconfigurationItemsPreparer(config, 12, new OccupancyReconfigurationChangePreparer()).prepareItems());
  }

  @Test
  public void theConfigToWriteAppliesTheChangesOnTopOfWhatWasRead() {
    Config config = readConfig(3, OccupancyModel.OCCUPANCY_1, List.of(PacketType.KONTAKT_TLM),
        List.of(TelemetryField.OCCUPANCY, TelemetryField.BLE_SCAN_RESULT));

    // BTConfigPreparer applies the traffic changes on top of the config that was read.
    Config written = new BTConfigPreparer(config, 12, new TrafficReconfigurationChangePreparer()).prepareConfig();

    assertEquals(Integer.valueOf(12), written.getIrRoomNumber());
    assertEquals(OccupancyModel.FOOTFALL_DOOR, written.getOccupancyModel());
    // Packets are left as read. Telemetry is compared as a set because its order is not fixed:
    // OCCUPANCY stays, INOUT_COUNTER is added and BLE_SCAN_RESULT is gone.
    assertEquals(List.of(PacketType.KONTAKT_TLM), written.getPackets());
    assertEquals(new HashSet<>(List.of(TelemetryField.OCCUPANCY, TelemetryField.INOUT_COUNTER)),
        new HashSet<>(written.getTelemetryFields()));
  }
}
