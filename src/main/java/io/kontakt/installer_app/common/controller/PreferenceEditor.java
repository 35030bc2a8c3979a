package io.kontakt.installer_app.common.controller;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Thin wrapper over one private SharedPreferences file. Reads of absent keys give null or false
 * unless the caller passes a default. Writes use apply(), so they are visible to later reads at
 * once and reach the disk in the background.
 */
public class PreferenceEditor {

    private final SharedPreferences preferences;

    public PreferenceEditor(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Opens the private preference file with the given name. Two editors for the same name share
     * one SharedPreferences instance, so they see each other's writes.
     */
    public static PreferenceEditor forName(String name, Context context) {
        return new PreferenceEditor(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Removes the key, so the next read gives the default again.
     */
    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    /**
     * Removes every key of this file.
     */
    public void clear() {
        preferences.edit().clear().apply();
    }
}
