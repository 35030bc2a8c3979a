/*
 * Lists the sync targets; fromName maps null or empty to ALL and throws IllegalArgumentException
 * for unknown names.
 */
package io.kontakt.installer_app.sync.manager.resource;

import android.text.TextUtils;

public enum Resource {
    ALL, CONFIG, FIRMWARE, CHANGES;

    public static Resource fromName(String name) {
        return TextUtils.isEmpty(name) ? ALL : Resource.valueOf(name);
    }
}
