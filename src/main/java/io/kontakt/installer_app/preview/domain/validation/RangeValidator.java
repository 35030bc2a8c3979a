/*
 * Accepts text parsing as an int within [min, max] inclusive. Null, empty or non-numeric input
 * makes parseInt throw NumberFormatException, which returns false.
 */
package io.kontakt.installer_app.preview.domain.validation;

final class RangeValidator implements TextValidator {
    private final int min;
    private final int max;

    RangeValidator(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public boolean isValid(String str) {
        int value;
        try {
            value = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return false;
        }
        return value >= min && value <= max;
    }

    @Override
    public String getErrorMessage() {
        return "Value is not in range [" + min + ", " + max + "]";
    }
}
