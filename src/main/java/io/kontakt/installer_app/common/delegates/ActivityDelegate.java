package io.kontakt.installer_app.common.delegates;

import android.app.Activity;
import android.content.Context;

/**
 * Gives a presenter the activity's Context through its view contract, without the presenter
 * depending on the Activity type.
 */
public class ActivityDelegate {

    private final Activity activity;

    public ActivityDelegate(Activity activity) {
        this.activity = activity;
    }

    public Context getContext() {
        return activity;
    }
}
