package com.kontakt.sdk.android.cloud.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Replacement for the beacon SDK's UTCDateConverter, written from the app's callers (Image's
 * captureTime is read through it with @JsonAdapter): a date as an ISO-8601 text in UTC. Writes
 * "2023-05-01T10:15:30.123Z"; reads that form, the one without milliseconds, and both without the
 * trailing "Z" (still taken as UTC).
 */
public class UTCDateConverter implements JsonSerializer<Date>, JsonDeserializer<Date> {

    private static final String WRITE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    private static final String[] READ_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss"
    };

    @Override
    public JsonElement serialize(Date date, Type type, JsonSerializationContext context) {
        return new JsonPrimitive(format(date));
    }

    @Override
    public Date deserialize(JsonElement json, Type type, JsonDeserializationContext context)
            throws JsonParseException {
        String text = json.getAsString();
        try {
            return parse(text);
        } catch (ParseException e) {
            throw new JsonParseException("Not a UTC date: " + text, e);
        }
    }

    public static String format(Date date) {
        return newFormat(WRITE_PATTERN).format(date);
    }

    /**
     * The whole text must match one of the patterns; a trailing remainder is an error.
     */
    public static Date parse(String text) throws ParseException {
        for (String pattern : READ_PATTERNS) {
            SimpleDateFormat format = newFormat(pattern);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(text, position);
            if (date != null && position.getIndex() == text.length()) {
                return date;
            }
        }
        throw new ParseException("Unparseable UTC date: " + text, 0);
    }

    /**
     * SimpleDateFormat is not thread-safe, so each call makes its own.
     */
    private static SimpleDateFormat newFormat(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);
        return format;
    }
}
