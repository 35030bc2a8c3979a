/*
 * Converts a gateway between its JSON form and the Gateway model for Gson. Reading keeps x, y and
 * sourceId, with x and y defaulting to 0.0 when absent or null. Writing emits those three fields
 * plus a nested floor object holding the gateway's floor id.
 */
package io.kontakt.installer_app.installer.api.deserializer;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.kontakt.sdk.android.cloud.adapter.BaseTypeAdapter;

import io.kontakt.installer_app.installer.api.model.Gateway;

import java.io.IOException;

public class GatewaySerializer extends BaseTypeAdapter<Gateway> {
    private Gateway readGateway(JsonReader reader) throws IOException {
        double x = 0.0;
        double y = 0.0;
        String sourceId = null;

        reader.beginObject();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            // An explicit null skips the value so the default stays, rather than nextDouble or
            // nextString throwing.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }

            switch (nextName) {
            case "x":
                x = reader.nextDouble();
                break;
            case "y":
                y = reader.nextDouble();
                break;
            case "sourceId":
                sourceId = reader.nextString();
                break;
            default:
                reader.skipValue();
            }
        }
        reader.endObject();

        Gateway gateway = new Gateway();
        gateway.setX(x);
        gateway.setY(y);
        gateway.setSourceId(sourceId);

        return gateway;
    }

    /**
     * A null value is written as JSON null instead of being unboxed, which would throw.
     */
    private void writeDouble(JsonWriter writer, String name, Double value) throws IOException {
        writer.name(name);
        if (value == null) {
            writer.nullValue();
        } else {
            writer.value(value.doubleValue());
        }
    }

    /**
     * Produces "floor": {"id": ...}. The floor id is never set by read, so it comes from whatever
     * the caller stored on the Gateway.
     */
    private void writeFloor(JsonWriter writer, Gateway item) throws IOException {
        writer.name("floor");
        writer.beginObject();
        writeLong(writer, "id", item.getFloorId());
        writer.endObject();
    }

    @Override
    public Gateway read(JsonReader reader) throws IOException {
        return readGateway(reader);
    }

    @Override
    public void write(JsonWriter writer, Gateway gateway) throws IOException {
        writer.beginObject();
        writeDouble(writer, "x", gateway.getX());
        writeDouble(writer, "y", gateway.getY());
        writeString(writer, "sourceId", gateway.getSourceId());
        writeFloor(writer, gateway);
        writer.endObject();
    }

}
