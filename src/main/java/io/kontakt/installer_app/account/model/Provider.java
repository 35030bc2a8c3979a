/*
 * Lists the sign-in providers, each with a display name used for string storage and a flag marking
 * Facebook and Google as social.
 */
package io.kontakt.installer_app.account.model;

import android.text.TextUtils;

public enum Provider {
    FACEBOOK("Facebook", true),
    GOOGLE_PLUS("Google", true),
    EMAIL("Email", false),
    API_KEY("ApiKey", false);

    private String providerName;
    private boolean isSocialProvider;

    Provider(String providerName, boolean isSocialProvider) {
        this.providerName = providerName;
        this.isSocialProvider = isSocialProvider;
    }

    /**
     * Exact, case-sensitive match on the name: "Google" gives GOOGLE_PLUS, while "google", an
     * unknown name, null or an empty string all give null.
     */
    public static Provider fromProviderName(String providerName) {
        if (TextUtils.isEmpty(providerName)) {
            return null;
        }

        for (Provider provider : Provider.values()) {
            if (providerName.equals(provider.getProviderName())) {
                return provider;
            }
        }

        return null;
    }

    public String getProviderName() {
        return providerName;
    }

    public boolean isSocialProvider() {
        return isSocialProvider;
    }
}
