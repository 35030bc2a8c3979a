package io.kontakt.installer_app.installer.api.model;

import java.util.Date;

/**
 * The latest telemetry a gateway reported; only its time is kept.
 */
public class GatewayTelemetryReport {

    private Date timestamp;

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }
}
