/*
 * Reads device wrappers, either one by unique id or all that need location sync.
 */
package io.kontakt.installer_app.database.repository;

import io.kontakt.installer_app.common.model.DeviceWrapper;

import java.util.List;

public interface DeviceRepository {

    DeviceWrapper getByUniqueId(String deviceUniqueId);

    List<DeviceWrapper> findSyncNeeded();
}
