package io.kontakt.installer_app.installer.common.model

/**
 * One row of a reconfiguration list: the setting that changes, its value on the device now and the
 * value it will be written with.
 */
data class ReconfigurationItem(
    val configOption: String,
    val valueBefore: String,
    val valueAfter: String
)
