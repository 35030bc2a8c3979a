/*
 * Decides how to tell the user about newly arrived chat replies, either as an in-app prompt over
 * the current activity or as a system notification. onNewMessages is the entry point: it stores
 * the batch, classifies it as one chat (mode 0) or several chats (mode 1), and builds a title and
 * target intent from that mode. It then picks the in-app prompt or the system notification from
 * the activity count, foreground state and chat plugin state. The stored batch, mode and app data
 * are later read by the prompt callbacks and the notification builder, so onNewMessages must run
 * before them.
 */
package com.instabug.chat.notification;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.instabug.chat.ChatPlugin;
import com.instabug.chat.ChatSessionManager;
import com.instabug.chat.cache.ChatCacheManager;
import com.instabug.chat.model.ChatMessage;
import com.instabug.chat.model.NotificationData;
import com.instabug.chat.settings.ChatSettings;
import com.instabug.chat.synchronization.SynchronizationManager;
import com.instabug.chat.ui.ChatActivityLauncher;
import com.instabug.chat.util.ChatUtils;
import com.instabug.library.Feature;
import com.instabug.library.PresentationManager;
import com.instabug.library.R;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.core.plugin.Plugin;
import com.instabug.library.internal.device.InstabugDeviceProperties;
import com.instabug.library.util.InstabugAppData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint({"ERADICATE_FIELD_NOT_INITIALIZED"})
public class RepliesNotificationManager {


    // Set on each onNewMessages call; showNotification reads its icon and name, so it must not run
    // before the first batch arrives.
    private InstabugAppData appData;

    // Last batch passed to onNewMessages; the prompt text and the chat screen opened from the
    // prompt both read its last element.
    private List<ChatMessage> messages;
    // Mode from getNotificationMode (0 single chat, 1 several chats), kept so startChatScreen
    // opens the same target that the prompt described.
    private int notificationType;


    // One shared instance, so the fields above hold whatever batch arrived most recently.
    private static RepliesNotificationManager instance;
    private final InAppNotificationView repliesPromptDialog;

    private RepliesNotificationManager() {
        repliesPromptDialog = new InAppNotificationView();
    }

    // Creates the instance lazily on first call and returns the same object afterwards.
    public static RepliesNotificationManager getInstance() {
        if (instance == null) {
            instance = new RepliesNotificationManager();
        }
        return instance;
    }

    /**
     * Returns 0 when all messages share one chat id, 1 otherwise.
     */
    private int getNotificationMode(List<ChatMessage> messages) {
        // Sorting a copy keeps the caller's list order unchanged, since buildTitle and
        // onNewMessages read the caller's last element.
        List<ChatMessage> ordered = new ArrayList<>(messages);
        // Seeds the comparison from the first message of the unsorted list; the result still only
        // depends on whether any differing non-null id exists, e.g. ids A, A, B give groupsCount 2
        // and mode 1 while A, A, A give 0. An empty list throws here.
        String lastGroupId = messages.get(0).getChatId();
        ChatMessage.ChatMessageComparator chatMessageComparator = new ChatMessage.ChatMessageComparator(1);
        Collections.sort(ordered, chatMessageComparator);
        int groupsCount = 1;

        for (ChatMessage msg : ordered) {
            String groupId = msg.getChatId();
            // Messages with a null chat id are skipped, so they never raise the count on their
            // own.
            if (groupId != null && !groupId.equals(lastGroupId)) {
                groupsCount++;
                lastGroupId = groupId;
            }
        }

        if (groupsCount == 1) {
            return 0;
        } else {
            return 1;
        }
    }

    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    private NotificationData buildData(Context context, int notificationMode, ChatMessage msg) {
        NotificationData data;
        switch (notificationMode) {
            // Mode 0 titles the prompt with the latest message body and names the sender in the
            // subtitle.
            case 0: // all messages belong to one chat
                data = new NotificationData();
                data.setTitle(buildTitle(context, 0, this.messages));
                data.setSubtitle(buildSubtitle(context, 0, msg.getSenderName()));
                break;
            case 1: // messages from several chats
                data = new NotificationData();
                data.setTitle(buildTitle(context, 1, this.messages));
                data.setSubtitle(buildSubtitle(context, 1, msg.getSenderName()));
                break;
            // Any other mode falls back to the single-chat layout.
            default:
                data = new NotificationData();
                data.setTitle(buildTitle(context, 0, this.messages));
                data.setSubtitle(buildSubtitle(context, 0, msg.getSenderName()));
                break;

        }
        // The avatar always comes from the message passed in, which callers take as the last of
        // the batch.
        data.setAvatarUrl(msg.getSenderAvatarUrl());
        return data;
    }

    private String buildSubtitle(Context context, int notificationMode, String conversationName) {
        String title;
        switch (notificationMode) {
            case 0:
                // For example sender "Support" in an app named "Notes" gives "Support (Notes)".
                title = conversationName + " (" + ChatUtils.getAppName() + ")";
                break;
            case 1:
                title = ChatUtils.getAppName();
                break;
            default:
                title = "";
                break;
        }
        return title;
    }

    private String buildTitle(Context context, int notificationMode, List<ChatMessage> messages) {
        String title;
        switch (notificationMode) {
            case 0: // all messages belong to one chat
                // Single chat: the title is the body of the last message in list order.
                ChatMessage msg = messages.get(messages.size() - 1);
                title = msg.getBody();
                break;
            case 1: // messages from several chats
                Resources resources = context.getResources();
                // Only the first space-separated word of the last sender's name is used; a sender
                // "Support Team" with 3 messages formats the resource string with 3 and "Support".
                String date = messages.get(messages.size() - 1).getSenderName();

                if (date != null) {
                    String[] firstDate = date.split(" ");

                    title = String.format(resources.getString(R.string.replies_notification_title),
                            messages.size(),
                            firstDate[0]);
                } else {
                    // Without a sender name the several-chats title is left empty.
                    title = "";
                }
                break;
            default:
                title = "";
                break;

        }
        return title;
    }

    /**
     * Starts the chat Screen.
     */
    private void startChatScreen(Activity activity) {
        Intent chatIntent;
        // Mode 0 opens the last message's chat directly, mode 1 opens the chat list, matching the
        // intents onNewMessages builds.
        switch (notificationType) {
            case 0:
                chatIntent = ChatActivityLauncher.getChatIntent(activity, messages.get(messages.size() - 1).getChatId());
                break;
            case 1:
                chatIntent = ChatActivityLauncher.getChatsIntent(activity);
                break;
            default:
                chatIntent = ChatActivityLauncher.getChatIntent(activity, messages.get(messages.size() - 1).getChatId());
                break;

        }
        activity.startActivity(chatIntent);
    }


    private void showRepliesPrompt(final Activity activity, final List<ChatMessage> messages) {
        // When the replies feature is off, nothing is shown and the presentation flag stays
        // untouched.
        if (InstabugCore.isFeatureEnabled(Feature.REPLIES)) {
            // The last message supplies the prompt's content and is the one marked read if the
            // prompt is dismissed.
            final ChatMessage message = messages.get(messages.size() - 1);
            NotificationData data = buildData(activity.getApplicationContext(), notificationType, message);
            repliesPromptDialog.presentNotification(activity, data, new InAppNotificationView.NotificationActionListener() {
                @Override
                public void onOpenChat() {
                    startChatScreen(activity);
                    // Clears the showing flag once the chat screen is started so other
                    // presentations are no longer held back.
                    PresentationManager.getInstance().setNotificationShowing(false);
                }

                @Override
                public void onDismiss() {
                    // Dismissing counts as reading only the latest message; the sync then pushes
                    // that state if a synchronization manager exists.
                    ChatCacheManager.getInstance().markMessageAsRead(message);
                    if (SynchronizationManager.getInstance() != null) {
                        SynchronizationManager.getInstance().sync();
                    }
                    dismissChatPresentation();
                }
            });
            // Set after presenting, so the flag is raised for the prompt's whole lifetime until
            // one of the two callbacks clears it.
            PresentationManager.getInstance().setNotificationShowing(true);
        }
    }


    /**
     * Shows notification.
     *
     * @param context  the context
     * @param intent   the intent
     * @param notifTxt the notif txt
     */
    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    private void showNotification(Context context, Intent intent, CharSequence notifTxt) {
        // ChatSessionManager can veto system notifications entirely, in which case nothing is
        // posted.
        if (!ChatSessionManager.shouldShowSystemNotification()) return;

        int icon = ChatSettings.getNotificationIcon();
        // Both -1 and 0 mean no custom icon was configured, so the app's own icon is used.
        if (icon == -1 || icon == 0) {
            icon = appData.getAppIcon();
        }

        String channelId;

        if (ChatSettings.getNotificationChannelId() != null) {
            channelId = ChatSettings.getNotificationChannelId();
        } else {
            channelId = "ibg-replies-channel";
        }


        // Android fixes a channel's sound once the channel is created, so silent mode needs its
        // own channel id rather than reusing the sounding one.
        if (!ChatSettings.isNotificationSoundEnabled()) {
            channelId += "-silent";
        }

        int pendingIntentFlags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE is only applied from API 23 on; FLAG_UPDATE_CURRENT replaces the
            // extras of an earlier pending intent with request code 0.
            pendingIntentFlags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, pendingIntentFlags);
        Uri notifSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(icon)
                .setContentTitle(appData.getAppName())
                .setContentText(notifTxt)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // High priority lets pre-Oreo systems show the notification as a heads-up, where
            // channels do not exist.
            builder.setPriority(Notification.PRIORITY_HIGH);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An empty pattern sets no vibration steps.
            long[] vibrationPattern = new long[]{};
            builder.setVibrate(vibrationPattern);

        }
        // Sound is set on the builder for pre-Oreo devices; on Oreo and later the channel's sound
        // applies.
        if (ChatSettings.isNotificationSoundEnabled()) {
            builder.setSound(notifSound);
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Creating a channel that already exists is harmless, so it is recreated on every
            // post.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = createChannel(channelId, appData.getAppName(), notifSound);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            // Always id 0, so each new notification replaces the previous one and
            // cancelNotification can remove it.
            notificationManager.notify(0, builder.build());
        }


    }

    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    private NotificationChannel createChannel(String channelId, String channelName, Uri sound) {

        // Importance high matches the high builder priority used for older versions.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        // Configure the notification channel.
        if (ChatSettings.isNotificationSoundEnabled()) {
            channel.setSound(sound, null);
        } else {
            // Passing a null sound makes the silent channel play nothing.
            channel.setSound(null, null);
        }

        return channel;
    }


    private boolean hasPendingMessages() {
        // True while the host app has at least one started activity, which onNewMessages uses to
        // prefer the in-app prompt.
        return InstabugCore.getStartedActivitiesCount() > 0;
    }

    private void dismissChatPresentation() {
        PresentationManager.getInstance().setNotificationShowing(false);
        // Notifying an activity change lets the presentation manager re-check what to show now
        // that the prompt is gone.
        PresentationManager.getInstance().notifyActivityChanged();
    }


    /**
     * Cancel notification.
     *
     * @param context the context
     */
    public void cancelNotification(Context context) {
        if (context != null) {
            NotificationManager nMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Removes the id-0 notification posted by showNotification.
            nMgr.cancel(0);
        }
    }

    public void onNewMessages(Context context, List<ChatMessage> messages) {

        // These three assignments must precede the branch below because showNotification,
        // showRepliesPrompt and startChatScreen read the fields.
        appData = new InstabugAppData(context);
        notificationType = getNotificationMode(messages);
        this.messages = messages;

        String title;
        Intent intent;
        switch (notificationType) {
            case 0:
                ChatMessage msg = messages.get(messages.size() - 1);

                title = buildTitle(context, 0, messages);
                intent = ChatActivityLauncher.getChatIntent(context, msg.getChatId());
                break;
            case 1:
                title = buildTitle(context, 1, messages);
                intent = ChatActivityLauncher.getChatsIntent(context);
                break;
            default:
                title = "";
                // getNotificationMode only returns 0 or 1, so this branch is not reached with its
                // current results.
                intent = null;
                break;

        }

        // With a started activity the in-app prompt is preferred; otherwise the system
        // notification is posted.
        if (hasPendingMessages() || (intent == null)) {
            Activity currentActivity;
            if (context instanceof Activity) {
                currentActivity = (Activity) context;
            } else {
                currentActivity = InstabugCore.getTargetActivity();
            }

            // If the foreground is free but no activity is available, nothing is shown at all.
            if (!InstabugCore.isForegroundBusy()) {

                if (currentActivity == null) {
                    return;
                }
                showRepliesPrompt(currentActivity, messages);
            } else {
                Plugin chatPlugin = (Plugin) InstabugCore.getPlugin(ChatPlugin.class);
                // State 1 of the chat plugin allows the prompt over a busy foreground, provided an
                // activity exists.
                if (chatPlugin != null && chatPlugin.getState() == 1) {
                    if (currentActivity != null) {
                        showRepliesPrompt(currentActivity, messages);
                        return;
                    }
                }
                if (intent == null) {
                    return;
                }
                // Falls back to a system notification when the prompt cannot be shown over a busy
                // foreground.
                showNotification(context, intent, title);
            }
        } else {
            showNotification(context, intent, title);


        }
    }


    /**
     * Plays the notification sound
     *
     * @param context may be the application context
     */
    public void playNotificationSound(Context context) {
        // Skips playback when the device ringer is not on, so silent or vibrate modes stay quiet.
        if (!InstabugDeviceProperties.checkRingerIsOn(context))
            return;

        final MediaPlayer mp = MediaPlayer.create(context, R.raw.new_message);

        // Audio attributes exist from API 21; older versions select the notification stream
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mp.setAudioAttributes(
                    new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build());
        } else {
            mp.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
        }
        mp.start();
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Releases the player once playback finishes, since each call creates a new
                // player.
                mp.release();
            }
        });
    }
}
