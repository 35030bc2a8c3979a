/*
 * Receives the avatar load result for one BitmapLoadTask: a loaded bitmap is handed to the main
 * thread through BitmapApplyTask, while a failed load still shows the notification, just without
 * the avatar.
 */
package com.instabug.chat.notification;

import android.graphics.Bitmap;

import com.instabug.library.util.BitmapUtils;
import com.instabug.library.util.threading.PoolProvider;

class BitmapLoadCallback implements BitmapUtils.OnBitmapReady {
    final BitmapLoadTask task;

    BitmapLoadCallback(BitmapLoadTask task) {
        this.task = task;
    }

    @Override
    public void onBitmapFailedToLoad() {
        if (!task.owner.isShowing)
            task.owner.show(task.activity);
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        PoolProvider.postMainThreadTask(new BitmapApplyTask(this, bitmap));
    }
}
