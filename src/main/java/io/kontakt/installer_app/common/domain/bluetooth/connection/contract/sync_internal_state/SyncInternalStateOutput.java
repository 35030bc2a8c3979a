/*
 * Carries the result of an internal-state sync: the write response from the time write and the
 * firmware version string read after it. Values are gathered step by step through the mutable
 * Builder, then fixed into the output by build().
 */
package io.kontakt.installer_app.common.domain.bluetooth.connection.contract.sync_internal_state;

import com.kontakt.sdk.android.ble.connection.WriteListener;

public class SyncInternalStateOutput {
    public final WriteListener.WriteResponse writeResponse;
    public final String firmwareVersion;

    private SyncInternalStateOutput(
        String firmwareVersion,
        WriteListener.WriteResponse writeResponse
    ) {
        this.firmwareVersion = firmwareVersion;
        this.writeResponse = writeResponse;
    }

    /**
     * Both fields start as null, so calling build() before a step has set its value yields null
     * for that value.
     */
    public static class Builder {
        private String firmwareVersion = null;

        public WriteListener.WriteResponse writeResponse = null;

        public SyncInternalStateOutput build() {
            return new SyncInternalStateOutput(firmwareVersion, writeResponse);
        }

        public void setFirmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
        }

        public void setWriteResponse(WriteListener.WriteResponse writeResponse) {
            this.writeResponse = writeResponse;
        }
    }
}
