// Stand-in for the bug-reporting SDK: takes a screenshot of the current activity (on the main
// thread) into a PNG in the cache directory and reports its Uri to the listener.
package com.instabug.library.screenshot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import com.instabug.library.tracking.InstabugInternalTrackingDelegate;
import com.instabug.library.util.threading.PoolProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ExtraScreenshotHelper {

    public interface OnCaptureListener {
        /** The screenshot was saved at this Uri. */
        void a(Uri screenshotUri);

        /** The capture failed. */
        void b(Throwable error);
    }

    private volatile OnCaptureListener listener;

    /** Starts a capture that reports to the listener. */
    public void n(OnCaptureListener listener) {
        this.listener = listener;
        PoolProvider.postMainThreadTask(this::capture);
    }

    /** Drops the listener. */
    public void p() {
        listener = null;
    }

    private void capture() {
        OnCaptureListener current = listener;
        if (current == null) return;
        Activity activity = InstabugInternalTrackingDelegate.getInstance().getCurrentActivity();
        if (activity == null) {
            current.b(new IllegalStateException("No activity to capture"));
            return;
        }
        try {
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File(activity.getCacheDir(), "instabug_extra_screenshot_" + System.currentTimeMillis() + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            current.a(Uri.fromFile(file));
        } catch (Exception e) {
            current.b(e);
        }
    }
}
