package io.kontakt.installer_app.preview.domain.validation;

import java.util.regex.Pattern;

final class EmailValidator implements TextValidator {
    /**
     * A local part of letters, digits and . _ % + - signs, an @, and a domain of dot-separated
     * labels ending in a label of at least two letters, e.g. "jane.doe@example.com".
     */
    private static final Pattern EMAIL_PATTERN = Pattern.compile(
            "[A-Za-z0-9._%+\\-]{1,64}@[A-Za-z0-9](?:[A-Za-z0-9\\-]{0,62}[A-Za-z0-9])?"
                    + "(?:\\.[A-Za-z0-9](?:[A-Za-z0-9\\-]{0,62}[A-Za-z0-9])?)*\\.[A-Za-z]{2,}");
    private String errorMessage = "Incorrect email address";

    @Override
    public boolean isValid(String str) {
        // Edge whitespace is ignored, as typed addresses often carry a trailing space.
        if (str == null || str.trim().isEmpty()) {
            errorMessage = "Email address cannot be empty";
            return false;
        }
        if (!EMAIL_PATTERN.matcher(str.trim()).matches()) {
            errorMessage = "Incorrect email address";
            return false;
        }
        return true;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }
}
