// Stand-in for the bug-reporting SDK: a keyed cache of objects of one class, kept as JSON (Gson) in
// a file under the app's cache directory and rewritten on every change.
package com.instabug.library.internal.storage.cache;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OnDiskCache<T> {

    private static final Gson GSON = new Gson();

    private final String id;
    private final File file;
    private final Type mapType;

    public OnDiskCache(Context context, String id, String fileName, Class<T> type) {
        this.id = id;
        this.file = new File(context.getCacheDir(), fileName);
        this.mapType = TypeToken.getParameterized(LinkedHashMap.class, String.class, type).getType();
    }

    public String getId() {
        return id;
    }

    private Map<String, T> read() {
        if (!file.exists()) return new LinkedHashMap<>();
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            Map<String, T> map = GSON.fromJson(reader, mapType);
            return map != null ? map : new LinkedHashMap<>();
        } catch (IOException | RuntimeException e) {
            return new LinkedHashMap<>();
        }
    }

    private void write(Map<String, T> map) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            GSON.toJson(map, mapType, writer);
        } catch (IOException e) {
            throw new IllegalStateException("Can't write cache file " + file, e);
        }
    }

    public synchronized T get(String key) {
        return read().get(key);
    }

    public synchronized void put(String key, T value) {
        Map<String, T> map = read();
        map.put(key, value);
        write(map);
    }

    public synchronized void delete(String key) {
        Map<String, T> map = read();
        if (map.remove(key) != null) write(map);
    }

    public synchronized void deleteAll() {
        write(new LinkedHashMap<>());
    }

    public synchronized List<T> getValues() {
        return new ArrayList<>(read().values());
    }

    public synchronized int size() {
        return read().size();
    }
}
