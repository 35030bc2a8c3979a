package io.kontakt.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The account that the Google and Facebook sign-in stand-ins ({@link GoogleSignInStandIn},
 * {@link FacebookSignInStandIn}) sign in with, read from the cloud seed file: the seed's
 * "signIn" entry for the provider ("Google" or "Facebook": {"token", "email", "firstName",
 * "lastName"}) when it has one, else the first seeded account with a social sign-in of that
 * provider (its token, e-mail and manager's names).
 */
final class SocialAccount {

    static String seed;

    private SocialAccount() {
    }

    static JsonObject of(String provider) throws Exception {
        JsonObject json = JsonParser.parseString(Files.readString(Paths.get(seed))).getAsJsonObject();
        if (json.has("signIn") && json.getAsJsonObject("signIn").has(provider)) {
            return json.getAsJsonObject("signIn").getAsJsonObject(provider);
        }
        for (JsonElement account : json.getAsJsonArray("accounts")) {
            JsonObject seeded = account.getAsJsonObject();
            for (JsonElement social : seeded.has("social") ? seeded.getAsJsonArray("social") : new JsonArray()) {
                if (provider.equals(social.getAsJsonObject().get("provider").getAsString())) {
                    JsonObject found = seeded.getAsJsonObject("manager").deepCopy();
                    found.add("email", seeded.get("email"));
                    found.add("token", social.getAsJsonObject().get("token"));
                    return found;
                }
            }
        }
        throw new IllegalStateException("the seed " + seed + " has no " + provider + " account to sign in with");
    }
}
