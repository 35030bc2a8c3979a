/*
 * Stores firmware binaries in the app's private files directory, naming each file after the
 * firmware UUID plus its extension. saveFirmware writes the file, and the lookup methods scan the
 * directory for any file whose name contains the UUID text. containsFile, deleteFile, readFirmware
 * and findFile share that same substring match. Deletion goes through FileUtils.secureDelete.
 */
package io.kontakt.installer_app.preview.domain.firmware;

import android.content.Context;
import android.util.Log;

import com.kontakt.sdk.android.common.model.Firmware;

import io.kontakt.installer_app.common.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class FirmwareFileManagerImpl implements FirmwareFileManager {

    private static final String TAG = FirmwareFileManager.class.getSimpleName();

    private final Context context;

    public FirmwareFileManagerImpl(final Context context) {
        this.context = context;
    }

    @Override
    public boolean containsFile(UUID id) {
        // Matches by substring, so a file named "<uuid>.bin" or any name containing the UUID's
        // text counts as present.
        for (File file : context.getFilesDir().listFiles()) {
            if (file.getName().contains(id.toString()) && file.exists()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void deleteFile(UUID id) {
        for (File file : context.getFilesDir().listFiles()) {
            if (file.getName().contains(id.toString()) && file.exists()) {
                // Every matching file is deleted, not just the first, so firmware saved under
                // several extensions is all removed.
                FileUtils.secureDelete(file);
            }
        }
    }

    @Override
    public void deleteAllFiles() {
        File[] allFiles = context.getFilesDir().listFiles();
        if (allFiles != null) {
            for (File file : allFiles) {
                // Hidden entries (names starting with a dot) are kept; everything else in the
                // files directory is deleted.
                if (!file.isHidden()) {
                    FileUtils.secureDelete(file);
                }
            }
        }
    }

    @Override
    public void saveFirmware(final Firmware firmware, final byte[] firmwareData) throws IOException {
        FileOutputStream fos = null;
        try {
            // Produces names like "<uuid>.<extension>", which the substring lookups rely on.
            String fileName = String.format("%s.%s", firmware.getId().toString(), firmware.getFileExtension());
            // MODE_PRIVATE replaces any existing file of the same name rather than appending.
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write(firmwareData);
            Log.d(TAG, "Firmware saved as " + fileName);
        } finally {
            if (fos != null) {
                fos.close();
            }
        }
    }

    @Override
    public byte[] readFirmware(final UUID id) {
        File file = findFile(id);
        // Returns null both when no file matches and when reading fails, so callers cannot tell
        // the two apart.
        if (file == null) {
            return null;
        }

        try {
            FileInputStream fis = new FileInputStream(file);
            try {
                return FileUtils.readBytes(fis);
            } finally {
                fis.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns the first match in the directory listing's order, which File.listFiles does not
     * guarantee to be stable.
     */
    public File findFile(UUID id) {
        for (File file : context.getFilesDir().listFiles()) {
            if (file.getName().contains(id.toString()) && file.exists()) {
                return file;
            }
        }
        return null;
    }
}
