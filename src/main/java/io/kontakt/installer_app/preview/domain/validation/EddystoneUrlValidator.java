/*
 * Accepts a non-null string that matches Android's WEB_URL pattern and serializes to 1 to 18
 * bytes, updating errorMessage to describe the last failure.
 */
package io.kontakt.installer_app.preview.domain.validation;

import android.util.Patterns;

import com.kontakt.sdk.android.common.util.EddystoneUtils;

final class EddystoneUrlValidator implements TextValidator {
    private String errorMessage = "URL is invalid";

    @Override
    public boolean isValid(String str) {
        if (str == null) {
            errorMessage = "URL is null";
            return false;
        }
        // Resets the message on each call so a stale "URL is null" is not reported after a later
        // failure.
        errorMessage = "URL is invalid";
        return Patterns.WEB_URL.matcher(str).matches() && isCorrectUrlLength(str);
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Measures the Eddystone-serialized bytes rather than the characters, so the size limit
     * depends on how the SDK encodes the URL.
     */
    private boolean isCorrectUrlLength(String urlStr) {
        byte[] urlBytes = EddystoneUtils.serializeUrl(urlStr);
        if (urlBytes.length == 0) {
            errorMessage = "URL is empty";
            return false;
        } else if (urlBytes.length > 18) {
            errorMessage = "URL length is over18 bytes length";
            return false;
        }

        return true;
    }
}
