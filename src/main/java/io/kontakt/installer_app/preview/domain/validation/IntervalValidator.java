/*
 * Accepts integer text within [minInterval, 10240] inclusive. Null, empty and non-numeric input
 * return false, and the message is the same range text for every failure.
 */
package io.kontakt.installer_app.preview.domain.validation;

final class IntervalValidator implements TextValidator {
    private int minInterval;

    public IntervalValidator(int minInterval) {
        this.minInterval = minInterval;
    }

    @Override
    public boolean isValid(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }
        int interval;
        try {
            interval = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return false;
        }

        return interval >= minInterval && interval <= 10240;
    }

    @Override
    public String getErrorMessage() {
        return "Interval must be in range [" + minInterval + ", 10240]";
    }
}
