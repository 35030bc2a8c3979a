/*
 * Chooses a scanner implementation from the running Android API level.
 */
package io.kontakt.installer_app.preview.domain.firmware.dfu.internal.scanner;

import android.os.Build;

public class BootloaderScannerFactory {

    public static BootloaderScanner createScanner(){
        // Devices on Lollipop or later get the newer BluetoothLeScanner API, and older ones the
        // legacy adapter callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new BootloaderScannerLollipop();
        }
        return new BootloaderScannerJB();
    }
}
