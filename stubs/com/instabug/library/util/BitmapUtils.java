// Stand-in for the bug-reporting SDK: loads asset bitmaps through the assets cache and saves bitmaps
// as PNG to a Uri.
package com.instabug.library.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.instabug.library.internal.storage.cache.AssetsCacheManager;
import com.instabug.library.model.AssetEntity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtils {

    public interface OnBitmapReady {
        void onBitmapFailedToLoad();

        void onBitmapReady(Bitmap bitmap);
    }

    public interface OnSaveBitmapCallback {
        /** Saved to the Uri. */
        void b(Uri uri);

        /** Saving failed. */
        void a(Throwable error);
    }

    public static void loadBitmapForAsset(Context context, String url, AssetEntity.AssetType type, OnBitmapReady callback) {
        AssetsCacheManager.f(AssetsCacheManager.d(context, url, type), new AssetsCacheManager.OnDownloadFinished() {
            @Override
            public void a(AssetEntity asset) {
                Bitmap bitmap = BitmapFactory.decodeFile(asset.a().getAbsolutePath());
                if (bitmap != null) {
                    callback.onBitmapReady(bitmap);
                } else {
                    callback.onBitmapFailedToLoad();
                }
            }

            @Override
            public void b(Throwable throwable) {
                callback.onBitmapFailedToLoad();
            }
        });
    }

    /** Writes the bitmap as PNG to the Uri (a file Uri or one the content resolver opens). */
    public static void y(Bitmap bitmap, Uri uri, Context context, OnSaveBitmapCallback callback) {
        try (OutputStream out = "file".equals(uri.getScheme()) || uri.getScheme() == null
                ? new FileOutputStream(uri.getPath())
                : context.getContentResolver().openOutputStream(uri)) {
            if (out == null) throw new IOException("Can't open " + uri);
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) throw new IOException("Can't encode bitmap");
            callback.b(uri);
        } catch (IOException | RuntimeException e) {
            callback.a(e);
        }
    }
}
