package io.kontakt.installer_app.logviewer.domain;

import android.content.ContentProviderClient;
import android.content.Context;

/**
 * The caller supplies the ContentProviderClient that the deletions run against.
 */
public interface LogLimiter {

    /**
     * Removes stored log events that exceed the maximum log count and returns how many were removed.
     */
    int trimLogs(Context context, ContentProviderClient client);
}
