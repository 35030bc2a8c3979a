/*
 * Unit tests pin down the request building and response handling of UserAttributesHelper for
 * syncing user attributes. buildSyncRequest is checked with and without a last-sync value,
 * extractBody with a missing response, a missing body and a real body, and toAttributeList for
 * order and null input. parseUserAttributes is checked only for how it fails on text that is not
 * JSON. Each test calls the static helpers directly, with no network involved.
 */
package com.instabug.library.networkv2.service.userattributes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.instabug.library.model.h;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserAttributesHelperTest {

    @Test
    public void ifMatchHeaderSentOnlyWithLastSyncTime() {
        // With a null second argument the request must carry no headers at all, and its first
        // parameter holds the email under the key "email".
        Request without = UserAttributesHelper.buildSyncRequest("a@b.c", null);
        assertTrue(without.getHeaders().isEmpty());
        assertEquals("email", without.getRequestParameters().get(0).getKey());
        assertEquals("a@b.c", without.getRequestParameters().get(0).getValue());

        // Passing a value turns on exactly one header, If-Match, whose value is that argument
        // unchanged.
        Request with = UserAttributesHelper.buildSyncRequest("a@b.c", "etag-1");
        assertEquals(1, with.getHeaders().size());
        assertEquals("If-Match", with.getHeaders().get(0).getKey());
        assertEquals("etag-1", with.getHeaders().get(0).getValue());
    }

    @Test
    public void missingResponseOrBodyYieldsEmptyJsonObject() {
        // A null response and a response with a null body both give the text of an empty JSON
        // object, so callers can parse the result without a null check.
        assertEquals("{}", UserAttributesHelper.extractBody(null));
        assertEquals("{}", UserAttributesHelper.extractBody(
                new RequestResponse(200, Collections.<String, String>emptyMap(), null)));
        assertEquals("{\"k\":1}", UserAttributesHelper.extractBody(
                new RequestResponse(200, Collections.<String, String>emptyMap(), "{\"k\":1}")));
    }

    @Test
    public void oneAttributePerEntryInMapOrder() {
        // A LinkedHashMap keeps insertion order, so putting "b" before "a" shows that the list
        // follows the map's iteration order rather than sorting keys.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("b", "2");
        map.put("a", "1");
        List<h> list = UserAttributesHelper.toAttributeList(map);
        assertEquals(2, list.size());
        assertEquals("b", list.get(0).getKey());
        assertEquals("2", list.get(0).getValue());
        assertEquals("a", list.get(1).getKey());
    }

    @Test(expected = NullPointerException.class)
    public void nullMapThrows() {
        UserAttributesHelper.toAttributeList(null);
    }

    /**
     * The JSONException has to reach the caller rather than being swallowed and replaced by an
     * empty result.
     */
    @Test(expected = JSONException.class)
    public void malformedBodyPropagatesJsonException() throws JSONException {
        UserAttributesHelper.parseUserAttributes("not json");
    }
}
