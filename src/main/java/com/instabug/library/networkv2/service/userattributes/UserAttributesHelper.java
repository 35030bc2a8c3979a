/*
 * Static helpers for syncing user attributes. buildSyncRequest makes a GET to the attributes
 * endpoint with the email and, when given, the last sync time under If-Match. extractBody turns a
 * response into body text, and parseUserAttributes loads that text into a UserAttributes.
 * toAttributeList converts a key/value map into h entries. The class is final and holds no state.
 */
package com.instabug.library.networkv2.service.userattributes;

import com.instabug.library.model.UserAttributes;
import com.instabug.library.model.h;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.networkv2.request.RequestParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 *  class UserAttributesHelper
 * - This class provides utility methods for handling user attributes
 *
 *      Methods:
 *           --static UserAttributes parseUserAttributes(String body) Throws JSONException
 *           --static Request buildSyncRequest(String email, String lastSyncTime)
 *           --static String extractBody(RequestResponse response)
 *           --static List<h> toAttributeList(Map<String, String> attributes)
 */

final class UserAttributesHelper {

    static UserAttributes parseUserAttributes(String body) throws JSONException {
        UserAttributes attributes = new UserAttributes();
        attributes.c(body);
        return attributes;
    }


    public static Request buildSyncRequest(String userEmail, String lastSyncTime) {
        Request.Builder requestBuilder = new Request.Builder()
                .s("/users/attributes")
                .y(1)
                .w("GET")
                .o(new RequestParameter<>("email", userEmail));
        // A null sync time leaves If-Match out, so the request then carries only the email.
        if (lastSyncTime != null) {
            requestBuilder.n(new RequestParameter<>("If-Match", lastSyncTime));
        }
        return requestBuilder.q();
    }

    /**
     * Returns the text "{}" when the response or its body is null, so callers always get a
     * non-null JSON object string.
     */
    static String extractBody(RequestResponse requestResponse) {
        if (requestResponse != null &&
                requestResponse.getResponseBody() != null) {
            return (String) requestResponse.getResponseBody();
        } else {
            return "{}";
        }
    }

    static List<h> toAttributeList(Map<String, String> attributes) {

        List<h> attributeList = new ArrayList<>();
        // Builds one h per map entry from its key and value, in the map's entrySet order; a null
        // map throws NullPointerException here.
        for (Map.Entry<String, String> entry : attributes.entrySet()) {
            attributeList.add(new h
                    .b(entry.getKey(), entry.getValue())
                    .d()
            );
        }
        return attributeList;
    }

}
