/*
 * Parcelable contract pairing an API key with its Manager user.
 */
package io.kontakt.installer_app.account.model;

import android.os.Parcelable;

import com.kontakt.sdk.android.common.model.Manager;

public interface UserCredentials extends Parcelable {

    String getApiKey();

    Manager getUser();

}
