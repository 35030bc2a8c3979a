/*
 * Contract for the current APM session's lifecycle (start, read, end) and for reading, updating
 * and deleting cached session records by id or status.
 */
package com.instabug.apm.handler.session;

import com.instabug.apm.cache.model.SessionEntry;
import com.instabug.library.model.common.Session;

import java.util.List;

public interface SessionHandler {

    List<SessionEntry> getAllCachedSessions();

    SessionEntry getSessionById(String id);

    void updateSessionState(String sessionId, long s, int sessionStateValidUntil);

    void updateSessionsStatus(List<String> sessionIds, int status);

    void deleteSessionsWithStatus(int status);

    void startSession(Session session);

    Session getCurrentSession();

    void endSession(int dismissType);
}
