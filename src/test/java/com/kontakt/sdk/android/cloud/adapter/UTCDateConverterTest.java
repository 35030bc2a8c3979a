/*
 * Checks the UTC date converter through Gson by applying it to a single field with @JsonAdapter,
 * so no global registration is involved. Writing gives ISO-8601 text with milliseconds and a Z
 * suffix. Reading accepts that form, a form without milliseconds, and a form without a zone, which
 * is taken as UTC. JSON null maps to null, and any other text throws.
 */
package com.kontakt.sdk.android.cloud.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;

import java.util.Date;

import org.junit.Test;

public class UTCDateConverterTest {

    /** 2023-05-01T10:15:30.123Z */
    private static final long MILLIS = 1682936130123L;

    private static class Holder {
        @JsonAdapter(UTCDateConverter.class)
        Date captured;
    }

    private final Gson gson = new Gson();

    private Date read(String json) {
        return gson.fromJson(json, Holder.class).captured;
    }

    @Test
    public void writesIsoTextInUtc() {
        Holder holder = new Holder();
        holder.captured = new Date(MILLIS);
        assertEquals("{\"captured\":\"2023-05-01T10:15:30.123Z\"}", gson.toJson(holder));
    }

    @Test
    public void readsIsoTextWithMilliseconds() {
        assertEquals(new Date(MILLIS), read("{\"captured\":\"2023-05-01T10:15:30.123Z\"}"));
    }

    @Test
    public void readsIsoTextWithoutMilliseconds() {
        // Dropping .123 from the text moves the instant back by exactly 123 ms.
        assertEquals(new Date(MILLIS - 123), read("{\"captured\":\"2023-05-01T10:15:30Z\"}"));
    }

    @Test
    public void readsTextWithoutZoneAsUtc() {
        // The same wall-clock text with no zone reads to the same instant as the Z form.
        assertEquals(new Date(MILLIS), read("{\"captured\":\"2023-05-01T10:15:30.123\"}"));
    }

    @Test
    public void readsNullAsNull() {
        assertNull(read("{\"captured\":null}"));
    }

    @Test(expected = JsonParseException.class)
    public void rejectsOtherText() {
        read("{\"captured\":\"May 1, 2023\"}");
    }
}
