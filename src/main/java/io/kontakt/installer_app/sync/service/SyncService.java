/*
 * Hosts one process-wide SyncAdapter and hands its binder to any client that binds. onCreate
 * builds the adapter once from the injected provider, and onBind returns that shared adapter's
 * binder; Android calls onCreate before onBind.
 */
package io.kontakt.installer_app.sync.service;

import android.content.Intent;
import android.os.IBinder;

import dagger.android.DaggerService;

import io.kontakt.installer_app.sync.SyncAdapter;

import javax.inject.Inject;
import javax.inject.Provider;

public class SyncService extends DaggerService {

    private static final Object lock = new Object();
    private static SyncAdapter syncAdapter;

    @Inject
    Provider<SyncAdapter> syncAdapterProvider;

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        synchronized (lock) {
            if (syncAdapter == null) {
                syncAdapter = syncAdapterProvider.get();
            }
        }
    }
}
