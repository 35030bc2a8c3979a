/*
 * Turns a paged telemetry JSON response into a TelemetryReports object. read creates an empty list
 * and passes ContentDeserializerHelper.readContent a callback; each time the helper runs it,
 * readReportInto parses one report object with readReport and appends it to that list. The list
 * and the reader are shared through the lambda's closure, so reports end up in the order they are
 * read.
 */
package io.kontakt.installer_app.installer.api.deserializer;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.kontakt.sdk.android.cloud.adapter.BaseTypeAdapter;

import io.kontakt.installer_app.common.utils.DateUtils;
import io.kontakt.installer_app.installer.api.model.TelemetryReport;
import io.kontakt.installer_app.installer.api.model.TelemetryReports;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Reads the "content" array of a paged telemetry response. Each report keeps its trackingId,
 * sourceId and timestamp; other fields are skipped. write emits nothing, so this adapter only
 * deserializes.
 */
public class TelemetryReportsDeserializer extends BaseTypeAdapter<TelemetryReports> {

    /**
     * Must consume exactly one whole report object, so the reader stands at the next element when
     * the helper calls again.
     */
    private void readReportInto(List<TelemetryReport> result, JsonReader reader) throws IOException {
        result.add(readReport(reader));
    }

    /**
     * A missing or null field leaves its value null.
     */
    private TelemetryReport readReport(JsonReader reader) throws IOException {
        String trackingId = null;
        String sourceId = null;
        Date timestamp = null;

        reader.beginObject();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            // Null values are skipped before the switch, because JsonReader.nextString throws on a
            // JSON null instead of returning null.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }

            switch (nextName) {
            case "trackingId":
                trackingId = reader.nextString();
                break;
            case "sourceId":
                sourceId = reader.nextString();
                break;
            case "timestamp":
                // The timestamp arrives as a string, and turning it into a Date is left wholly to
                // DateUtils.parseDate.
                timestamp = DateUtils.parseDate(reader.nextString());
                break;
            default:
                // Unknown keys must be skipped, nested objects included, or the next nextName call
                // would find the reader mid-value.
                reader.skipValue();
            }
        }
        reader.endObject();

        TelemetryReport report = new TelemetryReport();
        report.setTrackingId(trackingId);
        report.setSourceId(sourceId);
        report.setTimestamp(timestamp);
        return report;
    }

    @Override
    public TelemetryReports read(JsonReader reader) throws IOException {
        List<TelemetryReport> result = new ArrayList<>();
        // The lambda captures both result and reader, so the callback needs no arguments.
        new ContentDeserializerHelper().readContent(reader, () -> readReportInto(result, reader));
        return new TelemetryReports(result);
    }

    @Override
    public void write(JsonWriter writer, TelemetryReports reports) {

    }
}
