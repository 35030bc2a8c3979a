/*
 * Accepts any non-null string whose trimmed length is under 1024, so empty and blank aliases pass;
 * the message never changes.
 */
package io.kontakt.installer_app.preview.domain.validation;

final class AliasValidator implements TextValidator {
    private String errorMessage = "Incorrect Alias";

    @Override
    public boolean isValid(String str) {
        return str != null && str.trim().length() < 1024;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }
}
