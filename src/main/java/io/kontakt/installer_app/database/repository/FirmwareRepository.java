/*
 * Loads every stored Firmware record as a list.
 */
package io.kontakt.installer_app.database.repository;

import com.kontakt.sdk.android.common.model.Firmware;

import java.util.List;

public interface FirmwareRepository {
    List<Firmware> getAll();
}
