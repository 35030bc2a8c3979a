/**
 * Replacement for the beacon SDK's DiagnosticProperty, written from the callers (the first-commit
 * properties in this package and DiagnosticPropertyIterator): one value of a gateway's diagnostics
 * report, filled from the notification frames whose command byte it owns.
 */
package com.kontakt.sdk.android.ble.diagnostics;

import com.kontakt.sdk.android.ble.diagnostics.report.DiagnosticsReport;

public interface DiagnosticProperty {

    /** The command byte of the frames that carry this property. */
    byte getCommand();

    /** Takes the value from a frame; the iterator lets a property complete others it implies. */
    void setValue(NotificationFrame value, DiagnosticPropertyIterator iterator);

    /** A copy of the report with this property's current value in it. */
    DiagnosticsReport modifyReport(DiagnosticsReport report);
}
