/*
 * Valid when the SDK precondition accepts the string as non-null and non-empty and, unless
 * skipAsciiCheck is set, the printable-ASCII check does not throw. Any IllegalArgumentException
 * from these calls becomes false, and the constructor message is always returned.
 */
package io.kontakt.installer_app.preview.domain.validation;

import com.kontakt.sdk.android.common.util.EddystoneUtils;
import com.kontakt.sdk.android.common.util.SDKPreconditions;

final class NonEmptyTextValidator implements TextValidator {
    protected final String errorMessage;
    private final boolean skipAsciiCheck;

    NonEmptyTextValidator(String errorMessage, boolean skipAsciiCheck) {
        this.errorMessage = errorMessage;
        this.skipAsciiCheck = skipAsciiCheck;
    }

    @Override
    public boolean isValid(String str) {
        try {
            SDKPreconditions.checkNotNullOrEmpty(str, errorMessage);
            if (!skipAsciiCheck) {
                EddystoneUtils.isAllASCIIPrintable(str);
            }
        } catch (IllegalArgumentException e) {
            return false;
        }
        return true;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

}
