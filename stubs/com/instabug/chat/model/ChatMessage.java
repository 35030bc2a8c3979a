// Stand-in for the bug-reporting SDK: one chat message (its chat, body, sender, time) and the
// comparator that orders messages by chat id (order 1) or by time (any other order).
package com.instabug.chat.model;

import java.util.Comparator;

public class ChatMessage {

    private String id;
    private String chatId;
    private String body;
    private String senderName;
    private String senderAvatarUrl;
    private long messagedAt;

    public ChatMessage(String id, String chatId, String body, String senderName, String senderAvatarUrl, long messagedAt) {
        this.id = id;
        this.chatId = chatId;
        this.body = body;
        this.senderName = senderName;
        this.senderAvatarUrl = senderAvatarUrl;
        this.messagedAt = messagedAt;
    }

    public String getId() {
        return id;
    }

    public String getChatId() {
        return chatId;
    }

    public String getBody() {
        return body;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderAvatarUrl() {
        return senderAvatarUrl;
    }

    public long getMessagedAt() {
        return messagedAt;
    }

    public static class ChatMessageComparator implements Comparator<ChatMessage> {

        private final int order;

        public ChatMessageComparator(int order) {
            this.order = order;
        }

        @Override
        public int compare(ChatMessage a, ChatMessage b) {
            if (order == 1) {
                String x = a.getChatId() == null ? "" : a.getChatId();
                String y = b.getChatId() == null ? "" : b.getChatId();
                return x.compareTo(y);
            }
            return Long.compare(a.getMessagedAt(), b.getMessagedAt());
        }
    }
}
