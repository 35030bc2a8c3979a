/*
 * Accepts strings that are non-empty, contain only hex characters and have exactly hexLength
 * characters. Each failing check sets its own message, so getErrorMessage should be read after
 * isValid.
 */
package io.kontakt.installer_app.preview.domain.validation;

import com.kontakt.sdk.android.common.util.EddystoneUtils;

final class HexValidator implements TextValidator {
    private String errorMessage = "Input is not hex string";
    private int hexLength;

    HexValidator(int hexLength) {
        this.hexLength = hexLength;
    }

    @Override
    public boolean isValid(String str) {
        if (str == null || str.isEmpty()) {
            errorMessage = "Null or empty hex string";
            return false;
        } else if (!EddystoneUtils.isStringOnlyHex(str)) {
            errorMessage = "Input is not hex string";
            return false;
        }
        // Checked after the character test, e.g. with hexLength 8, "ABCD" fails with "Hexed string
        // must be 8 characters long".
        if (hexLength != str.length()) {
            errorMessage = "Hexed string must be " + hexLength + " characters long";
            return false;
        }
        return true;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }
}
