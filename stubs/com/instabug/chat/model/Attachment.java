// Stand-in for the bug-reporting SDK: a chat attachment (state, type, local path, name).
package com.instabug.chat.model;

import java.io.Serializable;

public class Attachment implements Serializable {

    private String state;
    private String type;
    private String localPath;
    private String name;

    public Attachment setState(String state) {
        this.state = state;
        return this;
    }

    public String getState() {
        return state;
    }

    public Attachment setType(String type) {
        this.type = type;
        return this;
    }

    public String getType() {
        return type;
    }

    public Attachment setLocalPath(String localPath) {
        this.localPath = localPath;
        return this;
    }

    public String getLocalPath() {
        return localPath;
    }

    public Attachment setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }
}
