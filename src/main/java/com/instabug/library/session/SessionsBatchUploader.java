/*
 * Uploads one session batch as a network request on the calling thread. After a failure it retries
 * up to three more times while the device reports connectivity, then reports the final outcome to
 * the caller's callbacks exactly once. One shared instance owns the connectivity checker and the
 * network manager for every upload.
 */
package com.instabug.library.session;

import android.content.Context;

import com.instabug.library.internal.data.SyncUploader;
import com.instabug.library.model.session.SessionMapper;
import com.instabug.library.model.session.SessionsBatchDTO;
import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.util.ConnectivityChecker;

/**
 * The type Sessions batch uploader.
 */
public class SessionsBatchUploader extends SyncUploader<SessionsBatchDTO, Void> {

    private static SessionsBatchUploader instance;

    private final ConnectivityChecker connectivityChecker;

    /**
     * Get instance sessions batch uploader.
     *
     * @param context the context
     * @return the sessions batch uploader
     */
    public synchronized static SessionsBatchUploader getInstance(Context context) {
        // Because the method is synchronized, concurrent first calls still create only one
        // instance. The context passed on later calls is ignored.
        if (instance == null) {
            instance = new SessionsBatchUploader(context);
        }

        return instance;
    }

    private SessionsBatchUploader(Context context)
    {
    	connectivityChecker = new ConnectivityChecker(context);
	}
	private final NetworkManager networkManager = new NetworkManager();

    /**
     * The request is rebuilt from the batch on every attempt. retries is the number of further
     * attempts allowed after this one.
     */
    private void sendWithRetries(final SessionsBatchDTO batch,
                                 final Request.Callbacks<RequestResponse, Throwable> callbacks,
                                 final int retries) {
        final Request request = SessionMapper.toRequest(SessionMapper.toJson(batch));

        networkManager.doRequestOnSameThread(1, request, new Request.Callbacks<RequestResponse, Throwable>() {
            @Override
            public void onSucceeded(RequestResponse requestResponse) {
                callbacks.onSucceeded(requestResponse);
            }

            @Override
            public void onFailed(Throwable throwable) {
                // Example: upload starts with 3, so a batch gets at most four attempts. A failure
                // while offline stops retrying at once and passes that failure to the caller.
                if (connectivityChecker.isConnected() && retries > 0) {
                    sendWithRetries(batch, callbacks, retries - 1);
                    return;
                }

                callbacks.onFailed(throwable);
            }
        });
    }

    /**
     * The callbacks receive either the first success or the last failure, never both.
     */
    public void upload(SessionsBatchDTO data, final Request.Callbacks<RequestResponse, Throwable> callbacks) {
        sendWithRetries(data, callbacks, 3);
    }
}
