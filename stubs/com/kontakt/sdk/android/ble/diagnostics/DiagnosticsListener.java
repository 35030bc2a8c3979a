/**
 * Replacement for the beacon SDK's DiagnosticsListener, written from the callers
 * (DiagnosticCharacteristicWriter reports to it; ReportListener and NetworksListener extend it):
 * the failure callbacks shared by a gateway's diagnostics flows.
 */
package com.kontakt.sdk.android.ble.diagnostics;

public interface DiagnosticsListener {

    void onError(String message);

    /** The gateway has no diagnostics service or characteristic. */
    void onNotSupported();
}
