/*
 * Rejects null or empty text and anything that makes the SDK checks throw
 * IllegalArgumentException, then requires a length strictly below maxLength. With maxLength 10,
 * nine characters pass and ten fail; the message given at construction is always returned.
 */
package io.kontakt.installer_app.preview.domain.validation;

import com.kontakt.sdk.android.common.util.EddystoneUtils;
import com.kontakt.sdk.android.common.util.SDKPreconditions;

final class MaxLengthValidator implements TextValidator {
    private int maxLength;
    private String errorMessage;

    MaxLengthValidator(int maxLength, String errorMessage) {
        this.maxLength = maxLength;
        this.errorMessage = errorMessage;
    }

    @Override
    public boolean isValid(String str) {
        try {
            SDKPreconditions.checkNotNullOrEmpty(str, errorMessage);
            EddystoneUtils.isAllASCIIPrintable(str);
        } catch (IllegalArgumentException e) {
            return false;
        }
        return str.length() < maxLength;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }
}
