package io.kontakt.installer_app.common.delegates;

import android.content.Context;

/**
 * Wraps a Context so that code building log messages from resources takes one small type.
 */
public class ContextDelegate {

    private final Context context;

    public ContextDelegate(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
