/*
 * Main-thread step after an avatar bitmap loads: puts the bitmap on the notification's avatar
 * view, then shows the notification unless it is already showing.
 */
package com.instabug.chat.notification;

import android.graphics.Bitmap;

class BitmapApplyTask implements Runnable {
    final BitmapLoadCallback callback;
    final Bitmap bitmap;

    BitmapApplyTask(BitmapLoadCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        callback.task.owner.setAvatar(callback.task.avatar, bitmap);
        if (!callback.task.owner.isShowing)
            callback.task.owner.show(callback.task.activity);
    }
}
