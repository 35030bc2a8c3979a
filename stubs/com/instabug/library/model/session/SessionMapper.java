// Stand-in for the bug-reporting SDK: converts sessions between their stored, batched, JSON and
// request forms. The batch request is POST "/sessions" with the JSON's top-level keys as body fields.
package com.instabug.library.model.session;

import android.content.ContentValues;

import com.instabug.library.internal.data.Persistable;
import com.instabug.library.internal.data.PersistedField;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.networkv2.request.RequestParameter;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SessionMapper {

    public static SessionsBatchDTO toDTO(Map<String, Object> commonFields, List<SessionRemoteEntity> sessions) {
        return new SessionsBatchDTO(commonFields, sessions);
    }

    public static SessionsBatchDTO toDTO(SessionRemoteEntity session) {
        return new SessionsBatchDTO(Collections.<String, Object>emptyMap(), Collections.singletonList(session));
    }

    /** All non-null @Persistable fields of the session, named as SessionBatchBuilder names them. */
    public static SessionRemoteEntity toRemoteEntity(CoreSession session) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (Field field : session.getClass().getDeclaredFields()) {
            if (field.getAnnotation(Persistable.class) == null) continue;
            field.setAccessible(true);
            PersistedField persisted = field.getAnnotation(PersistedField.class);
            String name;
            if (persisted == null) {
                name = field.getName();
            } else if (session.isUsersPageEnabled() || persisted.alternate().isEmpty()) {
                name = persisted.name();
            } else {
                name = persisted.alternate();
            }
            try {
                Object value = field.get(session);
                if (value != null) fields.put(name, value);
            } catch (IllegalAccessException ignored) {
                // unreadable fields are left out
            }
        }
        return new SessionRemoteEntity(session.getId(), fields);
    }

    public static SessionRemoteEntity toRemoteEntity(String id, Map<String, Object> fields) {
        return new SessionRemoteEntity(id, fields);
    }

    /** {"common": {...}, "sessions": [{"id": ..., fields...}], "production_usage": ...}. */
    public static JSONObject toJson(SessionsBatchDTO batch) {
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("common", new JSONObject(batch.getCommonFields()));
        List<Object> sessions = new ArrayList<>();
        for (SessionRemoteEntity session : batch.getSessions()) {
            Map<String, Object> entry = new LinkedHashMap<>(session.getFields());
            entry.put("id", session.getId());
            sessions.add(new JSONObject(entry));
        }
        root.put("sessions", new org.json.JSONArray(sessions));
        if (batch.getProductionUsage() != null) root.put("production_usage", batch.getProductionUsage());
        return new JSONObject(root);
    }

    public static Request toRequest(JSONObject json) {
        Request.Builder builder = new Request.Builder().s("/sessions").w("POST");
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            builder.o(new RequestParameter<>(key, json.opt(key)));
        }
        return builder.q();
    }

    public static ContentValues toContentValues(SessionLocalEntity entity) {
        return entity.getValues();
    }

    public static SessionLocalEntity toLocalEntity(ContentValues values) {
        return new SessionLocalEntity(values);
    }
}
