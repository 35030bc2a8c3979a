/*
 * Collects profile field names in a set and exposes them as a Bundle holding one comma-joined
 * "fields" string.
 */
package io.kontakt.installer_app.account.model;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class FacebookUserProfileDataScope {

    private Set<String> fields = new HashSet<>();
    private Bundle bundle = new Bundle();

    /**
     * Each call rewrites the "fields" entry of the same Bundle, and the HashSet drops duplicates
     * but fixes no order, so "email,name" and "name,email" are both possible.
     */
    public Bundle getBundle() {
        String fieldsStr = TextUtils.join(",", fields);
        bundle.putString("fields", fieldsStr);
        return bundle;
    }

    public FacebookUserProfileDataScope withField(String field) {
        fields.add(field);
        return this;
    }

}
