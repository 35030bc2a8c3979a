/*
 * Presenter contract for the annotation screen: saves an edited bitmap to a given Uri.
 */
package com.instabug.chat.ui.annotation;

import android.graphics.Bitmap;
import android.net.Uri;

import com.instabug.library.core.ui.BaseContract;

interface AnnotationPresenterContract extends BaseContract.Presenter {

    void saveAnnotatedBitmap(Bitmap bitmap, Uri uri);

}
