package io.kontakt.installer_app.common.controller;

import android.content.Context;
import android.text.TextUtils;

/**
 * Settings of the installer flows and the sign-in screen, kept in the "installer_preferences" file.
 * They outlive a sign-out, except the selected location, which AppControllerImpl clears when the
 * account is removed.
 */
public class InstallerPreferences {

    private static final String FILE_NAME = "installer_preferences";
    private static final String KEY_FIRST_TIME_USER = "first_time_user";
    private static final String KEY_INSTALLER_MODE = "installer_mode_enabled";
    private static final String KEY_LAST_LOGGED_EMAIL = "last_logged_email";
    private static final String KEY_SELECTED_LOCATION_IDS = "selected_location_ids";

    /**
     * Separator of the saved location ids, e.g. campus 12, building 34 and floor 56 give
     * "12/34/56".
     */
    private static final String LOCATION_SEPARATOR = "/";

    private final PreferenceEditor editor;

    public InstallerPreferences(Context context) {
        this.editor = PreferenceEditor.forName(FILE_NAME, context.getApplicationContext());
    }

    /**
     * False once the user has finished an installation or chose to hide the introduction.
     */
    public void setFirstTimeUser(boolean firstTimeUser) {
        editor.putBoolean(KEY_FIRST_TIME_USER, firstTimeUser);
    }

    /**
     * True until something stores otherwise, so signed-in users start in the installer screens.
     */
    public boolean isInstallerModeEnabled() {
        return editor.getBoolean(KEY_INSTALLER_MODE, true);
    }

    /**
     * Null when nobody has signed in with an e-mail on this device yet.
     */
    public String getLastLoggedEmail() {
        return editor.getString(KEY_LAST_LOGGED_EMAIL);
    }

    /**
     * An empty e-mail removes the stored one, so it is not offered as a suggestion.
     */
    public void setLastLoggedEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            editor.remove(KEY_LAST_LOGGED_EMAIL);
        } else {
            editor.putString(KEY_LAST_LOGGED_EMAIL, email);
        }
    }

    /**
     * The ids of the last chosen campus, building and floor joined with "/", or null when none were
     * saved.
     */
    public String getSelectedLocationIds() {
        return editor.getString(KEY_SELECTED_LOCATION_IDS);
    }

    public void saveSelectedLocationIds(long campusId, long buildingId, long floorId) {
        String ids = campusId + LOCATION_SEPARATOR + buildingId + LOCATION_SEPARATOR + floorId;
        editor.putString(KEY_SELECTED_LOCATION_IDS, ids);
    }

    /**
     * Drops the saved location, so the next installation starts with the location picker.
     */
    void clearSelectedLocation() {
        editor.remove(KEY_SELECTED_LOCATION_IDS);
    }
}
