package com.kontakt.sdk.android.cloud.api.executor.devices;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kontakt.sdk.android.common.model.Config;

import java.util.List;

/**
 * Builds the body that sends device secure responses to the cloud, written for the apply and sync
 * executors: [{"uniqueId": "...", "secureResponse": "...", "secureResponseTime": 1700000000}].
 */
final class SecureResponsesBody {

    private SecureResponsesBody() {
    }

    static JsonArray of(List<Config> configs) {
        JsonArray body = new JsonArray();
        for (Config config : configs) {
            JsonObject item = new JsonObject();
            item.addProperty("uniqueId", config.getUniqueId());
            item.addProperty("secureResponse", config.getSecureResponse());
            item.addProperty("secureResponseTime", config.getSecureResponseTime());
            body.add(item);
        }
        return body;
    }
}
