// Stand-in for the bug-reporting SDK: one user attribute (key, value, owning user, uploaded flag,
// type) and its builder.
package com.instabug.library.model;

public class h {

    private final String key;
    private final String value;
    private final String uuid;
    private final boolean uploaded;
    private final int type;

    private h(b builder) {
        key = builder.key;
        value = builder.value;
        uuid = builder.uuid;
        uploaded = builder.uploaded;
        type = builder.type;
    }

    /** A builder holding this attribute's values. */
    public b a() {
        return new b(key, value).b(uuid).c(uploaded).a(type);
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public int getType() {
        return type;
    }

    public static class b {
        private final String key;
        private final String value;
        private String uuid;
        private boolean uploaded;
        private int type;

        public b(String key, String value) {
            this.key = key;
            this.value = value;
        }

        /** Uploaded flag. */
        public b c(boolean uploaded) {
            this.uploaded = uploaded;
            return this;
        }

        /** Owning user's id. */
        public b b(String uuid) {
            this.uuid = uuid;
            return this;
        }

        /** Type (1 for attributes synced from the backend). */
        public b a(int type) {
            this.type = type;
            return this;
        }

        /** Builds the attribute. */
        public h d() {
            return new h(this);
        }
    }
}
