/**
 * Stand-in wire format of the secure messages that pass between the app, the cloud and a device (it
 * stands in for the device firmware's encryption, which the app never reads). A message is
 * base64(JSON payload) + "." + base64(HMAC-SHA256 of the payload bytes, keyed with the device
 * password), both base64 parts in the standard alphabet without line breaks. Requests to a device
 * carry {"command": "READ_ALL" | "APPLY_CONFIG" | "SYNC_TIME", "uniqueId": .., "token": ..,
 * "config": {..}}; a device answers with {"command": .., "uniqueId": .., "code": .., "token": ..,
 * "timestamp": .., "firmware": .., "config": {the whole current config}} (see DeviceRegistry).
 */
package com.kontakt.sdk.android.ble.security;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class SecureMessages {

    /** Response code: the request was carried out. */
    public static final int CODE_OK = 0;
    /** Response code: the request was not signed with the device's password. */
    public static final int CODE_UNAUTHORIZED = 1;
    /** Response code: the request's token is not above the last one the device processed. */
    public static final int CODE_TOKEN_REUSED = 2;
    /** Response code: the request names another device. */
    public static final int CODE_WRONG_DEVICE = 3;

    private SecureMessages() {
    }

    /** The payload signed with the password, in the message format of the class comment. */
    public static String sign(JsonObject payload, String password) {
        byte[] json = payload.toString().getBytes(StandardCharsets.UTF_8);
        Base64.Encoder encoder = Base64.getEncoder();
        return encoder.encodeToString(json) + "." + encoder.encodeToString(hmac(json, password));
    }

    /**
     * The payload of a message without checking its signature; throws IllegalArgumentException when
     * the text is not a message.
     */
    public static JsonObject readPayload(String message) {
        return JsonParser.parseString(new String(payloadBytes(message), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** True when the message was signed with this password. */
    public static boolean isSignedWith(String message, String password) {
        int dot = message.indexOf('.');
        if (dot < 0) {
            return false;
        }
        byte[] signature;
        try {
            signature = Base64.getDecoder().decode(message.substring(dot + 1));
        } catch (IllegalArgumentException e) {
            return false;
        }
        return MessageDigest.isEqual(signature, hmac(payloadBytes(message), password));
    }

    private static byte[] payloadBytes(String message) {
        if (message == null) {
            throw new IllegalArgumentException("Message is null");
        }
        int dot = message.indexOf('.');
        if (dot < 0) {
            throw new IllegalArgumentException("Not a signed message: " + message);
        }
        try {
            return Base64.getDecoder().decode(message.substring(0, dot));
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("Not a signed message: " + message, e);
        }
    }

    private static byte[] hmac(byte[] data, String password) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            byte[] key = (password == null ? "" : password).getBytes(StandardCharsets.UTF_8);
            // An empty key is not allowed by SecretKeySpec, so the empty password signs with one zero byte.
            mac.init(new SecretKeySpec(key.length == 0 ? new byte[1] : key, "HmacSHA256"));
            return mac.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("HmacSHA256 is not available", e);
        }
    }
}
