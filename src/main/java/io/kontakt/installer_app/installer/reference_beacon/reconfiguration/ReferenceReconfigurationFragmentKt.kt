/*
 * Holds the fragment class name, used as the warning dialog's tag.
 */
package io.kontakt.installer_app.installer.reference_beacon.reconfiguration

val fragmentName: String = ReferenceReconfigurationFragment::class.java.name
