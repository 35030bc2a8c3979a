package com.instabug.library.networkv2.service;

import android.annotation.SuppressLint;

import com.instabug.library.model.AssetEntity;
import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.util.InstabugSDKLogger;

import java.io.File;

/**
 * this class is used to make requests related to Files
 */

public class FilesService {
    // singleton class
    private static FilesService instance = null;
    //network manager
    private NetworkManager networkManager;

    /**
     * default constructor
     */
    private FilesService() {
        //initialize network manager
        networkManager = new NetworkManager();
    }

    /**
     * this is to make sure that there is only one instance of that class
     *
     * @return the single instance of that class
     */
    public static FilesService getInstance() {
        // Lazily created on the first call. Unlike FeaturesService, this method is not
        // synchronized.
        if (instance == null) {
            instance = new FilesService();
        }
        return instance;
    }

    /**
     * builds download request
     *
     * @param assetEntity represents the assetEntity
     * @return Request built request
     */
    @SuppressLint("ERADICATE_RETURN_NOT_NULLABLE")
    Request buildDownloadRequest(AssetEntity assetEntity) {
        // The request targets the asset's URL as a GET and is given the asset's File.
        String assetUrl = assetEntity.c();
        File downloadedFile = assetEntity.a();
        return new Request.Builder()
                .z(assetUrl)
                .w("GET")
                .t(downloadedFile)
                .v(false)
                .r(true)
                .q();
    }

    /**
     * uses network manager to make download file request and handles the response
     *
     * @param assetEntity represents the assetEntity
     * @param callbacks   represents the callback object
     */
    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    public void downloadFile(AssetEntity assetEntity, Request.Callbacks<AssetEntity, Throwable> callbacks) {
        // A null asset or null callbacks returns without sending a request or invoking any
        // callback.
        if (assetEntity == null || callbacks == null)
            return;
        InstabugSDKLogger.b("FilesService", "Downloading file request");
        //build the request
        Request request = buildDownloadRequest(assetEntity);

        networkManager.doRequest("CORE", 3, request, new Request.Callbacks<RequestResponse, Throwable>() {
            @Override
            public void b(RequestResponse response) {
                // A null response is ignored, so the caller gets neither success nor error.
                if (response == null) return;
                InstabugSDKLogger.b("FilesService", "downloadFile request onNext, Response code: " + response.getResponseCode());
                // Success hands back the same assetEntity that was passed in, not the response.
                InstabugSDKLogger.a("FilesService", "Response body: " + response.getResponseBody());
                //success
                callbacks.b(assetEntity);
            }

            @Override
            public void a(Throwable throwable) {
                // Errors are logged and forwarded unchanged.
                InstabugSDKLogger.error("FilesService", "downloadFile request got error: " + throwable.getMessage());
                //error
                callbacks.a(throwable);
            }
        });
    }
}
