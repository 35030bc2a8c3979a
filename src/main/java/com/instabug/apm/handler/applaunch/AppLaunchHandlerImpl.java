/*
 * Stores app launches through a launch cache taken from the service locator and keeps the session
 * cache's launch count in step. Each successful insert first increments the session's launch count
 * by one. It then recounts the session's launches using the configured launch window and, when
 * that recount is positive, overwrites the session's count with it. Last, launches older than the
 * configured retention cutoff are deleted.
 */
package com.instabug.apm.handler.applaunch;

import com.instabug.apm.cache.handler.applaunch.AppLaunchCache;
import com.instabug.apm.cache.handler.session.SessionCache;
import com.instabug.apm.cache.model.AppLaunchEntry;
import com.instabug.apm.configuration.APMConfigurationProvider;
import com.instabug.apm.di.ServiceLocator;

import java.util.List;

public class AppLaunchHandlerImpl implements AppLaunchHandler {
    private AppLaunchCache appLaunchCache;
    private SessionCache sessionCache;
    private APMConfigurationProvider configurationProvider;

    public AppLaunchHandlerImpl() {

        appLaunchCache = ServiceLocator.getAppLaunchCache();
        sessionCache = ServiceLocator.getSessionCache();
        configurationProvider = ServiceLocator.getApmConfigurationProvider();
    }

    private int countLaunches(String sessionId, long lastLaunchTime) {
        return appLaunchCache.countLaunches(sessionId, lastLaunchTime);
    }

    @Override
    public void clearAll() {
        appLaunchCache.clearAll();
        // sessionCache is null-checked wherever it is used; when it is null, only the stored
        // launches are cleared.
        if (sessionCache != null) {
            sessionCache.clear();
        }
    }

    @Override
    public void clearSession(String sessionId) {
        appLaunchCache.clearSession(sessionId);
    }

    public void deleteLaunchesBefore(long lastLaunchTime) {

        appLaunchCache.deleteLaunchesBefore(lastLaunchTime);
    }

    @Override
    public List<AppLaunchEntry> getAppLaunches(String sessionId) {
        return appLaunchCache.getAppLaunches(sessionId);
    }

    @Override
    public long insertAppLaunch(String sessionId, AppLaunchEntry appLaunchEntry) {
        long result = appLaunchCache.insertAppLaunch(sessionId, appLaunchEntry);
        // A result of -1 marks a failed insert; the count update and the pruning are both skipped
        // and -1 is passed back to the caller.
        if (result != -1) {
            if (sessionCache != null) {
                sessionCache.incrementLaunchCount(sessionId, 1);

                int launchCount = countLaunches(sessionId, configurationProvider.getLaunchWindow());
                // A recount of zero keeps the incremented value: incremented to 3 with a recount
                // of 0 leaves 3, while a recount of 5 replaces it with 5.
                if (launchCount > 0) {
                    sessionCache.setLaunchCount(sessionId, launchCount);
                }
            }
            // Pruning runs even when sessionCache is null, as long as the insert succeeded.
            deleteLaunchesBefore(configurationProvider.getLaunchRetentionCutoff());
        }
        return result;
    }
}
