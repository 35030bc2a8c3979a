/*
 * Drives AttributesRepository.syncAttributes with a fake api that answers at once on the calling
 * thread, and a store that records its calls. It checks three cases: a fetched list replaces the
 * cache, a null result leaves the cache alone, and an error leaves the cache alone.
 */
package com.instabug.library.networkv2.service.userattributes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.instabug.library.model.h;
import com.instabug.library.networkv2.request.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AttributesRepositoryTest {

    /** Api answering synchronously with a fixed result or error. */
    static class FakeApi extends c {
        /**
         * result stays null unless a test sets it, which gives the null-result case.
         */
        List<h> result;
        Throwable error;
        String requestedEmail;

        FakeApi() {
            super(null, null);
        }

        @Override
        Request a(String email) {
            // Keeps the email the repository asks with and returns no request; g below never looks
            // at the request.
            requestedEmail = email;
            return null;
        }

        @Override
        void g(Request request, Request.Callbacks<List<h>, Throwable> callbacks) {
            // When error is set it goes to callbacks.a. Otherwise result, possibly null, goes to
            // callbacks.b.
            if (error != null) callbacks.a(error);
            else callbacks.b(result);
        }
    }

    /**
     * Records the order of clear and save calls, and the last list saved, in place of real
     * storage.
     */
    static class RecordingStore extends AttributesCacheStore {
        final List<String> ops = new ArrayList<>();
        List<h> saved;

        @Override
        public void clearCache() {
            ops.add("clear");
        }

        @Override
        public void saveAttributes(List<h> userAttributes) {
            ops.add("save");
            saved = userAttributes;
        }
    }

    @Test
    public void syncedAttributesReplaceCacheAsNotUploadedStateOneForUser() {
        FakeApi api = new FakeApi();
        api.result = Collections.singletonList(new h.b("k", "v").c(true).b("old").a(0).d());
        RecordingStore store = new RecordingStore();

        new AttributesRepository(api, store).syncAttributes("user-1", "a@b.c");

        assertEquals("a@b.c", api.requestedEmail);
        // The cache is cleared before the save, so the synced list replaces the old entries rather
        // than adding to them.
        assertEquals(java.util.Arrays.asList("clear", "save"), store.ops);
        h saved = store.saved.get(0);
        assertEquals("k", saved.getKey());
        assertEquals("v", saved.getValue());
        // The repository rewrites each entry: the id comes from the user passed to syncAttributes,
        // the entry is marked not uploaded, and its type is 1. Key and value pass through
        // unchanged.
        assertEquals("user-1", saved.getUuid());
        assertFalse(saved.isUploaded());
        assertEquals(1, saved.getType());
    }

    @Test
    public void nullResultKeepsCache() {
        FakeApi api = new FakeApi();
        RecordingStore store = new RecordingStore();
        new AttributesRepository(api, store).syncAttributes("user-1", "a@b.c");
        // A null result triggers neither clear nor save.
        assertEquals(0, store.ops.size());
    }

    @Test
    public void errorLeavesCacheUntouched() {
        FakeApi api = new FakeApi();
        api.error = new RuntimeException("boom");
        RecordingStore store = new RecordingStore();
        new AttributesRepository(api, store).syncAttributes("user-1", "a@b.c");
        // An error must not clear the cache either, and nothing may reach saveAttributes.
        assertEquals(0, store.ops.size());
        assertNull(store.saved);
    }
}
