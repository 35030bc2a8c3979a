/*
 * Contract for storing app launch entries per session, reading them back and clearing stored
 * launches.
 */
package com.instabug.apm.handler.applaunch;

import com.instabug.apm.cache.model.AppLaunchEntry;

import java.util.List;

public interface AppLaunchHandler {

    void clearAll();

    void clearSession(String sessionId);

    List<AppLaunchEntry> getAppLaunches(String s);

    long insertAppLaunch(String sessionId, AppLaunchEntry appLaunchEntry);
}
