/*
 * Names each reconfiguration step that the change preparer can schedule for a reference beacon.
 */
package io.kontakt.installer_app.installer.reference_beacon.common.reconfiguration.model

enum class ReconfigurationChange {
    APPLY_SHUFFLING_OFF, APPLY_KONTAKT_LOCATION,
    APPLY_IBEACON,
    APPLY_KONTAKT_TLM_ON,
    APPLY_KONTAKT_TLM_OFF,
    APPLY_BLE_SCAN_ON,
    APPLY_BLE_SCAN_OFF,
    APPLY_BLE_SCAN_INTERVAL,
    APPLY_ROOM_NUMBER
}
