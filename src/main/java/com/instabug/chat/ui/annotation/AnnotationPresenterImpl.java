/*
 * Saves an annotated bitmap through BitmapUtils.y using the view's context. It shows loading first
 * and finishes the view from either save callback, logging the error on failure.
 */
package com.instabug.chat.ui.annotation;

import android.graphics.Bitmap;
import android.net.Uri;

import com.instabug.library.core.ui.BasePresenter;
import com.instabug.library.util.BitmapUtils;
import com.instabug.library.util.InstabugSDKLogger;

import java.lang.ref.WeakReference;

class AnnotationPresenterImpl extends BasePresenter<AnnotationViewContract> implements AnnotationPresenterContract {

    AnnotationPresenterImpl(AnnotationViewContract view) {
        super(view);
    }

    @Override
    public void saveAnnotatedBitmap(final Bitmap bitmap, Uri imageUri) {
        final WeakReference<AnnotationViewContract> view = viewReference;
        if (view != null) {
            final AnnotationViewContract viewRef = view.get();
            // The view, its view context, the context and the bitmap must all be non-null;
            // otherwise the method returns silently, showing no loading and never finishing the
            // view.
            if (viewRef != null && viewRef.getViewContext() != null && viewRef.getViewContext().getContext() != null && bitmap != null) {
                viewRef.showLoading();
                BitmapUtils.y(bitmap, imageUri, viewRef.getViewContext().getContext(), new BitmapUtils.OnSaveBitmapCallback() {
                    @Override
                    public void b(Uri imageUri) {
                        // The callback uses the view fetched before the save, so it still finishes
                        // that view even if the weak reference is cleared meanwhile.
                        viewRef.finish();
                    }

                    @Override
                    public void a(Throwable error) {
                        // The screen closes whether or not the save succeeded; the error is only
                        // logged.
                        viewRef.finish();
                        InstabugSDKLogger.d(this, "Error occurred while saving bitmap", error);
                    }
                });
            }
        }
    }

}
