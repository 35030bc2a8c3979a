/*
 * Builds LogEvent records for configs, secure configs, credentials and GATT errors and writes them
 * through LogEventContentValues to a ContentResolver. Each create method fills a LogEvent.Builder
 * with type, severity, device id, extras type and extras and returns the event unsaved; the save
 * and log methods build one and persist it at once. Config events carry JSON from the serializer
 * in Injector's component, which must exist first; failures carry a string resource formatted with
 * the call's arguments as plain text.
 */
package io.kontakt.installer_app.logviewer.domain;

import android.content.ContentResolver;
import android.content.Context;

import com.kontakt.sdk.android.common.model.Config;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.delegates.ContextDelegate;
import io.kontakt.installer_app.dagger.Injector;
import io.kontakt.installer_app.database.contentvalues.LogEventContentValues;
import io.kontakt.installer_app.logviewer.model.LogEvent;

public class LogCreator {

    /**
     * Keyed by the config's own unique id, so the caller passes no separate device id; the whole
     * Config goes in as JSON at INFO.
     */
    public static LogEvent createConfigEvent(Config config) {
        String configJson = Injector.getComponent().jsonSerializer().toJson(config);

        return new LogEvent.Builder()
                .setType(LogEvent.Type.CONFIG)
                .setSeverity(LogEvent.Severity.INFO)
                .setDeviceUniqueId(config.getUniqueId())
                .setExtrasType(LogEvent.ExtrasType.JSON)
                .setExtras(configJson)
                .build();
    }

    /**
     * Built at ERROR with plain-text extras; device is accepted as any Object and passed as a
     * format argument.
     */
    public static LogEvent createWriteFailedEvent(ContextDelegate context, String configType, Object device) {
        String extras = context.getContext().getString(R.string.log_events_failed_write, configType, device);
        return new LogEvent.Builder()
                .setType(LogEvent.Type.CONFIG)
                .setSeverity(LogEvent.Severity.ERROR)
                .setDeviceUniqueId(configType)
                .setExtrasType(LogEvent.ExtrasType.PLAIN_TEXT)
                .setExtras(extras)
                .build();
    }

    /**
     * Unlike the other factories, the caller picks the log type here, so the same GATT error text
     * can be filed under any type.
     */
    public static LogEvent createGattErrorEvent(ContextDelegate context, String deviceId, int errorCode,
                                                String errorMessage, LogEvent.Type logType) {
        String extras = context.getContext().getString(R.string.log_events_failed_gatt_error,
                errorCode, errorMessage);
        return new LogEvent.Builder()
                .setType(logType)
                .setSeverity(LogEvent.Severity.ERROR)
                .setDeviceUniqueId(deviceId)
                .setExtrasType(LogEvent.ExtrasType.PLAIN_TEXT)
                .setExtras(extras)
                .build();
    }

    /**
     * Same shape as the write failure, but filed as SECURE_CONFIG under the given deviceUniqueId.
     */
    public static LogEvent createSecureConfigFailedEvent(ContextDelegate context, String deviceUniqueId, Object device) {
        String extras = context.getContext().getString(R.string.log_event_secure_config_failed, device);
        return new LogEvent.Builder()
                .setType(LogEvent.Type.SECURE_CONFIG)
                .setSeverity(LogEvent.Severity.ERROR)
                .setDeviceUniqueId(deviceUniqueId)
                .setExtrasType(LogEvent.ExtrasType.PLAIN_TEXT)
                .setExtras(extras)
                .build();
    }

    /**
     * Differs from createConfigEvent only in its type and in taking the id from uniqueId instead
     * of the Config.
     */
    public static LogEvent createSecureConfigEvent(String uniqueId, Config config) {
        String configJson = Injector.getComponent().jsonSerializer().toJson(config);
        return new LogEvent.Builder()
                .setType(LogEvent.Type.SECURE_CONFIG)
                .setSeverity(LogEvent.Severity.INFO)
                .setDeviceUniqueId(uniqueId)
                .setExtrasType(LogEvent.ExtrasType.JSON)
                .setExtras(configJson)
                .build();
    }

    /**
     * Every log method below ends here, saving the content values through the Context's
     * ContentResolver.
     */
    public static void saveEvent(Context context, LogEvent logEvent) {
        LogEventContentValues.fromLogEvent(logEvent).save(context.getContentResolver());
    }

    /**
     * Takes a ContentResolver directly for callers that hold no Context.
     */
    public static void saveConfigEvent(Config config, ContentResolver contentResolver) {
        LogEvent logEvent = createConfigEvent(config);
        LogEventContentValues.fromLogEvent(logEvent).save(contentResolver);
    }

    public static void saveMissingPasswordEvent(Context context, String deviceId) {
        // No factory exists for credential events, so this one is built inline at ERROR with a
        // fixed message.
        LogEvent logEvent = new LogEvent.Builder()
                .setType(LogEvent.Type.CREDENTIALS)
                .setSeverity(LogEvent.Severity.ERROR)
                .setDeviceUniqueId(deviceId)
                .setExtrasType(LogEvent.ExtrasType.PLAIN_TEXT)
                .setExtras(context.getString(R.string.log_event_password_missing))
                .build();
        saveEvent(context, logEvent);
    }

    public static void logWriteFailure(Context context, String configType, Object device) {
        // The factories take a ContextDelegate, so the plain Context is wrapped just for the
        // string lookup.
        LogEvent logEvent = createWriteFailedEvent(new ContextDelegate(context), configType, device);
        saveEvent(context, logEvent);
    }

    public static void logGattError(Context context, String deviceUniqueId, int errorCode,
                                    String errorMessage, LogEvent.Type logType) {
        // errorCode and errorMessage end up only inside the formatted text, not in separate
        // fields.
        LogEvent logEvent = createGattErrorEvent(new ContextDelegate(context), deviceUniqueId,
                errorCode, errorMessage, logType);
        saveEvent(context, logEvent);
    }

    public static void logSecureConfigFailure(Context context, String deviceUniqueId, Object device) {
        LogEvent logEvent = createSecureConfigFailedEvent(new ContextDelegate(context), deviceUniqueId,
                device);
        saveEvent(context, logEvent);
    }

    /**
     * Stores the config JSON as a SECURE_CONFIG event under the id passed in rather than the
     * config's own.
     */
    public static void logConfigEvent(Context context, String deviceUniqueId, Config config) {
        LogEvent logEvent = createSecureConfigEvent(deviceUniqueId, config);
        saveEvent(context, logEvent);
    }
}
