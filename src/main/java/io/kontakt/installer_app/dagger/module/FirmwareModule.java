/*
 * Builds the firmware services: a FirmwareFileManagerImpl from a Context, and a
 * FirmwareManagerImpl that needs that file manager plus the data provider and the database
 * manager.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import io.kontakt.installer_app.database.DatabaseManager;
import io.kontakt.installer_app.database.repository.DataProvider;
import io.kontakt.installer_app.preview.domain.firmware.FirmwareFileManager;
import io.kontakt.installer_app.preview.domain.firmware.FirmwareFileManagerImpl;
import io.kontakt.installer_app.preview.domain.firmware.FirmwareManager;
import io.kontakt.installer_app.preview.domain.firmware.FirmwareManagerImpl;

import javax.inject.Singleton;

public class FirmwareModule {

    @Singleton
    FirmwareManager createFirmwareManager(Context context, FirmwareFileManager firmwareFileManager,
                                          DataProvider dataProvider, DatabaseManager databaseManager) {
        return new FirmwareManagerImpl(context, firmwareFileManager, dataProvider, databaseManager);
    }

    @Singleton
    FirmwareFileManager createFirmwareFileManager(Context context) {
        return new FirmwareFileManagerImpl(context);
    }

}
