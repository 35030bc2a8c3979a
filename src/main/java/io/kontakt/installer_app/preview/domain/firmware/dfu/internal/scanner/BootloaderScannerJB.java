/*
 * Blocks the calling thread while a legacy LE scan looks for the given address or that address
 * with its last byte incremented, and returns the match or null after five seconds. scan resets
 * the shared fields, starts a timer thread, starts scanning with this object as callback, then
 * waits on lock until scanFinished is set. Both onLeScan and the timer set scanFinished and notify
 * lock, and whichever comes first decides the result.
 */
package io.kontakt.installer_app.preview.domain.firmware.dfu.internal.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

@SuppressWarnings("deprecation")
public class BootloaderScannerJB implements BootloaderScanner, BluetoothAdapter.LeScanCallback {
    private final Object lock = new Object();
    private String targetAddress;
    private String alternateAddress;
    private String foundAddress;
    private boolean scanFinished;

    @Override
    public String scan(final String targetAddress) {
        // The device may also appear with the last byte of its MAC address incremented by 1
        final String stupidPart = targetAddress.substring(0, 15);
        // Expects the form "XX:XX:XX:XX:XX:XX" and parses the last two characters as hex; "...:FF"
        // plus one masks to "00" with no carry into earlier bytes.
        final int stupidPart2 = Integer.valueOf(targetAddress.substring(15), 16);
        final String targetAddressIncremented = stupidPart + String.format("%02X", (stupidPart2 + 1) & 0xFF);

        // The fields are reset on every call because the same instance, and its callback, may be
        // reused for later scans.
        this.targetAddress = targetAddress;
        alternateAddress = targetAddressIncremented;
        foundAddress = null;
        scanFinished = false;


        // Start the timeout timer
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    // do nothing
                }

                // ...and finish after 5 seconds
                if (scanFinished)
                    return;
                // Reached only if no match set scanFinished first, so a timeout returns null.
                foundAddress = null;

                scanFinished = true;
                // Notifying under lock wakes the waiting scan thread; without it scan would block
                // forever on a timeout.
                synchronized (lock) {
                    lock.notifyAll();
                }
            }
        }, "Scanner timer").start();

        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        bluetoothAdapter.startLeScan(this);

        try {
            synchronized (lock) {
                // The loop rechecks the flag, so a spurious wakeup does not end the wait early.
                while (!scanFinished) {
                    lock.wait();
                }
            }
        } catch (final InterruptedException e) {
            // do nothing
        }
        // The scan is stopped on every exit path, including an interrupt, before the result is
        // read.
        bluetoothAdapter.stopLeScan(this);

        return foundAddress;
    }

    @Override
    public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
        final String address = device.getAddress();
        // Every nearby device reports here, and only the two prepared addresses end the scan.
        if (targetAddress.equals(address) || alternateAddress.equals(address)) {
            foundAddress = address;
            scanFinished = true;
            synchronized (lock) {
                lock.notifyAll();
            }
        }
    }
}
