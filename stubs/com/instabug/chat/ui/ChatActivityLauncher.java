// Stand-in for the bug-reporting SDK: intents that open the chat screens, addressed to the app's own
// package by action ("com.instabug.chat.action.CHAT" with extras "chat_number" and "attachment",
// "com.instabug.chat.action.CHATS" for the list).
package com.instabug.chat.ui;

import android.content.Context;
import android.content.Intent;

import com.instabug.chat.model.Attachment;

public class ChatActivityLauncher {

    public static final String ACTION_CHAT = "com.instabug.chat.action.CHAT";
    public static final String ACTION_CHATS = "com.instabug.chat.action.CHATS";

    public static Intent createIntent(Context context, String chatId, Attachment attachment) {
        Intent intent = getChatIntent(context, chatId);
        if (attachment != null) intent.putExtra("attachment", attachment);
        return intent;
    }

    public static Intent getChatIntent(Context context, String chatId) {
        return new Intent(ACTION_CHAT).setPackage(context.getPackageName())
                .putExtra("chat_number", chatId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static Intent getChatsIntent(Context context) {
        return new Intent(ACTION_CHATS).setPackage(context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
