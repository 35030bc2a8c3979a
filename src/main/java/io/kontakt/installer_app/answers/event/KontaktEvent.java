/*
 * Base of every reported event: each subclass passes one Type to this constructor, which fixes the
 * event name, and supplies its own parameter map. Callers read getEventName and getParameters to
 * report the event. The name comes from the Type's string, not from the Java constant name.
 */
package io.kontakt.installer_app.answers.event;

import java.util.Map;

public abstract class KontaktEvent {

    /**
     * Each constant holds the name reported for the event, e.g. RATE_USE_CLICKED is reported as
     * "rate_us_clicked".
     */
    public enum Type {
        WELCOME_PAGE_SCROLLED("welcome_page_scrolled"),
        SIGN_OUT("sign_out"),
        REMIND_PASSWORD("remind_password"),
        SYNC_DATA("synchronize_data"),
        PUSH_NOTIFICATION_RECEIVED("push_notification_received"),
        CONFIG_APPLY_SUCCESS("config_apply_success"),
        CONFIG_APPLY_FAILURE("config_apply_failure"),
        FIRMWARE_UPDATE_SUCCESS("firmware_update_success"),
        FIRMWARE_UPDATE_FAILURE("firmware_update_failure"),
        DEVICE_SELECTED("device_selected"),
        NEARBY_DEVICES_SCANNED("nearby_devices_scanned"),
        SCAN_SETTINGS_CHANGED("scan_settings_changed"),
        FORCE_SCAN_FLAG_CHANGED("force_scan_flag_changed"),
        BULK_MIN_RSSI_CHANGED("bulk_min_rssi_value_changed"),
        RATE_USE_CLICKED("rate_us_clicked"),
        HISTORY_LOG_SELECTED("history_log_selected"),
        GATEWAY_ACTION_SELECTED("gateway_action_selected"),
        GATEWAY_WORK_TIME("gateway_work_time");

        /**
         * This is a field, separate from Enum.name(), which still returns the Java constant such
         * as SIGN_OUT.
         */
        String name;

        Type(String name) {
            this.name = name;
        }
    }

    protected String eventName;
    protected Type type;

    protected KontaktEvent(Type type) {
        this.type = type;
        // The string is copied once, so eventName stays fixed unless a subclass reassigns the
        // protected field; a null type throws here.
        this.eventName = type.name;
    }

    public String getEventName() {
        return eventName;
    }

    public abstract Map<String, String> getParameters();
}
