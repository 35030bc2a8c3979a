/*
 * Adapter that turns each row of a log event cursor into a list row. The row shows a message for
 * the event, the device id in bold, the time and a severity icon. Each bindView maps the cursor's
 * current row to a LogEvent through ContentMapper, then the four bind helpers fill the row.
 */
package io.kontakt.installer_app.logviewer.ui;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.database.ContentMapper;
import io.kontakt.installer_app.logviewer.model.LogEvent;
import io.kontakt.installer_app.logviewer.model.LogEvent.Severity;
import io.kontakt.installer_app.logviewer.model.LogEvent.Type;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LogEventAdapter extends CursorAdapter {

    /**
     * Shared by all rows; shows day.month.year and 24-hour time in the device's default locale,
     * without seconds.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("dd.MM.yyyy, HH:mm", Locale.getDefault());

    public LogEventAdapter(Context context, Cursor cursor) {
        super(context, cursor, FLAG_REGISTER_CONTENT_OBSERVER);
    }

    private void bindTime(ViewHolder holder, LogEvent event) {
        String formattedTime = timeFormat.format(event.getDateTime());
        holder.time.setText(formattedTime);
    }

    /**
     * The bold span starts at the first occurrence of the id in the formatted text. For example, a
     * format such as "Device: %s" with id "ab12" gives "Device: ab12", a start of 8 and an end of
     * 12.
     */
    private void bindDeviceId(Context ctx, ViewHolder holder, LogEvent event) {
        String deviceId = event.getDeviceUniqueId();
        String formatted = ctx.getString(R.string.log_event_device_id_format, deviceId);
        Spannable spannable = new SpannableStringBuilder(formatted);

        int deviceIdStartOffset = formatted.indexOf(deviceId);
        int deviceIdEndOffset = deviceIdStartOffset + deviceId.length();
        Object span = new StyleSpan(Typeface.BOLD);
        spannable.setSpan(span, deviceIdStartOffset, deviceIdEndOffset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.deviceUniqueId.setText(spannable);
    }

    /**
     * Picks a message resource from type and severity, with 0 meaning no message. CONFIG,
     * SECURE_CONFIG and COMMAND show "applied" for INFO and "failed" for WARNING or ERROR. CONNECT
     * and READING get a message only for ERROR, OTA_UPDATE has one per severity, and CREDENTIALS
     * never gets one; a CONNECT event with INFO therefore leaves stringRes at 0.
     */
    private void bindEventType(ViewHolder holder, LogEvent event) {
        Severity eventSeverity = event.getSeverity();
        Type eventType = event.getType();

        @StringRes int stringRes = 0;

        if (LogEvent.Type.SECURE_CONFIG == eventType) {
            stringRes = Severity.INFO == eventSeverity
                    ? R.string.log_event_secure_config_applied_message
                    : R.string.log_event_secure_config_failed_message;
        } else if (Type.CONFIG == eventType) {
            stringRes = Severity.INFO == eventSeverity
                    ? R.string.log_event_config_applied_message
                    : R.string.log_event_config_failed_message;
        } else if (Type.COMMAND == eventType) {
            stringRes = Severity.INFO == eventSeverity
                    ? R.string.log_event_command_applied_message
                    : R.string.log_event_command_failed_message;
        } else if (Type.CONNECT == eventType && Severity.ERROR == eventSeverity) {
            stringRes = R.string.log_event_connect_failed_message;
        } else if (Type.READING == eventType) {
            if (Severity.ERROR == eventSeverity)
                stringRes = R.string.log_event_reading_failed;
        } else if (Type.OTA_UPDATE == eventType) {
            if (Severity.ERROR == eventSeverity) {
                stringRes = R.string.log_event_ota_failed_message;
            } else if (Severity.WARNING == eventSeverity) {
                stringRes = R.string.log_event_ota_warning_message;
            } else {
                stringRes = R.string.log_event_ota_success_message;
            }
        }

        // Clearing the text matters because ListView recycles row views, so a row without a
        // message would otherwise keep the previous event's text.
        if (stringRes != 0)
            holder.eventType.setText(stringRes);
        else
            holder.eventType.setText(null);
    }

    /**
     * Each of the three severities maps to its own drawable, set as the container's background.
     */
    private void bindSeverity(ViewHolder holder, Severity severity) {
        @DrawableRes int iconRes = 0;

        switch (severity) {
            case INFO:
                iconRes = R.drawable.log_event_severity_info;
                break;
            case WARNING:
                iconRes = R.drawable.log_event_severity_warning;
                break;
            case ERROR:
                iconRes = R.drawable.log_event_severity_error;
                break;
        }

        holder.severity.setBackgroundResource(iconRes);
    }

    @Override
    public void bindView(View view, Context ctx, Cursor cursor) {
        // A new ViewHolder, and so a new set of view lookups, is made on every bind; nothing is
        // cached on the view.
        ViewHolder holder = new ViewHolder(view);

        // CursorAdapter has already moved the cursor to this row before calling bindView.
        LogEvent event = ContentMapper.readLogEvent(cursor, true);
        bindEventType(holder, event);
        bindDeviceId(ctx, holder, event);
        bindTime(holder, event);
        bindSeverity(holder, event.getSeverity());
    }

    @Override
    public View newView(Context ctx, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        return inflater.inflate(R.layout.log_event_adapter_list_row, parent, false);
    }

    static class ViewHolder {
        @Bind(R.id.dne_text)
        TextView deviceUniqueId;
        @Bind(R.id.event_type_text)
        TextView eventType;
        @Bind(R.id.time_text)
        TextView time;
        @Bind(R.id.severity_container)
        View severity;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
