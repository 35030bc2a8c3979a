/*
 * Tests how DefaultSessionBatcher splits a list of sessions into batches of a given maximum size.
 * The batch helper builds sessions s1 to sN that share every field except the id, start time (1000
 * ms times the index) and production usage "usage-" plus the index. The tests then check batch
 * sizes and order, what a one-session batch looks like, and which production usage each batch
 * takes.
 */
package com.instabug.library.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.instabug.library.model.session.CoreSession;
import com.instabug.library.model.session.SessionsBatchDTO;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class DefaultSessionBatcherTest {

    private static List<SessionsBatchDTO> batch(int sessions, int maxSize) {
        List<CoreSession> list = new ArrayList<>();
        for (int i = 1; i <= sessions; i++) {
            list.add(new CoreSession("s" + i, "uuid-1", "Android 14", "Pixel", "1.0", "10.12.3", "token", 1000L * i, 30L,
                    "x@y.z", "X", true, true, "usage-" + i));
        }
        return new DefaultSessionBatcher().batchSessions(list, maxSize);
    }

    @Test
    public void sessionsAreSplitInOrderIntoBatchesOfAtMostTheMaxSize() {
        // Five sessions with a maximum of two give batches of 2, 2 and 1, and the last batch holds
        // s5, so order is kept across batches.
        List<SessionsBatchDTO> batches = batch(5, 2);
        assertEquals(3, batches.size());
        assertEquals(2, batches.get(0).getSessions().size());
        assertEquals(2, batches.get(1).getSessions().size());
        assertEquals("s5", batches.get(2).getSessions().get(0).getId());
    }

    @Test
    public void aLoneSessionIsSentWholeWithNoCommonFields() {
        // Three sessions with a maximum of two leave s3 alone in the second batch. With one
        // session there is nothing to share, so every field, os and session_id included, stays
        // with the session.
        SessionsBatchDTO alone = batch(3, 2).get(1);
        assertTrue(alone.getCommonFields().isEmpty());
        assertEquals("Android 14", alone.getSessions().get(0).getFields().get("os"));
        assertEquals("s3", alone.getSessions().get(0).getFields().get("session_id"));
    }

    @Test
    public void eachBatchTakesTheProductionUsageOfItsLastSession() {
        List<SessionsBatchDTO> batches = batch(3, 2);
        // The first batch ends with s2 and the second with s3, so each batch reports the usage of
        // its final session.
        assertEquals("usage-2", batches.get(0).getProductionUsage());
        assertEquals("usage-3", batches.get(1).getProductionUsage());
    }
}
