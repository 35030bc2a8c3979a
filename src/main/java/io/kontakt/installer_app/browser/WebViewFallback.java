package io.kontakt.installer_app.browser;

import android.app.Activity;
import android.net.Uri;

/**
 * Opens the link in the app's own web view screen, for devices without a browser that supports
 * Custom Tabs.
 */
public class WebViewFallback implements CustomTabActivityHelper.CustomTabFallback {

    @Override
    public void openUri(Activity activity, Uri uri) {
        activity.startActivity(WebViewActivity.createIntent(activity, uri.toString()));
    }
}
