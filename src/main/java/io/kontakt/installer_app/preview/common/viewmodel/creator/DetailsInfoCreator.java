/*
 * Builds the ordered list of view-model items that a device details screen shows for one section,
 * chosen by the Type passed to createItems. createItems dispatches to one builder per section.
 * Each builder makes a fresh list, reads the device and its config from the DeviceWrapper, and
 * calls small add helpers that each append one item with its label resource and, for editable
 * text, an input validator. Several sections depend on model or firmware: power saving appears
 * only for CARD_BEACON, temperature offset only for listed models that can transmit telemetry,
 * Eddystone items are skipped for nano or lanyard models, iBeacon items are skipped on firmware
 * 2.8 and 2.9, and readings appear only for BEACON_PRO. The class keeps no mutable state, so calls
 * may come in any order.
 */
package io.kontakt.installer_app.preview.common.viewmodel.creator;

import android.content.Context;

import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.model.Model;
import com.kontakt.sdk.android.common.model.PacketType;
import com.kontakt.sdk.android.common.model.PowerSaving;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.model.DeviceWrapper;
import io.kontakt.installer_app.common.utils.DeviceUtilsWrapper;
import io.kontakt.installer_app.preview.common.viewmodel.BaseViewModelItem;
import io.kontakt.installer_app.preview.common.viewmodel.BooleanViewModelItem;
import io.kontakt.installer_app.preview.common.viewmodel.DisabledStringViewModelItem;
import io.kontakt.installer_app.preview.common.viewmodel.ItemType;
import io.kontakt.installer_app.preview.common.viewmodel.PacketsViewModelItem;
import io.kontakt.installer_app.preview.common.viewmodel.RssiViewModelItem;
import io.kontakt.installer_app.preview.common.viewmodel.SensorsViewModelItem;
import io.kontakt.installer_app.preview.common.viewmodel.StringViewModelItem;
import io.kontakt.installer_app.preview.common.viewmodel.TagsViewModelItem;
import io.kontakt.installer_app.preview.common.viewmodel.TxPowerViewModelItem;
import io.kontakt.installer_app.preview.domain.validation.TextValidator;
import io.kontakt.installer_app.preview.domain.validation.ValidatorsFactory;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public final class DetailsInfoCreator {

    /**
     * Models for which generalItems offers a temperature offset field, provided telemetry is also
     * possible; the same five models get the higher advertising interval minimum in
     * addAdvertisingInterval.
     */
    private static final EnumSet<Model> temperatureOffsetModels =
        EnumSet.of(Model.BEACON_PRO, Model.TAG_BEACON, Model.SMART_BEACON_3, Model.HEAVY_DUTY_BEACON,
            Model.CARD_BEACON_2);

    /**
     * Section selector for createItems; each constant maps to one builder, and READINGS, IBEACON
     * and EDDYSTONE can yield an empty list.
     */
    public enum Type {
        READINGS,
        GENERAL,
        IBEACON,
        EDDYSTONE,
        FIRMWARE
    }

    /**
     * Appends the editable advertising interval, whose validator bound depends on the model. For
     * example, CARD_BEACON_2 builds its validator with 100, while CARD_BEACON falls to the default
     * and gets 20.
     */
    private static void addAdvertisingInterval(List<BaseViewModelItem> baseViewModelItems, String value,
                                               Model deviceModel) {
        int minInterval;
        // The five cases fall through to share one assignment; every model not named takes the
        // default.
        switch (deviceModel) {
            case BEACON_PRO:
            case TAG_BEACON:
            case SMART_BEACON_3:
            case HEAVY_DUTY_BEACON:
            case CARD_BEACON_2:
                minInterval = 100;
                break;
            default:
                minInterval = 20;
        }

        TextValidator validator = ValidatorsFactory.createIntervalValidator(minInterval);
        baseViewModelItems.add(
            new StringViewModelItem(
                ItemType.ADVERTISING,
                R.string.devices_device_details_advertising_interval,
                value,
                validator
            )
        );
    }

    /**
     * Appends the alias item, which passes an extra false flag to StringViewModelItem, unlike the
     * other string items here. generalItems passes an empty string rather than null when the
     * device has no alias.
     */
    private static void addAlias(List<BaseViewModelItem> baseViewModelItems, String value) {
        baseViewModelItems.add(
            new StringViewModelItem(
                ItemType.ALIAS,
                R.string.devices_device_details_alias,
                value,
                ValidatorsFactory.createAliasValidator(),
                false
            )
        );
    }

    /**
     * Appends the Bluetooth name with surrounding whitespace trimmed, checked by a max length
     * validator of 16. value must not be null, because trim is called on it directly.
     */
    private static void addBluetoothName(List<BaseViewModelItem> baseViewModelItems, String value) {
        baseViewModelItems.add(
            new StringViewModelItem(
                ItemType.BLUETOOTH_NAME,
                R.string.devices_name,
                value.trim(),
                ValidatorsFactory.createMaxLengthValidator(16, "Name could not be empty or longer than 16 chars")
            )
        );
    }

    /**
     * Firmware revision uses the disabled string item with createAnyValidator, the same pairing as
     * the MAC address.
     */
    private static void addFirmware(List<BaseViewModelItem> baseViewModelItems, String value) {
        baseViewModelItems.add(
            new DisabledStringViewModelItem(
                ItemType.FIRMWARE,
                R.string.devices_device_details_firmware_revision,
                value,
                ValidatorsFactory.createAnyValidator()
            )
        );
    }

    /**
     * Eddystone instance id, checked by a hex validator built with 12; the namespace uses 20.
     */
    private static void addInstance(List<BaseViewModelItem> baseViewModelItems, String value) {
        baseViewModelItems.add(
            new StringViewModelItem(
                ItemType.INSTANCE,
                R.string.devices_device_instance,
                value,
                ValidatorsFactory.createHexValidator(12)
            )
        );
    }

    private static void addMacAddress(List<BaseViewModelItem> baseViewModelItems, String value) {
        baseViewModelItems.add(
            new DisabledStringViewModelItem(
                ItemType.MAC_ADDRESS,
                R.string.devices_device_details_mac,
                value,
                ValidatorsFactory.createAnyValidator()
            )
        );
    }

    /**
     * Major is turned into its decimal string and bounded to 0 through 0xFFFF (65535), the
     * unsigned 16-bit range; minor uses the same bounds.
     */
    private static void addMajor(List<BaseViewModelItem> baseViewModelItems, int value) {
        baseViewModelItems.add(
            new StringViewModelItem(
                ItemType.MAJOR,
                R.string.devices_device_details_major,
                String.valueOf(value),
                ValidatorsFactory.createRangeValidator(0, 0xFFFF)
            )
        );
    }

    private static void addMinor(List<BaseViewModelItem> baseViewModelItems, int value) {
        baseViewModelItems.add(
            new StringViewModelItem(
                ItemType.MINOR,
                R.string.devices_device_details_minor,
                String.valueOf(value),
                ValidatorsFactory.createRangeValidator(0, 0xFFFF)
            )
        );
    }

    private static void addNamespace(List<BaseViewModelItem> baseViewModelItems, String value) {
        baseViewModelItems.add(
            new StringViewModelItem(
                ItemType.NAMESPACE,
                R.string.devices_device_namespace,
                value,
                ValidatorsFactory.createHexValidator(20)
            )
        );
    }

    /**
     * The packets item receives the model and firmware along with the packet list.
     */
    private static void addPackets(List<BaseViewModelItem> baseViewModelItems,
                                   List<PacketType> packets,
                                   Model deviceModel,
                                   String firmware) {
        baseViewModelItems.add(
            new PacketsViewModelItem(
                packets,
                deviceModel,
                firmware
            )
        );
    }

    /**
     * Adds a power saving toggle only when the model is CARD_BEACON; for any other model nothing
     * is appended.
     */
    private static void addPowerSaving(List<BaseViewModelItem> baseViewModelItems,
                                       Device device,
                                       Config config) {
        PowerSaving powerSaving = config.getPowerSaving();
        // On only when a PowerSaving object exists and has at least one feature, so a null object
        // and an empty feature set both show off.
        boolean status = powerSaving != null && !powerSaving.getFeatures().isEmpty();

        switch (device.getModel()) {
            case CARD_BEACON:
                baseViewModelItems.add(
                    new BooleanViewModelItem(
                        ItemType.POWER_SAVING,
                        R.string.devices_power_saving,
                        status,
                        ValidatorsFactory.createAnyValidator()
                    )
                );
                break;
        }
    }

    private static void addProximity(List<BaseViewModelItem> baseViewModelItems, String value) {
        baseViewModelItems.add(
            new StringViewModelItem(
                ItemType.PROXIMITY,
                R.string.devices_device_details_proximity_uuid,
                value,
                ValidatorsFactory.createUuidValidator()
            )
        );
    }

    /**
     * Shared by both sections: Eddystone passes the 0 m list with RSSI_0M, iBeacon the 1 m list
     * with RSSI_1M.
     */
    private static void addRssi(List<BaseViewModelItem> baseViewModelItems,
                                List<Integer> valuesList,
                                RssiViewModelItem.Type type) {
        baseViewModelItems.add(
            new RssiViewModelItem(
                type,
                valuesList
            )
        );
    }

    /**
     * The sensors item takes the whole wrapper rather than single values.
     */
    private static void addSensors(List<BaseViewModelItem> baseViewModelItems, DeviceWrapper deviceWrapper) {
        baseViewModelItems.add(
            new SensorsViewModelItem(deviceWrapper)
        );
    }

    /**
     * The shuffling toggle reflects config.isShuffled() and is added for every model, including
     * lanyard and nano.
     */
    private static void addShuffling(List<BaseViewModelItem> baseViewModelItems,
                                     Config config,
                                     Device device) {
        BaseViewModelItem<Boolean> shuffledViewModelItem =
            new BooleanViewModelItem(
                ItemType.SHUFFLING,
                R.string.devices_shuffled,
                config.isShuffled(),
                ValidatorsFactory.createAnyValidator()
            );
        // Selectable only when isLanyardOrNano returns false for the model, so lanyard and nano
        // devices show the value but cannot change it.
        shuffledViewModelItem.setSelectable(!DeviceUtilsWrapper.isLanyardOrNano(device.getModel()));
        baseViewModelItems.add(shuffledViewModelItem);
    }

    private static void addTags(List<BaseViewModelItem> baseViewModelItems) {
        baseViewModelItems.add(
            new TagsViewModelItem()
        );
    }

    /**
     * Temperature offset is edited as text and bounded to -128 through 127, the signed 8-bit
     * range.
     */
    private static void addTemperatureOffset(List<BaseViewModelItem> baseViewModelItems, int value) {
        baseViewModelItems.add(
            new StringViewModelItem(
                ItemType.TEMPERATURE_OFFSET,
                R.string.devices_device_details_temperature_offset,
                String.valueOf(value),
                ValidatorsFactory.createRangeValidator(-128, 127)
            )
        );
    }

    private static void addTxPower(List<BaseViewModelItem> baseViewModelItems, int txPower, Model deviceModel) {
        baseViewModelItems.add(
            new TxPowerViewModelItem(txPower, deviceModel)
        );
    }

    private static void addUrl(List<BaseViewModelItem> baseViewModelItems, String value) {
        baseViewModelItems.add(
            new StringViewModelItem(
                ItemType.URL,
                R.string.devices_device_url,
                value,
                ValidatorsFactory.createEddystoneUrlValidator()
            )
        );
    }

    /**
     * Builds the general section in a fixed order: MAC, tags, name, interval, tx power, packets,
     * optional power saving, optional temperature offset, shuffling, alias. context is used here
     * only to fetch the fallback text for an unknown MAC.
     */
    private static List<BaseViewModelItem> generalItems(Context context, DeviceWrapper deviceWrapper) {
        List<BaseViewModelItem> baseViewModelItems = new ArrayList<>();
        Device device = deviceWrapper.getDevice();
        Config config = device.getConfig();

        String macAddr = device.getMac();
        // A null MAC becomes the localized unknown string, so the MAC item never receives null.
        String macValue = (macAddr == null) ?
            context.getString(R.string.unknown) :
            macAddr;

        addMacAddress(baseViewModelItems, macValue);
        addTags(baseViewModelItems);
        // config.getName() must not be null here, since addBluetoothName trims it.
        addBluetoothName(baseViewModelItems, config.getName());
        // The interval is passed as a string; the model picks the validator minimum inside
        // addAdvertisingInterval.
        addAdvertisingInterval(baseViewModelItems, String.valueOf(config.getInterval()), device.getModel());
        addTxPower(baseViewModelItems, config.getTxPower(), deviceWrapper.getDevice().getModel());
        addPackets(baseViewModelItems, config.getPackets(), device.getModel(), device.getFirmware());
        addPowerSaving(baseViewModelItems, device, config);

        Model model = device.getModel();

        // Both conditions must hold: a TAG_BEACON for which canTransmitTelemetry returns false
        // gets no offset field, and neither does a telemetry-capable model outside the set.
        if (DeviceUtilsWrapper.canTransmitTelemetry(device) && temperatureOffsetModels.contains(model)) {
            int temperature = config.getTemperatureOffset();

            // 127 is shown as no offset
            if (temperature == 127) {
                // For example, a stored 127 is displayed as 0, while -5 or 126 pass through
                // unchanged.
                temperature = 0;
            }

            addTemperatureOffset(baseViewModelItems, temperature);
        }

        addShuffling(baseViewModelItems, config, device);

        String aliasValue = device.getAlias();
        addAlias(baseViewModelItems, aliasValue != null ? aliasValue : "");

        return baseViewModelItems;
    }

    /**
     * Eddystone section: namespace, instance, URL and RSSI at 0 m in that order, or an empty list
     * for nano and lanyard models.
     */
    private static List<BaseViewModelItem> eddystoneItems(DeviceWrapper deviceWrapper) {
        List<BaseViewModelItem> baseViewModelItems = new ArrayList<>();

        boolean isNotNanoOrLanyard = DeviceUtilsWrapper.isNotNanoOrLanyard(deviceWrapper.getDevice().getModel());
        if (isNotNanoOrLanyard) {
            Config eddystoneConfig = deviceWrapper.getDevice().getConfig();

            addNamespace(baseViewModelItems, eddystoneConfig.getNamespace());
            addInstance(baseViewModelItems, eddystoneConfig.getInstanceId());
            addUrl(baseViewModelItems, eddystoneConfig.getUrl());
            addRssi(baseViewModelItems, eddystoneConfig.getRssi0m(), RssiViewModelItem.Type.RSSI_0M);
        }

        return baseViewModelItems;
    }

    private static List<BaseViewModelItem> firmwareItems(DeviceWrapper deviceWrapper) {
        List<BaseViewModelItem> baseViewModelItems = new ArrayList<>();
        addFirmware(baseViewModelItems, deviceWrapper.getDevice().getFirmware());
        return baseViewModelItems;
    }

    /**
     * iBeacon section: proximity UUID, major, minor and RSSI at 1 m, or an empty list when
     * firmware is exactly "2.8" or "2.9".
     */
    private static List<BaseViewModelItem> ibeaconItems(DeviceWrapper deviceWrapper) {
        List<BaseViewModelItem> baseViewModelItems = new ArrayList<>();
        Device device = deviceWrapper.getDevice();
        Config ibeaconConfig = device.getConfig();
        String firmware = device.getFirmware();
        // Exact string equality with the literal first, so a null firmware or "2.8.1" matches
        // neither version and the items are still added.
        if (!"2.8".equals(firmware) && !"2.9".equals(firmware)) {
            // getProximity() must not be null, because toString is called on it.
            addProximity(baseViewModelItems, ibeaconConfig.getProximity().toString());
            addMajor(baseViewModelItems, ibeaconConfig.getMajor());
            addMinor(baseViewModelItems, ibeaconConfig.getMinor());
            addRssi(baseViewModelItems, ibeaconConfig.getRssi1m(), RssiViewModelItem.Type.RSSI_1M);
        }

        return baseViewModelItems;
    }

    /**
     * Readings hold a single sensors item for BEACON_PRO; every other model gets an empty list.
     */
    private static List<BaseViewModelItem> readingsItems(DeviceWrapper deviceWrapper) {
        List<BaseViewModelItem> baseViewModelItems = new ArrayList<>();
        Model model = deviceWrapper.getDevice().getModel();

        if (model == Model.BEACON_PRO) {
            addSensors(baseViewModelItems, deviceWrapper);
        }

        return baseViewModelItems;
    }

    /**
     * Returns a newly built list for the requested section on each call. A null infoType throws
     * from the switch itself; the default branch is reached only by a constant with no case above.
     */
    public static List<BaseViewModelItem> createItems(Context context,
                                                      DeviceWrapper deviceWrapper,
                                                      Type infoType) {
        List<BaseViewModelItem> baseViewModelItems;

        switch (infoType) {
            case GENERAL:
                baseViewModelItems = generalItems(context, deviceWrapper);
                break;
            case IBEACON:
                baseViewModelItems = ibeaconItems(deviceWrapper);
                break;
            case EDDYSTONE:
                baseViewModelItems = eddystoneItems(deviceWrapper);
                break;
            case FIRMWARE:
                baseViewModelItems = firmwareItems(deviceWrapper);
                break;
            case READINGS:
                baseViewModelItems = readingsItems(deviceWrapper);
                break;
            default:
                throw new IllegalArgumentException("Not supported type");
        }

        return baseViewModelItems;
    }
}
