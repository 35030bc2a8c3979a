package com.instabug.library.networkv2.service.userattributes;

import com.instabug.library.model.h;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.util.InstabugSDKLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * The attributes repository act as a single source of truth for everything related to users Attributes
 * it uses the api and the cache store
 * Operations:
 *  -syncAttributes(final String userId, String userEmail): responsible for updating the cache with the new user attributes
 *  -List<h> prepareAttributes(List<h> userAttributes, String userId,
 *                              boolean uploaded, int newState): prepare a list of attributes with given params
 */

class AttributesRepository {
    private final c api;
    private final AttributesCacheStore cacheStore;


    AttributesRepository(c api, AttributesCacheStore cacheStore) {
        this.api = api;
        this.cacheStore = cacheStore;
    }


    /**
     * Returns a new list of the same length. Each element is rebuilt with the given uploaded flag,
     * user id and state.
     */
    List<h> prepareAttributes(List<h> userAttributes, String userId,
                              boolean uploaded, int newState) {
        List<h> attributes = new ArrayList<>();

        for (h userAttribute : userAttributes) {
            attributes.add(userAttribute.a()
                    .c(uploaded)
                    .b(userId)
                    .a(newState)
                    .d());
        }

        return attributes;
    }


    /**
     * Fetches the user's attributes by email and replaces the cached ones. Errors are only logged
     * and leave the cache untouched.
     */
    void syncAttributes(final String userId, String userEmail) {
        Request request = api.a(userEmail);
        api.g(request, new Request.Callbacks<List<h>, Throwable>() {
            @Override
            public void a(Throwable t) {
                InstabugSDKLogger.d("AttributesRepository", "Syncing user attributes got error: " + t.getMessage(), t);
            }

            @Override
            public void b(List<h> userAttributes) {
                // A null result keeps the current cache instead of wiping it.
                if (userAttributes == null) {
                    return;
                }
                // Synced attributes are marked not uploaded with state 1 and bound to userId.
                List<h> preparedAttributes = prepareAttributes(userAttributes, userId, false, 1);
                // Clearing must come before saving; the reverse order would erase the attributes
                // just saved.
                cacheStore.clearCache();
                cacheStore.saveAttributes(preparedAttributes);
            }

        });
    }
}
