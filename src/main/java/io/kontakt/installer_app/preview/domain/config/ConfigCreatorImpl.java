/*
 * Turns the preview screen's edited items into a Config and hands Config objects to a
 * SecureConfigCreator on a background executor. createConfig runs on the caller's thread: it first
 * locates the shuffling item, then copies each changed item with a non-null summary into a
 * Config.Builder, routing namespace, proximity, power saving and RSSI through helper methods.
 * prepareSecureConfig queues one request per call on a single worker thread and forwards the
 * outcome to the caller's SecureConfigAvailableCallback. The two public methods share no state
 * besides the ApiClient.
 */
package io.kontakt.installer_app.preview.domain.config;

import com.kontakt.sdk.android.cloud.exception.KontaktCloudException;
import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.Model;
import com.kontakt.sdk.android.common.model.PowerSaving;
import com.kontakt.sdk.android.common.model.PowerSavingFeature;
import com.kontakt.sdk.android.common.profile.DeviceProfile;

import io.kontakt.installer_app.common.domain.bluetooth.configuration.SecureConfigCreator;
import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.common.utils.PacketTypeUtils;
import io.kontakt.installer_app.preview.beacon.model.DetailsState;
import io.kontakt.installer_app.preview.common.viewmodel.BaseViewModelItem;
import io.kontakt.installer_app.preview.common.viewmodel.BooleanViewModelItem;
import io.kontakt.installer_app.preview.common.viewmodel.ItemType;
import io.kontakt.installer_app.preview.common.viewmodel.RssiViewModelItem;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ConfigCreatorImpl implements ConfigCreator {

    private final ApiClient apiClient;
    /**
     * Single worker thread, so secure-config requests start one at a time in submission order.
     */
    private final ExecutorService executor;

    public ConfigCreatorImpl(final ApiClient apiClient) {
        this.apiClient = apiClient;
        this.executor = Executors.newSingleThreadScheduledExecutor();
    }

    @Override
    public void prepareSecureConfig(final String model, final Config config, final SecureConfigAvailableCallback callback) {
        // A fresh SecureConfigCreator is built for every request, so requests share no creator
        // state.
        SecureConfigCreator creator = new SecureConfigCreator(apiClient);
        // The caller returns at once; results arrive later, and the error path below runs on the
        // executor thread, not the caller's.
        executor.submit(() -> {
            try {
                requestSecureConfig(creator, model, config, callback);
            } catch (RuntimeException e) {
                callback.onConfigError(DetailsState.PREPARING_CONFIGURATION_ERROR, null);
            }
        });
    }

    private void requestSecureConfig(final SecureConfigCreator creator,
                                     final String model, final Config config,
                                     final SecureConfigAvailableCallback callback) {
        // Adapts the creator's listener to the caller's callback, tagging every cloud failure with
        // the same PREPARING_CONFIGURATION_ERROR state.
        creator.createSecureConfig(model, config, new SecureConfigCreator.Listener() {
            @Override
            public void onConfigCreated(final Config readyConfig) {
                callback.onConfigReady(readyConfig);
            }

            @Override
            public void onError(final KontaktCloudException error) {
                callback.onConfigError(DetailsState.PREPARING_CONFIGURATION_ERROR, error);
            }
        });
    }

    @Override
    public Config createConfig(final Model model,
                               final boolean isTlmConfigurable,
                               final List<BaseViewModelItem> items) {
        Config.Builder builder = new Config.Builder();

        // The shuffling item is required
        BooleanViewModelItem shuffleItem = null;
        // Takes the first SHUFFLING item; its current value gates namespace and proximity below
        // even when that item itself was not changed.
        for (BaseViewModelItem i : items) {
            if (ItemType.SHUFFLING == i.getType()) {
                // The cast assumes every SHUFFLING item is a BooleanViewModelItem; anything else
                // throws ClassCastException.
                shuffleItem = (BooleanViewModelItem) i;
                break;
            }
        }
        if (shuffleItem == null) {
            throw new IllegalStateException("Shuffling item not present");
        }

        for (BaseViewModelItem item : items) {
            final String summary = item.getSummary();
            // Unchanged items and items without a summary are skipped, so the built Config carries
            // only the user's edits.
            if (summary == null || !item.hasChanged()) {
                continue;
            }

            switch (item.getType()) {
                case INSTANCE:
                    builder.instanceId(summary);
                    break;

                case NAMESPACE:
                    final BooleanViewModelItem finalShuffleItem = shuffleItem;
                    applyNamespace(builder, summary, finalShuffleItem.getValue(), isTlmConfigurable);
                    break;

                case PROXIMITY:
                    applyProximity(builder, summary, shuffleItem.getValue(), isTlmConfigurable);
                    break;

                case BLUETOOTH_NAME:
                    builder.name(summary);
                    break;

                case TX_POWER:
                    // Numeric items are parsed from their summary text; a non-numeric summary
                    // throws NumberFormatException and aborts the whole build.
                    builder.txPower(Integer.parseInt(summary));
                    break;

                case MAJOR:
                    builder.major(Integer.parseInt(summary));
                    break;

                case MINOR:
                    builder.minor(Integer.parseInt(summary));
                    break;

                case ADVERTISING:
                    builder.interval(Integer.parseInt(summary));
                    break;

                case URL:
                    builder.url(summary);
                    break;

                case TEMPERATURE_OFFSET:
                    builder.temperatureOffset(Integer.parseInt(summary));
                    break;

                case PACKETS:
                    // Packet types are parsed from the summary text by PacketTypeUtils.
                    builder.packets(PacketTypeUtils.parsePacketTypes(summary));
                    break;

                case SHUFFLING:
                    // Reached only when the shuffling item itself changed; its boolean value is
                    // written, not its summary.
                    builder.shuffled(shuffleItem.getValue());
                    break;

                case POWER_SAVING:
                    applyPowerSaving(builder, (BooleanViewModelItem) item);
                    break;

                case PROFILE:
                    // The summary must exactly match a DeviceProfile constant name, otherwise
                    // valueOf throws IllegalArgumentException; the result replaces any profile
                    // list with a single entry.
                    builder.profiles(Collections.singletonList(
                            DeviceProfile.valueOf(summary)));
                    break;

                case RSSI_0M:
                    // The RSSI cases cast to RssiViewModelItem and pass a type tag so one helper
                    // serves both distances.
                    applyRssi(builder, (RssiViewModelItem) item, RssiViewModelItem.Type.RSSI_0M);
                    break;

                case RSSI_1M:
                    applyRssi(builder, (RssiViewModelItem) item, RssiViewModelItem.Type.RSSI_1M);
                    break;

                default:
                    break;
            }
        }
        // Fields for item types that never appeared or never changed stay at the builder's
        // defaults.
        return builder.build();
    }

    /**
     * The two conditions together cover both values of isTlm, so the UUID is set exactly when
     * shuffling is off: useShuffle=false writes it, useShuffle=true leaves proximity unset.
     * UUID.fromString throws IllegalArgumentException for text that is not a UUID.
     */
    private void applyProximity(final Config.Builder builder, final String value, final boolean useShuffle,
                                final boolean isTlm) {
        if (isTlm && !useShuffle) {
            builder.proximity(UUID.fromString(value));
        }
        if (!isTlm && !useShuffle) {
            builder.proximity(UUID.fromString(value));
        }
    }

    /**
     * A true value maps to a PowerSaving with only MOTION_DETECTION enabled; false maps to an
     * empty feature list, which still overwrites any earlier setting.
     */
    private void applyPowerSaving(final Config.Builder builder, final BooleanViewModelItem item) {
        if (item != null) {
            PowerSaving value;
            if (item.getValue()) {
                value = new PowerSaving.Builder()
                        .features(Collections.singletonList(PowerSavingFeature.MOTION_DETECTION))
                        .build();
            } else {
                value = new PowerSaving.Builder()
                        .features(Collections.emptyList())
                        .build();
            }
            builder.powerSaving(value);
        }
    }

    /**
     * Passes the item's list of RSSI values unchanged to the builder field that matches the type
     * tag.
     */
    private void applyRssi(final Config.Builder config, final RssiViewModelItem item, final RssiViewModelItem.Type type) {
        if (item != null) {
            List<Integer> rssiValues = item.getValue();
            switch (type) {
                case RSSI_0M:
                    config.rssi0m(rssiValues);
                    break;
                case RSSI_1M:
                    config.rssi1m(rssiValues);
                    break;
            }
        }
    }

    /**
     * Like applyProximity, the namespace is written only when shuffling is off, whatever isTlm is.
     */
    private void applyNamespace(final Config.Builder builder, final String value, final boolean useShuffle,
                          final boolean isTlm) {
        if (isTlm && !useShuffle) {
            builder.namespace(value);
        }
        if (!isTlm && !useShuffle) {
            builder.namespace(value);
        }
    }
}
