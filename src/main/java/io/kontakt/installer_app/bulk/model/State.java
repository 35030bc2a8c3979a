/*
 * Scan session states, each carrying the string resource shown on entering it; INIT carries 0 and
 * is left for good on the first toggle, after which next() alternates START and STOP.
 */
package io.kontakt.installer_app.bulk.model;

import io.kontakt.installer_app.R;

public enum State {
    INIT(0),
    START(R.string.bulk_fragment_started_message),
    STOP(R.string.bulk_fragment_stopped_message);

    private int message;

    State(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }

    public State next() {
        switch (this) {
            case INIT:
                return START;
            case START:
                return STOP;
            case STOP:
                return START;
            default:
                throw new IllegalArgumentException("Unsopported state");
        }
    }
}
