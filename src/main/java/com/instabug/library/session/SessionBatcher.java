package com.instabug.library.session;

import com.instabug.library.model.session.CoreSession;
import com.instabug.library.model.session.SessionsBatchDTO;

import java.util.List;

/**
 * The interface Session batcher.
 */
public interface SessionBatcher {

    /**
     * Batch sessions list.
     *
     * @param sessions the sessions
     * @param maxSize  the max size
     * @return the list
     */
    List<SessionsBatchDTO> batchSessions(List<CoreSession> sessions, int maxSize);
}
