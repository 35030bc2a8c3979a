// Stand-in for the bug-reporting SDK: caches remote assets as files under
// <cache dir>/instabug_assets, downloading them with FilesService when missing.
package com.instabug.library.internal.storage.cache;

import android.content.Context;

import com.instabug.library.model.AssetEntity;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.networkv2.service.FilesService;

import java.io.File;

public class AssetsCacheManager {

    public interface OnDownloadFinished {
        /** The asset's file is ready. */
        void a(AssetEntity asset);

        /** The download failed. */
        void b(Throwable throwable);
    }

    /** The asset for that URL, with its cache file (which may not exist yet). */
    public static AssetEntity d(Context context, String url, AssetEntity.AssetType type) {
        String key = Integer.toHexString(url == null ? 0 : url.hashCode());
        File file = new File(new File(context.getCacheDir(), "instabug_assets"), key);
        return new AssetEntity(key, type, url, file);
    }

    /** Hands back the cached file, downloading it first when it isn't there. */
    public static void f(AssetEntity asset, OnDownloadFinished listener) {
        File file = asset.a();
        if (file.exists() && file.length() > 0) {
            listener.a(asset);
            return;
        }
        FilesService.getInstance().downloadFile(asset, new Request.Callbacks<AssetEntity, Throwable>() {
            @Override
            public void b(AssetEntity result) {
                listener.a(result);
            }

            @Override
            public void a(Throwable error) {
                listener.b(error);
            }
        });
    }
}
