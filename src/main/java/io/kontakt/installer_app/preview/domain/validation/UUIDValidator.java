package io.kontakt.installer_app.preview.domain.validation;

import java.util.regex.Pattern;

final class UUIDValidator implements TextValidator {
    /**
     * The canonical 8-4-4-4-12 hex form, e.g. "f7826da6-4fa2-4e98-8024-bc5b71e0893e", in either
     * case. This is the form UUID.fromString reads when the config is built.
     */
    private static final Pattern UUID_PATTERN = Pattern.compile(
            "[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}");
    private String errorMessage = "Incorrect UUID";

    @Override
    public boolean isValid(String str) {
        if (str == null || str.isEmpty()) {
            errorMessage = "UUID cannot be empty";
            return false;
        }
        if (!UUID_PATTERN.matcher(str).matches()) {
            errorMessage = "UUID must have the form xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx with hex digits";
            return false;
        }
        return true;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }
}
