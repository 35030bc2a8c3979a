/*
 * Turns a Credentials object into ContentValues for the device credentials table. Wraps them as an
 * insert or update operation for a batch.
 */
package io.kontakt.installer_app.database.contentvalues;

import android.content.ContentProviderOperation;
import android.content.ContentValues;

import com.kontakt.sdk.android.common.model.Credentials;

import io.kontakt.installer_app.database.contract.DeviceCredentialsContract;

public class CredentialsContentValues {

    private ContentValues values = new ContentValues();

    /**
     * The putters are private, so this factory is the only way to fill the values; null fields of
     * the credentials are stored as null.
     */
    public static CredentialsContentValues fromCredentials(Credentials credentials) {
        return new CredentialsContentValues()
                .putPassword(credentials.getPassword())
                .putMasterPassword(credentials.getMasterPassword())
                .putDeviceUniqueId(credentials.getUniqueId());
    }

    private CredentialsContentValues putMasterPassword(String masterPassword) {
        values.put("master_password", masterPassword);
        return this;
    }

    private CredentialsContentValues putPassword(String password) {
        values.put("password", password);
        return this;
    }

    private CredentialsContentValues putDeviceUniqueId(String deviceUniqueId) {
        values.put("device_unique_id", deviceUniqueId);
        return this;
    }

    public ContentProviderOperation buildInsertOperation() {
        return ContentProviderOperation.newInsert(DeviceCredentialsContract.contentUri)
                .withValues(values).build();
    }

    public ContentProviderOperation buildUpdateOperation(String deviceUniqueId) {
        // Targets rows whose device_unique_id equals the argument; the device_unique_id inside the
        // values is written as well.
        return ContentProviderOperation.newUpdate(DeviceCredentialsContract.contentUri)
                .withValues(values).withSelection("device_unique_id =?",
                        new String[]{deviceUniqueId}).build();
    }
}
