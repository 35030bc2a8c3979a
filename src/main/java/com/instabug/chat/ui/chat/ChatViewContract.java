/*
 * Calls a Fragment-backed chat view exposes to its presenter: showing messages, scrolling and
 * refreshing the list, showing loading, retry, error, empty and new-chat states, hiding the
 * keyboard, and picking or adding attachments.
 */
package com.instabug.chat.ui.chat;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.instabug.chat.model.ChatMessage;
import com.instabug.library.core.ui.BaseContract;

import java.util.List;

public interface ChatViewContract extends BaseContract.View<Fragment> {

    void scrollToBottom();

    void notifyDataChanged();

    void showAttachmentPicker();

    /**
     * Receives the attachment as a Uri plus a source string.
     */
    void addAttachment(Uri path, String source);

    void showRetry();

    void showLoading();

    void hideKeyboard();

    void showErrorMessage();

    void showNewChatPrompt();

    void showEmptyState();

    void showChats(List<ChatMessage> currentMessages);
}
