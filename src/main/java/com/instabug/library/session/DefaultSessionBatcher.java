/*
 * Turns a list of sessions into upload batches by first splitting it with ListUtils.split, using
 * the maximum size, and then mapping each chunk, in order, to one SessionsBatchDTO. An empty chunk
 * becomes a batch with no shared fields and no sessions. A single session is mapped directly.
 * Larger chunks go through SessionBatchBuilder, which moves fields common to all sessions into the
 * batch.
 */
package com.instabug.library.session;

import com.instabug.library.model.session.CoreSession;
import com.instabug.library.model.session.SessionMapper;
import com.instabug.library.model.session.SessionRemoteEntity;
import com.instabug.library.model.session.SessionsBatchDTO;
import com.instabug.library.util.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The type Default session batcher.
 */
public final class DefaultSessionBatcher implements SessionBatcher {

    /**
     * To batch dtos list.
     *
     * @param sessionsLists the sessions lists
     * @return the list
     */
    private List<SessionsBatchDTO> toBatchDtos(List<List<CoreSession>> sessionsLists) {
        List<SessionsBatchDTO> sessionsBatchDTOS = new ArrayList<>();

        for (List<CoreSession> sessions : sessionsLists) {
            SessionsBatchDTO sessionsBatchDTO = toBatchDto(sessions);
            sessionsBatchDTOS.add(sessionsBatchDTO);
        }

        return sessionsBatchDTOS;
    }

    /**
     * To batch dto sessions batch dto.
     *
     * @param sessions the sessions
     * @return the sessions batch dto
     */
    private SessionsBatchDTO toBatchDto(List<CoreSession> sessions) {
        SessionsBatchDTO batchDTO;
        // A single session has nothing to share, so it skips the reflective shared-field pass that
        // SessionBatchBuilder performs for two or more.
        switch (sessions.size()) {
            case 0:
                batchDTO = SessionMapper.toDTO(
                        Collections.<String, Object>emptyMap(),
                        Collections.<SessionRemoteEntity>emptyList()
                );
                break;
            case 1:
                SessionRemoteEntity remoteEntity = SessionMapper.toRemoteEntity(sessions.get(0));
                batchDTO = SessionMapper.toDTO(remoteEntity);
                break;
            default:
                batchDTO = SessionBatchBuilder.buildBatch(sessions);
        }

        // The batch takes its production usage from the last session of the chunk; for a chunk of
        // three sessions that is the third one. An empty chunk is skipped because it has no last
        // element.
        if (!sessions.isEmpty()) {
            batchDTO.setProductionUsage(sessions.get(sessions.size() - 1).getProductionUsage());
        }

        return batchDTO;
    }

    @Override
    public List<SessionsBatchDTO> batchSessions(List<CoreSession> sessions, final int maxSize) {
        // Each sublist returned here becomes exactly one batch, so the number of batches equals
        // the number of sublists.
        List<List<CoreSession>> sessionsLists = ListUtils.split(sessions, maxSize);
        return toBatchDtos(sessionsLists);
    }
}
