/*
 * IO-pool job that starts loading a notification's avatar image, keeping the owning view, activity
 * and target avatar view so the callback chain can apply the image and show the notification.
 */
package com.instabug.chat.notification;

import android.app.Activity;

import com.instabug.chat.model.NotificationData;
import com.instabug.library.model.AssetEntity;
import com.instabug.library.ui.custom.CircularImageView;
import com.instabug.library.util.BitmapUtils;

class BitmapLoadTask implements Runnable {
    final InAppNotificationView owner;
    final NotificationData notification;
    final Activity activity;
    final CircularImageView avatar;

    BitmapLoadTask(InAppNotificationView owner, NotificationData notification, Activity activity, CircularImageView avatar) {
        this.owner = owner;
        this.notification = notification;
        this.activity = activity;
        this.avatar = avatar;
    }

    @Override
    public void run() {
        // With no avatar URL nothing is loaded and nothing here shows the notification;
        // populateViews only posts this task when a URL is present.
        if (notification.getAvatarUrl() != null) {
            BitmapUtils.loadBitmapForAsset(activity, notification.getAvatarUrl(), AssetEntity.AssetType.IMAGE, new BitmapLoadCallback(this));
        }
    }
}
