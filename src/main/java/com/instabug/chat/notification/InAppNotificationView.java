/*
 * Shows a chat-reply notification panel that slides up from the bottom of the current activity,
 * and hides it again on button clicks, lifecycle events and SDK state events. presentNotification
 * stores the notification and listener, attachView reuses a panel already in the activity or
 * inflates one into the decor view, populateViews sets theme and texts, and show slides the panel
 * into place, either directly or once the avatar load settles. isShowing, pendingShow and
 * keyboardOpen are shared across these paths, so a show requested while the soft keyboard is open
 * waits until a layout pass finds it closed.
 */
package com.instabug.chat.notification;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.instabug.chat.R;
import com.instabug.chat.ChatSessionManager;
import com.instabug.chat.cache.ChatCache;
import com.instabug.chat.model.NotificationData;
import com.instabug.chat.settings.ChatSettings;
import com.instabug.library.Instabug;
import com.instabug.library.InstabugColorTheme;
import com.instabug.library.InstabugCustomTextPlaceHolder;
import com.instabug.library.InstabugState;
import com.instabug.library.PresentationManager;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.core.eventbus.CurrentActivityLifeCycleEventBus;
import com.instabug.library.core.eventbus.InstabugStateEventBus;
import com.instabug.library.tracking.ActivityLifeCycleEvent;
import com.instabug.library.ui.custom.CircularImageView;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.LocaleUtils;
import com.instabug.library.util.PlaceHolderUtils;
import com.instabug.library.util.ScreenUtility;
import com.instabug.library.util.threading.PoolProvider;

import io.reactivex.functions.Consumer;

@SuppressLint("ERADICATE_FIELD_NOT_INITIALIZED")
public class InAppNotificationView {

    /**
     * Receives the user's choice from the panel buttons; onDismiss is also called when the SDK
     * becomes disabled.
     */
    public interface NotificationActionListener {
        void onDismiss();
        void onOpenChat();
    }

    /**
     * No-op adapter so hideView can override only onAnimationEnd.
     */
    private class EmptyAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    /**
     * Callback for attachView: run, posted to a freshly inflated panel, calls onViewPositioned,
     * while onViewReady is called directly when an existing panel is reused.
     */
    public abstract class
            ViewReadyCallback implements Runnable {

        @Override
        public void run() {
            onViewPositioned();
        }

        abstract void onViewReady();

        abstract void onViewPositioned();
    }

    /**
     * The panel root, either found in the activity or inflated; it is replaced on each attachView.
     */
    private View notificationView;
    /**
     * Stored by presentNotification and reused by showIfPending and the SDK state subscription.
     */
    private NotificationActionListener listener;
    /**
     * Set when show is called while the keyboard is open; the global layout listener shows the
     * panel once the keyboard closes, and hideView resets it.
     */
    private boolean pendingShow;
    /**
     * Updated on every layout pass by the global layout listener added in attachView.
     */
    private boolean keyboardOpen;
    private void subscribeToLifecycle() {
        // RESUMED re-presents any stored notification; PAUSED hides the panel without animation
        // but keeps the notification field, so the next RESUMED can present it again.
        CurrentActivityLifeCycleEventBus.getInstance().subscribe(new Consumer<ActivityLifeCycleEvent>() {
            @Override
            public void accept(ActivityLifeCycleEvent activityLifeCycleEvent) {
                switch (activityLifeCycleEvent) {
                    case RESUMED:
                        showIfPending();
                        break;
                    case PAUSED:
                        hideImmediately();
                        break;
                }
            }
        });
    }

    private void subscribeToInstabugState() {
        InstabugStateEventBus.getInstance().subscribe(new Consumer<InstabugState>() {
            @Override
            public void accept(InstabugState instabugState) {
                // Only DISABLED acts: the stored notification is dropped so a later resume does
                // not re-present it, then the panel slides away and the listener hears a dismiss.
                if (instabugState == InstabugState.DISABLED) {
                    clearNotification();
                    hideAnimated();
                    if (listener != null) {
                        listener.onDismiss();
                    }
                }
            }
        });
    }

    private void showIfPending() {
        // Both fields come from an earlier presentNotification; the panel is presented again only
        // if a target activity exists, the chat cache holds at least one entry and a chat session
        // is active.
        if (notification != null && listener != null) {
            Activity activity = InstabugCore.getTargetActivity();

            if (activity != null && ChatCache.getCount() > 0 && ChatSessionManager.isSessionActive()) {
                presentNotification(activity, notification, listener);
            }
        }
    }

    private void clearNotification() {
        notification = null;
    }

    /**
     * Package-private so the bitmap tasks can check it; it is set true inside the UI runnable
     * posted by show and false in hideView, so it stays false between posting the show and that
     * runnable running.
     */
    boolean isShowing = false;

    /**
     * Cleared by either button and on SDK disable; while it is non-null, each activity resume may
     * present it again.
     */
    private NotificationData notification;

    /**
     * Subscribes at construction, so each instance listens to lifecycle and SDK state events from
     * then on.
     */
    public InAppNotificationView() {
        subscribeToLifecycle();
        subscribeToInstabugState();
    }

    /**
     * Button backgrounds are tinted with a multiply filter in both themes, the reply button in the
     * configured primary color. Container and text colors depend only on whether the theme is the
     * light one; any other theme takes the dark set. Each view is null-checked, so a layout
     * missing one still gets the rest styled.
     */
    private void applyTheme(InstabugColorTheme instabugColorTheme) {

        View topView = notificationView.findViewById(R.id.notification_container);
        Button replyButton = (Button) notificationView.findViewById(R.id.notification_reply_button);
        Button dismissButton = (Button) notificationView.findViewById(R.id.notification_dismiss_button);
        TextView tvInAppTitle = (TextView) notificationView.findViewById(R.id.notification_title);
        TextView tvInAppMessage = (TextView) notificationView.findViewById(R.id.notification_message);

        if (dismissButton != null) {
            dismissButton.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            dismissButton.setTextColor(0xFF9B9B9B);
        }
        if (replyButton != null) {
            replyButton.getBackground().setColorFilter(Instabug.getPrimaryColor(), PorterDuff.Mode.MULTIPLY);
            replyButton.setTextColor(Color.WHITE);
        }

        if (instabugColorTheme == InstabugColorTheme.InstabugColorThemeLight) {
            if (topView != null) {
                topView.setBackgroundColor(Color.WHITE);
            }
            if (tvInAppTitle != null) {
                tvInAppTitle.setTextColor(0xFF4A4A4A);
            }
            if (tvInAppMessage != null) {
                tvInAppMessage.setTextColor(0xFF8A8A8F);
            }
        } else {
            if (topView != null) {
                topView.setBackgroundColor(0xFF424242);
            }
            if (tvInAppTitle != null) {
                tvInAppTitle.setTextColor(Color.WHITE);
            }
            if (tvInAppMessage != null) {
                tvInAppMessage.setTextColor(0xFFD7D7D7);
            }
        }

    }

    /**
     * Texts are set on the UI thread. The avatar loads on the IO pool only when a URL is present,
     * and its load result is what calls show(). Without a URL, show() is called directly.
     */
    private void populateViews(Activity activity, final NotificationData notification) {
        // Looked up before posting, so the UI runnable and the avatar task use the same view.
        final CircularImageView civImageView = notificationView.findViewById(R.id.notification_avatar);

        activity.runOnUiThread(new Runnable() {
            @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
            @Override
            public void run() {
                applyTheme(Instabug.getTheme());
                final Button replyButton = (Button) notificationView.findViewById(R.id.notification_reply_button);
                final Button dismissButton = (Button) notificationView.findViewById(R.id.notification_dismiss_button);
                
                // Button texts default to the string for the activity's locale and are replaced by
                // any custom placeholder text set for that key.
                String defaultReplyText = LocaleUtils.getLocaleStringResource(InstabugCore.getLocale(activity), R.string.notification_reply, activity);
                String actualReplyText = PlaceHolderUtils.getPlaceHolder(InstabugCustomTextPlaceHolder.Key.REPLIES_NOTIFICATION_REPLY_BUTTON, defaultReplyText);
                if (replyButton != null) {
                    replyButton.setText(actualReplyText);
                    replyButton.setContentDescription(
                            LocaleUtils.getLocaleStringResource(InstabugCore.getLocale(activity), R.string.notification_reply_description, activity));
                }
                
                String defaultDismissText = LocaleUtils.getLocaleStringResource(InstabugCore.getLocale(activity), R.string.notification_dismiss, activity);
                String actualDismissText = PlaceHolderUtils.getPlaceHolder(InstabugCustomTextPlaceHolder.Key.REPLIES_NOTIFICATION_DISMISS_BUTTON, defaultDismissText);
                if (dismissButton != null) {
                    dismissButton.setText(actualDismissText);
                    dismissButton.setContentDescription(
                            LocaleUtils.getLocaleStringResource(InstabugCore.getLocale(activity), R.string.notification_dismiss_description, activity));
                }
                // The placeholder is set as the background; setAvatar clears it only when a bitmap
                // arrives, so a failed or missing avatar keeps it.
                civImageView.setBackgroundResource(R.drawable.avatar_placeholder);

                TextView tvInAppTitle = (TextView) notificationView.findViewById(R.id.notification_title);
                TextView tvInAppMessage = (TextView) notificationView.findViewById(R.id.notification_message);
                // A null title or message leaves the view's current text, which for a reused panel
                // is the previous notification's.
                if (notification.getTitle() != null) {
                    tvInAppTitle.setText(notification.getTitle());
                }
                if (notification.getMessage() != null) {
                    tvInAppMessage.setText(notification.getMessage());
                }
            }
        });

        if (notification.getAvatarUrl() != null) {
            PoolProvider.postIOTask(new BitmapLoadTask(this, notification, activity, civImageView));
        } else if (!isShowing) {
            show(activity);
        }
    }

    final void show(Activity activity) {
        // While the keyboard is open the show is deferred: pendingShow makes the global layout
        // listener call show again once the keyboard closes.
        if (keyboardOpen) {
            pendingShow = true;
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
            @Override
            public void run() {
                notificationView.setVisibility(View.VISIBLE);
                // The target y puts the panel's bottom edge at the window's bottom: a window
                // height of 1920 and a panel height of 300 give y 1620. A ViewPropertyAnimator
                // keeps its listener, so clearing it stops the hide listener that sets INVISIBLE
                // on end from firing after this show.
                notificationView.animate().y(ScreenUtility.getWindowHeight(activity) - notificationView.getHeight())
                        .setListener(null)
                        .start();
                isShowing = true;
            }
        });

        // The sound is requested right after the slide-in is posted, and only when replies
        // notifications are enabled in chat settings.
        boolean playSound = ChatSettings.isRepliesNotificationEnabled();
        // In case the user don't need to play notification sound
        if (playSound) {
            RepliesNotificationManager.getInstance().playNotificationSound(activity);
        }
    }

    /**
     * A null bitmap leaves the placeholder in place; otherwise the placeholder background is
     * removed before the image is set.
     */
    final void setAvatar(CircularImageView imageView, Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setBackgroundResource(0);
            imageView.setImageBitmap(bitmap);
        }
    }

    private void attachView(final Activity activity, final ViewReadyCallback callback) {

        // A panel already in the activity is reused as is, with no re-inflation, repositioning or
        // new keyboard listener, and the ready callback runs synchronously.
        View view = activity.findViewById(R.id.notification_root);

        if (view != null) {
            notificationView = view;
            callback.onViewReady();
            return;
        } else {
            // Before a new panel is inflated, any panel currently showing is hidden without
            // animation.
            hideView(false);
        }

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            InstabugSDKLogger.error(this, "Unable to inflate the InAppNotifications view due to null Inflater");
            return;
        }
        // Inflated without a parent and kept INVISIBLE until show makes it visible.
        notificationView = inflater.inflate(R.layout.in_app_notification, null);
        notificationView.setVisibility(View.INVISIBLE);

        // Avoid clicks to be considered touched the activity underneath the notification
        notificationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Full width, content height, pinned to the bottom of the decor view.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        params.gravity = Gravity.BOTTOM;

        Resources resources = activity.getResources();
        // On Lollipop and later, with a navigation bar and in landscape, a margin of the bar's
        // width is added: on the right for ROTATION_90; for ROTATION_270 on the left from Nougat
        // on and on the right before that. Portrait and other rotations get no margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                ScreenUtility.hasNavigationBar(activity)) {

            if (ScreenUtility.isLandscape(activity.getApplicationContext())) {
                int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                switch (rotation) {
                    case Surface.ROTATION_90:
                        params.rightMargin = ScreenUtility.getNavigationBarWidth(resources);
                        break;
                    case Surface.ROTATION_270:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            params.leftMargin = ScreenUtility.getNavigationBarWidth(resources);
                        } else {
                            params.rightMargin = ScreenUtility.getNavigationBarWidth(resources);
                        }
                        break;
                }
            }
        }

        notificationView.setLayoutParams(params);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The panel is detached from any previous parent first, because addView throws for
                // a view that already has a parent.
                if (notificationView.getParent() != null) {
                    ((ViewGroup) notificationView.getParent()).removeView(notificationView);
                }

                ((ViewGroup) (activity.getWindow().getDecorView())).addView(notificationView, params);

                // After 100 ms the callback's run calls onViewPositioned, which moves the panel
                // below the window before binding its content.
                notificationView.postDelayed(callback, 100);
            }
        });
        // Each freshly inflated panel adds one more listener, which recomputes keyboardOpen on
        // every layout pass of the decor view.
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                        int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();

                        // The gap between the root view's height and the bottom of the visible
                        // frame is taken as the keyboard height, and more than 15% of the screen
                        // counts as open. Example: a screen of 2000 with a visible bottom of 1400
                        // gives 600, over the 300 threshold, so open; a visible bottom of 1900
                        // gives 100, so closed.
                        int keypadHeight = screenHeight - r.bottom;

                        if (keypadHeight > screenHeight * 0.15) {
                            keyboardOpen = true;
                        } else {
                            // Keyboard is hidden
                            keyboardOpen = false;
                            // A show deferred while the keyboard was open runs now, unless the
                            // panel is already showing.
                            if (pendingShow && !isShowing) {
                                show(activity);
                            }
                        }
                    }
                });
    }

    private void bindNotification(Activity activity, NotificationData notification) {
        populateViews(activity, notification);
    }

    /**
     * Listeners go on whatever panel attachView left in notificationView, so this must follow
     * attachView.
     */
    private void bindButtonListeners() {
        Button replyButton = (Button) notificationView.findViewById(R.id.notification_reply_button);
        Button dismissButton = (Button) notificationView.findViewById(R.id.notification_dismiss_button);

        if (replyButton != null) {
            replyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reply drops the stored notification so a resume will not re-present it,
                    // hides the panel instantly rather than sliding it out, then asks the listener
                    // to open the chat.
                    clearNotification();
                    hideView(false);
                    listener.onOpenChat();
                }
            });
        }

        if (dismissButton != null) {
            dismissButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismiss also drops the notification, but slides the panel out before
                    // notifying the listener.
                    clearNotification();
                    hideAnimated();
                    listener.onDismiss();
                }
            });
        }

    }

    /**
     * Does nothing unless the panel is showing. The panel moves to y equal to the window height,
     * just below the visible area; the animated path sets INVISIBLE only when the animation ends,
     * the immediate path at once. The view's context is cast to Activity, so the panel must come
     * from an Activity context.
     */
    private void hideView(boolean animated) {
        if (isShowing && notificationView != null) {
            int height = ScreenUtility.getWindowHeight((Activity) notificationView.getContext());

            if (animated) {
                notificationView.animate()
                        .y(height)
                        .setListener(new EmptyAnimatorListener() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                notificationView.setVisibility(View.INVISIBLE);
                            }
                        })
                        .start();
            } else {
                notificationView.setY(height);
                notificationView.setVisibility(View.INVISIBLE);
            }
            // State is reset right away, even before an animated hide ends, and the presentation
            // manager is told that no notification is showing.
            isShowing = false;
            pendingShow = false;
            PresentationManager.getInstance().setNotificationShowing(false);
        }
    }

    private void hideAnimated() {
        hideView(true);
    }

    private void hideImmediately() {
        hideView(false);
    }

    /**
     * Stores the notification and listener first, because showIfPending and the buttons read them.
     * A reused panel is bound at once; a new one is first placed below the window after the 100 ms
     * delay, so the slide in show starts from off screen.
     */
    public void presentNotification(final Activity activity, final NotificationData notificationData, NotificationActionListener listener) {
        this.notification = notificationData;
        this.listener = listener;
        attachView(activity, new ViewReadyCallback() {
            @Override
            public void onViewPositioned() {
                notificationView.setY(ScreenUtility.getWindowHeight(activity));
                bindNotification(activity, notificationData);
            }

            @Override
            void onViewReady() {
                bindNotification(activity, notificationData);
            }
        });

        bindButtonListeners();
    }
}
