package com.kontakt.sdk.android.cloud.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Replacement for the beacon SDK's BaseTypeAdapter, written from the app's callers: a Gson
 * TypeAdapter with helpers that write one named value. A null value is written with nullValue, so
 * the writer's serializeNulls setting decides whether the key stays.
 */
public abstract class BaseTypeAdapter<T> extends TypeAdapter<T> {

    protected void writeString(JsonWriter writer, String name, String value) throws IOException {
        writer.name(name);
        if (value == null) {
            writer.nullValue();
        } else {
            writer.value(value);
        }
    }

    protected void writeInteger(JsonWriter writer, String name, Integer value) throws IOException {
        writer.name(name);
        if (value == null) {
            writer.nullValue();
        } else {
            writer.value(value.intValue());
        }
    }

    protected void writeLong(JsonWriter writer, String name, Long value) throws IOException {
        writer.name(name);
        if (value == null) {
            writer.nullValue();
        } else {
            writer.value(value.longValue());
        }
    }
}
