// Stand-in for the bug-reporting SDK: a remote asset (image, video, audio) and the local file it is
// cached in.
package com.instabug.library.model;

import java.io.File;

public class AssetEntity {

    public enum AssetType {
        IMAGE,
        VIDEO,
        AUDIO
    }

    private final String key;
    private final AssetType type;
    private final String url;
    private final File file;

    public AssetEntity(String key, AssetType type, String url, File file) {
        this.key = key;
        this.type = type;
        this.url = url;
        this.file = file;
    }

    public String getKey() {
        return key;
    }

    public AssetType getType() {
        return type;
    }

    /** The asset's URL. */
    public String c() {
        return url;
    }

    /** The local file of the asset. */
    public File a() {
        return file;
    }
}
