package io.kontakt.installer_app.installer.api.model;

import java.util.List;

/**
 * The telemetry reports of one device in a time window, oldest first.
 */
public class TelemetryReports {

    private final List<TelemetryReport> reports;

    public TelemetryReports(List<TelemetryReport> reports) {
        this.reports = reports;
    }

    public List<TelemetryReport> getReports() {
        return reports;
    }
}
