package io.kontakt.installer_app.installer.api.model;

import java.util.Date;

/**
 * One telemetry report of a device: which device sent it (trackingId), which gateway heard it
 * (sourceId) and when.
 */
public class TelemetryReport {

    private String trackingId;
    private String sourceId;
    private Date timestamp;

    public String getTrackingId() {
        return trackingId;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }
}
