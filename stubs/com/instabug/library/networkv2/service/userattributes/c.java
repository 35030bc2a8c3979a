// Stand-in for the bug-reporting SDK: the user-attributes API. It builds the sync request
// (GET "/users/attributes"?email=..., If-Match = the last etag) and sends it; a 304 yields null,
// a 200 the body's attributes, and the response's If-Match header is kept for the next sync.
package com.instabug.library.networkv2.service.userattributes;

import com.instabug.library.internal.utils.PreferencesUtils;
import com.instabug.library.model.UserAttributes;
import com.instabug.library.model.h;
import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;

import org.json.JSONException;

import java.util.List;

class c {

    private static final String LAST_SYNC_KEY = "ib_user_attributes_last_sync";

    private final NetworkManager networkManager;
    private final PreferencesUtils preferences;

    c(NetworkManager networkManager, PreferencesUtils preferences) {
        this.networkManager = networkManager;
        this.preferences = preferences;
    }

    /** The sync request for that email. */
    Request a(String email) {
        return UserAttributesHelper.buildSyncRequest(email, preferences.getString(LAST_SYNC_KEY, null));
    }

    /** Sends the request and hands back the attributes (null when unchanged). */
    void g(Request request, Request.Callbacks<List<h>, Throwable> callbacks) {
        networkManager.doRequest("CORE", 1, request, new Request.Callbacks<RequestResponse, Throwable>() {
            @Override
            public void b(RequestResponse response) {
                if (response.getResponseCode() == 304) {
                    callbacks.b(null);
                    return;
                }
                try {
                    UserAttributes attributes = UserAttributesHelper.parseUserAttributes(UserAttributesHelper.extractBody(response));
                    String etag = response.getHeaders().get("If-Match");
                    if (etag != null) preferences.putString(LAST_SYNC_KEY, etag);
                    callbacks.b(UserAttributesHelper.toAttributeList(attributes.getAll()));
                } catch (JSONException e) {
                    callbacks.a(e);
                }
            }

            @Override
            public void a(Throwable error) {
                callbacks.a(error);
            }
        });
    }
}
