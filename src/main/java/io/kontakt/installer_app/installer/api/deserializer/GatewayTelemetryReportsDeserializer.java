/*
 * Parses a paged gateway telemetry response into GatewayTelemetryReports, keeping only each
 * report's timestamp. The shared helper iterates the content array and readReport handles one
 * object. The timestamp string is converted by DateUtils.parseDate, and every other field is
 * skipped.
 */
package io.kontakt.installer_app.installer.api.deserializer;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.kontakt.sdk.android.cloud.adapter.BaseTypeAdapter;

import io.kontakt.installer_app.common.utils.DateUtils;
import io.kontakt.installer_app.installer.api.model.GatewayTelemetryReport;
import io.kontakt.installer_app.installer.api.model.GatewayTelemetryReports;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GatewayTelemetryReportsDeserializer extends BaseTypeAdapter <GatewayTelemetryReports> {
    private void readReportInto(List <GatewayTelemetryReport> result, JsonReader reader) throws IOException {
        GatewayTelemetryReport report = readReport(reader);
        result.add(report);
    }

    private GatewayTelemetryReport readReport(JsonReader reader) throws IOException {
        // Stays null when the timestamp key is absent or null.
        Date timestamp = null;

        reader.beginObject();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }

            // Only the timestamp key is read. Other keys, including nested objects, are consumed
            // by skipValue so the reader ends at the object's close.
            if (nextName.equals("timestamp")) {
                String timestampStr = reader.nextString();
                timestamp = DateUtils.parseDate(timestampStr);
            } else {
                reader.skipValue();
            }
        }

        reader.endObject();

        GatewayTelemetryReport result = new GatewayTelemetryReport();
        result.setTimestamp(timestamp);

        return result;
    }

    @Override
    public GatewayTelemetryReports read(JsonReader reader) throws IOException {
        List <GatewayTelemetryReport> result = new ArrayList <>();
        ContentDeserializerHelper helper = new ContentDeserializerHelper();

        // Reports are appended in the order they appear in content; an object with no content key
        // gives an empty list.
        helper.readContent(reader, () -> readReportInto(result, reader));

        return new GatewayTelemetryReports(result);
    }

    @Override
    public void write(JsonWriter writer, GatewayTelemetryReports reports) {

    }
}
