/*
 * Static factory that hides the package-private validator classes behind the TextValidator and
 * Validator interfaces. Each call returns a new instance, which matters because several validators
 * store their last error message in a field. Callers should call isValid before getErrorMessage on
 * those, and should not share one instance between inputs that are checked in parallel.
 */
package io.kontakt.installer_app.preview.domain.validation;

public final class ValidatorsFactory {

    public static TextValidator createAliasValidator() {
        return new AliasValidator();
    }

    public static TextValidator createEddystoneUrlValidator() {
        return new EddystoneUrlValidator();
    }

    public static TextValidator createEmailValidator() {
        return new EmailValidator();
    }

    public static TextValidator createHexValidator(int hexLength) {
        return new HexValidator(hexLength);
    }

    public static TextValidator createIntervalValidator(int minInterval) {
        return new IntervalValidator(minInterval);
    }

    public static TextValidator createMaxLengthValidator(int maxLength, String errorMessage) {
        return new MaxLengthValidator(maxLength, errorMessage);
    }

    public static TextValidator createNonEmptyTextValidator(String errorMessage, boolean skipAsciiCheck) {
        return new NonEmptyTextValidator(errorMessage, skipAsciiCheck);
    }

    /**
     * Returns an anonymous validator that accepts every value, null included, and whose
     * getErrorMessage returns null, so callers that show the message must handle null.
     */
    public static <T> Validator<T> createAnyValidator() {
        return new Validator<T>() {
            @Override
            public boolean isValid(T value) {
                return true;
            }

            @Override
            public String getErrorMessage() {
                return null;
            }
        };
    }

    public static TextValidator createPasswordValidator() {
        return new PasswordValidator();
    }

    public static TextValidator createRangeValidator(int min, int max) {
        return new RangeValidator(min, max);
    }

    public static TextValidator createUuidValidator() {
        return new UUIDValidator();
    }
}
