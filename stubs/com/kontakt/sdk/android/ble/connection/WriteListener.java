/**
 * Replacement for the beacon SDK's WriteListener, written from the callers (config, time and
 * read-all writes all over the app): the result of one write to a connected device. Exactly one of
 * the methods is called. A successful write carries the device's answer, a WriteResponse.
 */
package com.kontakt.sdk.android.ble.connection;

public interface WriteListener {

    void onWriteSuccess(WriteResponse response);

    void onWriteFailure(ErrorCause cause);

    /**
     * The device's answer to a write: when it was applied (device clock, seconds since the epoch)
     * and the secure response text (extra) that the app passes on to the cloud, null when the write
     * has none.
     */
    final class WriteResponse {

        private final long unixTimestamp;
        private final String extra;

        public WriteResponse(long unixTimestamp, String extra) {
            this.unixTimestamp = unixTimestamp;
            this.extra = extra;
        }

        public long getUnixTimestamp() {
            return unixTimestamp;
        }

        public String getExtra() {
            return extra;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof WriteResponse)) return false;
            WriteResponse other = (WriteResponse) o;
            return unixTimestamp == other.unixTimestamp
                    && (extra == null ? other.extra == null : extra.equals(other.extra));
        }

        @Override
        public int hashCode() {
            return 31 * Long.hashCode(unixTimestamp) + (extra == null ? 0 : extra.hashCode());
        }

        @Override
        public String toString() {
            return "WriteResponse{unixTimestamp=" + unixTimestamp + ", extra=" + extra + "}";
        }
    }
}
