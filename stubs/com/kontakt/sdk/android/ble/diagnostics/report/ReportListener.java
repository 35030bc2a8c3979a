/**
 * Replacement for the beacon SDK's ReportListener, written from the callers (DiagnosticOperation,
 * PortalLightDiagnosticsPresenter, DiagnosticsImpl): receives each complete diagnostics report of a
 * gateway, and the failures of DiagnosticsListener.
 */
package com.kontakt.sdk.android.ble.diagnostics.report;

import com.kontakt.sdk.android.ble.diagnostics.DiagnosticsListener;

public interface ReportListener extends DiagnosticsListener {

    void onDiagnosticsReport(DiagnosticsReport report);
}
