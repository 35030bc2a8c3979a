/*
 * Validates passwords in stages, recording a message specific to the first failed check.
 */
package io.kontakt.installer_app.preview.domain.validation;

import java.util.regex.Pattern;

final class PasswordValidator implements TextValidator {
    /**
     * Lookaheads require an uppercase letter, a lowercase letter and a digit; the character class
     * allows no space, so "Abc def1" fails.
     */
    private static final Pattern PASSWORD_PATTERN = Pattern.compile("^" +
            "(?=.*[A-Z])" +  // at least 1 upper case character
            "(?=.*[a-z])" +  // at least 1 lower case character
            "(?=.*\\d)" +    // at least 1 digit
            "[A-Za-z\\d!#$%&()*+,\\-./:;<=>?@\\[\\]_`{|}~]{8,32}" + // only allowed special characters and 8 to 32 character length
            "$");
    private String errorMessage = "Incorrect password format";

    @Override
    public boolean isValid(String str) {
        if (str == null || str.isEmpty()) {
            errorMessage = "Password cannot be empty";
            return false;
        } else if (str.length() < 8 || str.length() > 32) {
            errorMessage = "Wrong password length. Must be between 8 and 32";
            return false;
        }
        // Example: "abcdefgh" passes the length check but fails here for lacking an uppercase
        // letter and a digit, while "Abcdefg1" passes.
        if (!PASSWORD_PATTERN.matcher(str).matches()) {
            errorMessage = "Invalid password. You need to provide at least one lowercase letter, one capital letter and one numeric character.";
            return false;
        }
        return true;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }
}
