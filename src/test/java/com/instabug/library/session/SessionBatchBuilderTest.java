/*
 * Tests how SessionBatchBuilder.buildBatch splits session fields into fields common to the batch
 * and fields kept per session. The session helper fixes every constructor argument except the id,
 * OS, email and users-page flag, and passes null for two of the others. A field goes into the
 * common map only when it is non-null and equal in every session. A field that is null in a
 * session is left out of that session, and the users-page flag chooses the key names.
 */
package com.instabug.library.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.instabug.library.model.session.CoreSession;
import com.instabug.library.model.session.SessionsBatchDTO;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

public class SessionBatchBuilderTest {

    /**
     * Sessions made here differ only in the four parameters, so each test can vary exactly the
     * field it checks.
     */
    static CoreSession session(String id, String os, String email, boolean usersPage) {
        return new CoreSession(id, "uuid-1", os, "Pixel", "1.0", "10.12.3", "token", 1000L, 30L, email, null, true,
                usersPage, null);
    }

    /**
     * The per-session field map of the session at the given position, which holds what was not
     * moved into the common map.
     */
    private static Map<String, Object> own(SessionsBatchDTO batch, int index) {
        return batch.getSessions().get(index).getFields();
    }

    @Test
    public void fieldsEqualInAllSessionsAreSentOnceForTheBatch() {
        // The email is equal in both sessions, so it is sent once in the common map; the OS
        // differs, so each session keeps its own value.
        SessionsBatchDTO batch = SessionBatchBuilder.buildBatch(Arrays.asList(
                session("a", "Android 14", "x@y.z", true), session("b", "Android 15", "x@y.z", true)));
        assertEquals("x@y.z", batch.getCommonFields().get("user_email"));
        assertFalse(own(batch, 0).containsKey("user_email"));
        assertFalse(batch.getCommonFields().containsKey("os"));
        assertEquals("Android 14", own(batch, 0).get("os"));
        assertEquals("Android 15", own(batch, 1).get("os"));
    }

    @Test
    public void aFieldNullInEverySessionIsNotSent() {
        // The user name is null in both sessions, so it must not appear in the common map or in
        // either session.
        SessionsBatchDTO batch = SessionBatchBuilder.buildBatch(Arrays.asList(
                session("a", "Android 14", "x@y.z", true), session("b", "Android 14", "x@y.z", true)));
        assertFalse(batch.getCommonFields().containsKey("user_name"));
        assertFalse(own(batch, 0).containsKey("user_name"));
        assertFalse(own(batch, 1).containsKey("user_name"));
    }

    @Test
    public void aFieldNullInTheFirstSessionStaysWithTheSessionsThatHaveIt() {
        // The email is null only in the first session, so it cannot be common. The second session
        // keeps its value and the first has no key at all rather than a null entry.
        SessionsBatchDTO batch = SessionBatchBuilder.buildBatch(Arrays.asList(
                session("a", "Android 14", null, true), session("b", "Android 14", "x@y.z", true)));
        assertFalse(batch.getCommonFields().containsKey("user_email"));
        assertFalse(own(batch, 0).containsKey("user_email"));
        assertEquals("x@y.z", own(batch, 1).get("user_email"));
    }

    @Test
    public void withTheUsersPageOffFieldsGoByTheirAlternateName() {
        // With the flag off the same email is stored under "email" instead of "user_email".
        // app_version is also common here, and the sessions share that value.
        SessionsBatchDTO batch = SessionBatchBuilder.buildBatch(Arrays.asList(
                session("a", "Android 14", "x@y.z", false), session("b", "Android 14", "x@y.z", false)));
        assertEquals("x@y.z", batch.getCommonFields().get("email"));
        assertFalse(batch.getCommonFields().containsKey("user_email"));
        assertTrue(batch.getCommonFields().containsKey("app_version"));
    }
}
