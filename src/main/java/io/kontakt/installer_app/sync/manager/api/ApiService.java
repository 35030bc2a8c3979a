/*
 * Base for the cloud sync services: holds the shared AppController and KontaktCloud client, gives
 * subclasses a canSync gate to check between network requests, and a helper that moves queued
 * items into a batch list.
 */
package io.kontakt.installer_app.sync.manager.api;

import android.content.Context;

import com.kontakt.sdk.android.cloud.KontaktCloud;

import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.common.utils.NetworkUtils;
import io.kontakt.installer_app.dagger.Injector;

import java.util.List;
import java.util.Queue;

public abstract class ApiService {
    protected final AppController controller;
    protected final KontaktCloud cloud;

    protected ApiService(AppController controller, KontaktCloud cloud) {
        this.controller = controller;
        this.cloud = cloud;
    }

    /**
     * @return true if the network is available and the controller allows syncing
     */
    boolean canSync() {
        // The network is checked first, and the controller's account check runs only when a
        // network is present.
        Context context = Injector.getComponent().getContext();
        boolean result = NetworkUtils.isNetworkAvailable(context);
        if (!result) {
            return false;
        }
        return controller.hasAccount();
    }

    /**
     * Appends at most maximalSize items from the head of the queue to toList and stops early once
     * poll returns null. toList is never cleared here, so callers clear it between batches.
     */
    protected <T> void drainQueue(Queue<T> fromQueue, List<T> toList, int maximalSize) {
        for (int i = 0; i < maximalSize; i++) {
            T element = fromQueue.poll();
            if (element == null) {
                break;
            }
            toList.add(element);
        }
    }
}
