/*
 * Holds session listeners in a set, so a listener added twice is stored once; callers get a
 * read-only view.
 */
package com.instabug.apm.handler.session;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SessionListenerRegistryImpl implements SessionListenerRegistry {
    /**
     * The ConcurrentHashMap backing lets notification iterate while listeners are being added.
     */
    private final Set<SessionListener> listeners = Collections.newSetFromMap(new ConcurrentHashMap<>());

    @Override
    public Collection<SessionListener> getListeners() {
        return Collections.unmodifiableCollection(listeners);
    }

    @Override
    public void addListener(SessionListener sessionListener) {
        listeners.add(sessionListener);
    }
}
