package io.kontakt.installer_app.common.domain.bluetooth.connection

import io.kontakt.installer_app.common.domain.bluetooth.connection.listeners.ConnectionTimeoutListener

/**
 * Connection timeout listener of the connection that a ReadAllApplier opens to write its read-all
 * request.
 */
class DeviceConnectionCallback(
    /** The applier whose connection this listener is attached to. */
    @JvmField val applier: ReadAllApplier
) : ConnectionTimeoutListener
