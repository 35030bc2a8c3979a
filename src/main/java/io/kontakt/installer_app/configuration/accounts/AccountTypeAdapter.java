/*
 * Converts AccountData to and from a flat JSON object with the keys email, password, server and
 * api for Gson's streaming API. read walks the object key by key and skips both unknown keys and
 * JSON nulls, so any missing value keeps its default of null for strings or 0 for integers. write
 * always emits all four keys through the base adapter's helpers.
 */
package io.kontakt.installer_app.configuration.accounts;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.kontakt.sdk.android.cloud.adapter.BaseTypeAdapter;

import io.kontakt.installer_app.configuration.model.AccountData;

import java.io.IOException;

public class AccountTypeAdapter extends BaseTypeAdapter<AccountData> {

    @Override
    public AccountData read(JsonReader reader) throws IOException {
        reader.beginObject();

        String email = null, password = null;
        int server = 0, api = 0;

        while (reader.hasNext()) {
            String name = reader.nextName();
            // A JSON null is consumed here before the switch, because nextString or nextInt on a
            // NULL token would throw IllegalStateException.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }

            switch (name) {
                case "email":
                    email = reader.nextString();
                    break;
                case "password":
                    password = reader.nextString();
                    break;
                case "server":
                    server = reader.nextInt();
                    break;
                case "api":
                    api = reader.nextInt();
                    break;
                default:
                    // Unknown keys must still be consumed, so that the next hasNext and nextName
                    // see the following key.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        // For example, {"email":"a","api":null,"x":1} yields email "a", password null, server 0
        // and api 0.
        return new AccountData(email, password, server, api);
    }

    @Override
    public void write(JsonWriter writer, AccountData account) throws IOException {
        JsonWriter json = writer.beginObject();

        writeString(json, "email", account.getEmail());
        writeString(json, "password", account.getPassword());
        writeInteger(json, "server", account.getServer());
        // The field apiVersion is written under the shorter key "api", the same key read parses.
        writeInteger(json, "api", account.getApiVersion());

        json.endObject();
    }
}
