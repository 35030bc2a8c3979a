/*
 * Operations the chat presenter offers its view: mapping messages to list items, loading,
 * refreshing and sending messages, resending attachments, starting chats, building attachment
 * messages, and handling intents and activity results passed on from the screen, with release for
 * teardown.
 */
package com.instabug.chat.ui.chat;

import android.content.Intent;
import android.net.Uri;

import com.instabug.chat.model.Attachment;
import com.instabug.chat.model.Chat;
import com.instabug.chat.model.ChatItem;
import com.instabug.chat.model.ChatMessage;
import com.instabug.library.core.ui.BaseContract;

import java.util.List;

interface ChatPresenterContract extends BaseContract.Presenter {

    List<ChatItem> mapChatsToItems(List<ChatMessage> chats);

    void openChat(ChatMessage message);

    void refresh();

    void loadMessages();

    void startNewChat();

    void sendMessage(String content);

    void resendMessage(Attachment msg);

    ChatMessage createChat(String chatMessage, Attachment imageAttachmentMsg);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    Attachment createAttachmentMessage(Uri imageUri, String attachmentType);

    void onChatsLoaded();

    /**
     * Looks up a chat message by a chat state string together with a chat id.
     */
    ChatMessage getChat(String chatState, String chatId);

    Chat getChatState();

    void handleIntent(Intent intent);

    void release();

}
