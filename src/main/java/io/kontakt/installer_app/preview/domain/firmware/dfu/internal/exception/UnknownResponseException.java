/*
 * Checked exception that records the raw response bytes and an expected value, and renders both as
 * hex in getMessage.
 */
package io.kontakt.installer_app.preview.domain.firmware.dfu.internal.exception;

public class UnknownResponseException extends Exception {
    private final static char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    private final byte[] response;
    private final int expectedValue;

    public UnknownResponseException(final String message, final byte[] response, final int expectedValue) {
        super(message);
        // A null response becomes an empty array, so getMessage can read response.length without
        // failing.
        this.response = response == null ? new byte[0] : response;
        this.expectedValue = expectedValue;
    }

    /**
     * Returns "" for a null buffer, an offset at or past the end, or a non-positive length, and
     * clamps length to the bytes left, e.g. {0x1A, 0xF0} with offset 0 and length 5 gives
     * "0x1AF0".
     */
    public static String toHexString(final byte[] buf, final int offset, int length) {
        if (buf == null || buf.length <= offset || length <= 0)
            return "";

        int start = offset;
        final int maxLength = buf.length - offset;
        length = Math.min(length, maxLength);

        final char[] out = new char[length * 2];

        for (int i = 0; i < length; i++) {
            final int byteValue = buf[start + i] & 0xFF;
            out[2 * i] = UnknownResponseException.HEX_DIGITS[byteValue >>> 4];
            out[2 * i + 1] = UnknownResponseException.HEX_DIGITS[byteValue & 0x0F];
        }

        return "0x" + new String(out);
    }

    @Override
    public String getMessage() {
        // The expected value prints as "0x10" plus two hex digits, e.g. 3 gives "0x1003.."; an
        // empty response prints as "response: ".
        return String.format("%s (response: %s, expected: 0x10%02X..)", super.getMessage(), toHexString(response, 0, response.length), expectedValue);
    }

}
