// Stand-in for the bug-reporting SDK: a named SharedPreferences file; without a context (plain JVM)
// it keeps the values in a process-wide map of that name.
package com.instabug.library.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PreferencesUtils {

    private static final Map<String, Map<String, Object>> MEMORY = new ConcurrentHashMap<>();

    private final SharedPreferences preferences;
    private final Map<String, Object> memory;

    public PreferencesUtils(Context context, String name) {
        if (context != null) {
            preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            memory = null;
        } else {
            preferences = null;
            memory = MEMORY.computeIfAbsent(name, k -> new ConcurrentHashMap<>());
        }
    }

    public String getString(String key, String defaultValue) {
        if (preferences != null) return preferences.getString(key, defaultValue);
        Object v = memory.get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public void putString(String key, String value) {
        if (preferences != null) {
            preferences.edit().putString(key, value).apply();
        } else if (value == null) {
            memory.remove(key);
        } else {
            memory.put(key, value);
        }
    }

    public int getInt(String key, int defaultValue) {
        if (preferences != null) return preferences.getInt(key, defaultValue);
        Object v = memory.get(key);
        return v instanceof Integer ? (Integer) v : defaultValue;
    }

    public void putInt(String key, int value) {
        if (preferences != null) preferences.edit().putInt(key, value).apply();
        else memory.put(key, value);
    }

    public long getLong(String key, long defaultValue) {
        if (preferences != null) return preferences.getLong(key, defaultValue);
        Object v = memory.get(key);
        return v instanceof Long ? (Long) v : defaultValue;
    }

    public void putLong(String key, long value) {
        if (preferences != null) preferences.edit().putLong(key, value).apply();
        else memory.put(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        if (preferences != null) return preferences.getBoolean(key, defaultValue);
        Object v = memory.get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public void putBoolean(String key, boolean value) {
        if (preferences != null) preferences.edit().putBoolean(key, value).apply();
        else memory.put(key, value);
    }
}
