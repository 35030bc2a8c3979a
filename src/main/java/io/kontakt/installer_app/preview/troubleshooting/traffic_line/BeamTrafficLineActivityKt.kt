/*
 * Exposes the activity's fully qualified class name for use as a dialog tag.
 */
package io.kontakt.installer_app.preview.troubleshooting.traffic_line

val className = BeamTrafficLineActivity::class.java.name
