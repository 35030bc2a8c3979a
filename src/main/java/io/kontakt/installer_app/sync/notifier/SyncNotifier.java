/*
 * Broadcasts SyncEvent objects inside the app through LocalBroadcastManager under one action name,
 * but only while enabled. The static flag stays off until enable is called.
 */
package io.kontakt.installer_app.sync.notifier;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.kontakt.installer_app.dagger.Injector;

public final class SyncNotifier {
    public static final String syncEventAction = SyncNotifier.class.getName() + ".SYNC_EVENT";

    /**
     * Resolved when the class loads, so the injector component must already exist by the first use
     * of this class.
     */
    private static final LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(Injector.getComponent().getContext());
    private static boolean enabled;

    public static synchronized void send(SyncEvent event) {
        if (!enabled) {
            return;
        }
        Intent intent = new Intent(syncEventAction);
        intent.putExtra("sync_event", event);
        broadcastManager.sendBroadcast(intent);
    }

    public static synchronized void enable() {
        enabled = true;
    }

    public static synchronized void disable() {
        enabled = false;
    }
}
