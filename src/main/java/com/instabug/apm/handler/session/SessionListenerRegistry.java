/*
 * Contract for registering session listeners and reading the registered ones.
 */
package com.instabug.apm.handler.session;

import java.util.Collection;

public interface SessionListenerRegistry {

    Collection<SessionListener> getListeners();

    void addListener(SessionListener sessionListener);
}
