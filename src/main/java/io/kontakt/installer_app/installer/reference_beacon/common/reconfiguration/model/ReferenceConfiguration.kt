/*
 * Pairs a beacon's read Config with a shuffling flag; both default to empty and false.
 */
package io.kontakt.installer_app.installer.reference_beacon.common.reconfiguration.model

import com.kontakt.sdk.android.common.model.Config

class ReferenceConfiguration(val config: Config = Config.Builder().build(),
                             val shuffling: Boolean = false)
