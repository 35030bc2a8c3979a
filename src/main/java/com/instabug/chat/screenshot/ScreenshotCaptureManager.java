/*
 * Hands a chat screen either a new image attachment or nothing, depending on which listener
 * callback fires after start. start stores a weak context and a chat id, then registers this
 * manager with the helper. Callback a builds an "extra_image" attachment from the given Uri and
 * starts the chat activity with it, while callback b starts it with no attachment. Both callbacks
 * read the state start left behind, so without a prior start contextRef is null and no activity
 * starts. One shared instance is created on the first getInstance call and reused after that.
 */
package com.instabug.chat.screenshot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.instabug.chat.model.Attachment;
import com.instabug.chat.ui.ChatActivityLauncher;
import com.instabug.library.screenshot.ExtraScreenshotHelper;
import com.instabug.library.util.InstabugSDKLogger;

import java.lang.ref.WeakReference;

/**
 * Screenshot capture manager for Extra screenshots in chat.
 */

@SuppressLint("ERADICATE_FIELD_NOT_INITIALIZED")
public class ScreenshotCaptureManager implements ExtraScreenshotHelper.OnCaptureListener {

    /**
     * Held weakly so that the long-lived singleton does not keep the context alive; if it has been
     * collected by the time a callback runs, no activity is started.
     */
    private WeakReference<Context> contextRef;
    /**
     * Overwritten by every start call, so a later start changes which chat a pending callback
     * reopens.
     */
    private String chatId;
    private ExtraScreenshotHelper extraScreenshotHelper;
    private static ScreenshotCaptureManager instance;

    private ScreenshotCaptureManager() {
        extraScreenshotHelper = new ExtraScreenshotHelper();
    }

    public static ScreenshotCaptureManager getInstance() {
        if (instance == null)
            instance = new ScreenshotCaptureManager();

        return instance;
    }

    public void start(Context context, String chatId) {
        this.contextRef = new WeakReference<>(context);
        this.chatId = chatId;

        // Context and chat id are stored before this registration because the callbacks it enables
        // read them.
        extraScreenshotHelper.n(this);
    }

    @Override
    public void a(Uri screenshotUri) {
        InstabugSDKLogger.k(ScreenshotCaptureManager.class, "Uri: " + String.valueOf(screenshotUri));

        // Called on the helper before the chat is relaunched, and before the context check, so it
        // runs even when no activity starts.
        extraScreenshotHelper.p();

        if (contextRef != null) {
            Context context = contextRef.get();
            if (context != null) {
                startChatActivity(context, chatId, buildImageMessage(screenshotUri));
            }
        }
    }

    private Attachment buildImageMessage(Uri imageUri) {
        Attachment attachment = new Attachment();
        attachment.setState("offline");
        attachment.setType("extra_image")
                .setLocalPath(imageUri.getPath())
                .setName(imageUri.getLastPathSegment());
        return attachment;
    }

    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    @Override
    public void b(Throwable e) {
        if (contextRef != null) {
            Context context = contextRef.get();
            if (context != null) {
                // On failure the chat still reopens, with a null attachment.
                startChatActivity(context, chatId, null);
            }
        }
    }

    private void startChatActivity(Context context, String chatId, Attachment imageAttachment) {
        Intent chatIntent = ChatActivityLauncher.createIntent(context, chatId, imageAttachment);
        context.startActivity(chatIntent);
    }

}
