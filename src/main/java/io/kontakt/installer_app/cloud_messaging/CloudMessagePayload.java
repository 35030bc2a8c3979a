/*
 * Gson maps a push message's JSON into this object, with "type" becoming an enum constant and
 * "unique_id" becoming an array of strings.
 */
package io.kontakt.installer_app.cloud_messaging;

import com.google.gson.annotations.SerializedName;

public class CloudMessagePayload {

    @SerializedName("type")
    private Type type;

    @SerializedName("unique_id")
    private String[] uniqueIds;

    /**
     * By Gson's default handling, a type string that matches no constant leaves type null.
     */
    public enum Type {
        CONFIG_CREATED, CONFIG_REMOVED, ORDER_ASSIGNED
    }

    public Type getType() {
        return type;
    }

    public String[] getUniqueIds() {
        return uniqueIds;
    }
}
