/*
 * Static helpers that add listeners to the shared registry from the service locator and call each
 * registered listener when a new session starts, passing the previous session as well.
 */
package com.instabug.apm.handler.session;

import com.instabug.apm.di.ServiceLocator;
import com.instabug.library.model.common.Session;

import java.util.Collection;

public final class SessionEvents {

    public static void addListener(SessionListener sessionListener) {
        ServiceLocator.getSessionListenerRegistry().addListener(sessionListener);
    }

    static void notifySessionStarted(Session newSession, Session previousSession) {

        Collection<SessionListener> listeners = ServiceLocator.getSessionListenerRegistry().getListeners();
        for (SessionListener listener : listeners) {
            listener.onNewSessionStarted(newSession, previousSession);
        }
    }
}
