/*
 * Walks a paged response object, skipping every key except content and handing each element of the
 * content array to a callback.
 */
package io.kontakt.installer_app.installer.api.deserializer;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

class ContentDeserializerHelper {
    void readContent(JsonReader reader,
                     ContentListener contentListener) throws IOException {
        reader.beginObject();

        while (reader.hasNext()) {
            String nextName = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }

            // The listener must consume exactly one element per call, since hasNext is checked
            // again right after it returns; other keys, including paging data, are skipped.
            if (nextName.equals("content")) {
                reader.beginArray();
                while (reader.hasNext()) {
                    contentListener.onContentItem();
                }
                reader.endArray();
            } else {
                reader.skipValue();
            }

        }

        reader.endObject();
    }

    interface ContentListener {
        void onContentItem() throws IOException;
    }
}
