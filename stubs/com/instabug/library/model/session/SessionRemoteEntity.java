// Stand-in for the bug-reporting SDK: one session as sent in a batch, its id and its own fields.
package com.instabug.library.model.session;

import java.util.Map;

public class SessionRemoteEntity {

    private final String id;
    private final Map<String, Object> fields;

    public SessionRemoteEntity(String id, Map<String, Object> fields) {
        this.id = id;
        this.fields = fields;
    }

    public String getId() {
        return id;
    }

    public Map<String, Object> getFields() {
        return fields;
    }
}
