/*
 * Controller type that supplies only the base header details: MAC and unique id.
 */
package io.kontakt.installer_app.installer.reference_beacon.attach_to_wall

import io.kontakt.installer_app.installer.reference_beacon.ReferenceBeaconBaseHeaderDetailsProvider

interface AttachReferenceController : ReferenceBeaconBaseHeaderDetailsProvider
