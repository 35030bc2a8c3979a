package io.kontakt.installer_app.common.delegates;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread. After release() the pending work is dropped and later posts are
 * ignored, so nothing runs against a destroyed view.
 */
public class HandlerDelegate {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean released;

    public void post(Runnable runnable) {
        if (!released) {
            handler.post(runnable);
        }
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        if (!released) {
            handler.postDelayed(runnable, delayMillis);
        }
    }

    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
    }
}
