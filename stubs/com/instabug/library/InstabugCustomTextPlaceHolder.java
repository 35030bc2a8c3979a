// Stand-in for the bug-reporting SDK: the keys of the texts an app may replace (PlaceHolderUtils
// reads the replacements).
package com.instabug.library;

public class InstabugCustomTextPlaceHolder {

    public enum Key {
        REPLIES_NOTIFICATION_REPLY_BUTTON,
        REPLIES_NOTIFICATION_DISMISS_BUTTON,
        FEATURES_REQUEST,
        FEATURES_REQUEST_ADD_FEATURE_TOAST,
        SURVEYS_CUSTOM_THANKS_TITLE,
        SURVEYS_CUSTOM_THANKS_SUBTITLE,
        SURVEYS_STORE_RATING_THANKS_TITLE,
        SURVEYS_STORE_RATING_THANKS_SUBTITLE,
        SURVEYS_WELCOME_SCREEN_TITLE,
        SURVEYS_WELCOME_SCREEN_SUBTITLE,
        SURVEYS_WELCOME_SCREEN_BUTTON
    }
}
