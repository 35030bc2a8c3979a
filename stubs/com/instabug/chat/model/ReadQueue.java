// Stand-in for the bug-reporting SDK: a record that a message was read.
package com.instabug.chat.model;

public class ReadQueue {

    private String chatId;
    private String messageId;
    private long readAt;

    public ReadQueue(String chatId, String messageId, long readAt) {
        this.chatId = chatId;
        this.messageId = messageId;
        this.readAt = readAt;
    }

    public String getChatId() {
        return chatId;
    }

    public String getMessageId() {
        return messageId;
    }

    public long getReadAt() {
        return readAt;
    }
}
