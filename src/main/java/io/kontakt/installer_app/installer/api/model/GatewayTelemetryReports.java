package io.kontakt.installer_app.installer.api.model;

import java.util.List;

/**
 * The latest telemetry reports of the asked gateways.
 */
public class GatewayTelemetryReports {

    private final List<GatewayTelemetryReport> reports;

    public GatewayTelemetryReports(List<GatewayTelemetryReport> reports) {
        this.reports = reports;
    }

    public List<GatewayTelemetryReport> getReports() {
        return reports;
    }
}
