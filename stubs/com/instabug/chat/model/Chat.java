// Stand-in for the bug-reporting SDK: a chat as kept in the chats cache.
package com.instabug.chat.model;

public class Chat {

    private String id;

    public Chat(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
