/*
 * Dialog fragment that shows every field of one LogEvent passed in its arguments. The calls run in
 * a fixed order: newInstance stores the event as a Parcelable and onCreate reads it back.
 * onCreateDialog then inflates the layout and binds the view fields, and onActivityCreated fills
 * those views and records an analytics event. The single OK button only dismisses the dialog.
 */
package io.kontakt.installer_app.logviewer.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.answers.event.HistoryLogSelectedEvent;
import io.kontakt.installer_app.answers.logger.AnswersLogger;
import io.kontakt.installer_app.logviewer.model.LogEvent;
import io.kontakt.installer_app.logviewer.model.LogEvent.ExtrasType;
import io.kontakt.installer_app.logviewer.model.LogEvent.Severity;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LogEventDetailsDialog extends AppCompatDialogFragment implements DialogInterface.OnClickListener {

    /**
     * Fixed US locale in year-first order with seconds, unlike the list rows, which use the device
     * locale and omit seconds.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.US);
    @Bind(R.id.background)
    View headerBackground;
    @Bind(R.id.device_unique_id)
    TextView deviceUniqueId;
    @Bind(R.id.device_icon)
    ImageView deviceIcon;
    @Bind(R.id.date_text)
    TextView date;
    @Bind(R.id.event_type)
    TextView type;
    @Bind(R.id.severity)
    TextView severity;
    @Bind(R.id.extras)
    TextView extras;
    private LogEvent event;

    /**
     * The header colour follows severity: green for INFO, orange for WARNING and red for ERROR.
     * The default branch keeps 0, which clears the background.
     */
    private void updateHeaderBackground(Severity severity) {
        @DrawableRes int backgroundRes = 0;

        switch (severity) {
            case INFO:
                backgroundRes = R.drawable.radius_background_green;
                break;
            case WARNING:
                backgroundRes = R.drawable.radius_background_orange;
                break;
            case ERROR:
                backgroundRes = R.drawable.radius_background_red;
                break;
            default:
                break;
        }
        headerBackground.setBackgroundResource(backgroundRes);
    }

    private void updateDeviceId() {
        String id = getString(R.string.devices_format_device_id, event.getDeviceUniqueId());
        deviceUniqueId.setText(id);
    }

    /**
     * Empty or null extras return early, leaving the extras view with whatever text the layout
     * gives it.
     */
    private void updateExtras() {
        String extras = event.getExtras();
        if (TextUtils.isEmpty(extras))
            return;

        ExtrasType extrasType = event.getExtrasType();

        switch (extrasType) {
            case JSON:
                showJsonExtras(extras);
                break;

            case PLAIN_TEXT:
                this.extras.setText(extras);
                break;
            default:
                break;
        }
    }

    /**
     * JSON extras must hold an object at the top level, because getAsJsonObject throws for arrays
     * or primitives, and malformed text makes the parser throw. The object is written out again
     * with pretty printing, so nested fields appear indented on separate lines.
     */
    private void showJsonExtras(String extras) {
        JsonElement element = new JsonParser().parse(extras);
        JsonObject jsonObject = element.getAsJsonObject();

        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .create();
        String json = gson.toJson(jsonObject);

        this.extras.setText(json);
    }

    private void bindViews() {
        updateHeaderBackground(event.getSeverity());
        updateDeviceId();

        String formattedDate = dateFormat.format(event.getDateTime());
        date.setText(formattedDate);

        // Type and severity are shown by their enum constant names, for example OTA_UPDATE and
        // ERROR.
        type.setText(event.getType().name());
        severity.setText(event.getSeverity().name());
        deviceIcon.setImageResource(R.drawable.ic_smart_beacon);

        updateExtras();
    }

    private void logHistorySelected() {
        HistoryLogSelectedEvent event = new HistoryLogSelectedEvent(this.event);
        AnswersLogger.log(event);
    }

    /**
     * Fragment arguments are kept when the system recreates the fragment, so the event comes back
     * with it.
     */
    public static LogEventDetailsDialog newInstance(LogEvent event) {
        Bundle args = new Bundle();
        args.putParcelable("log_event", event);

        LogEventDetailsDialog dialog = new LogEventDetailsDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateDialog has bound the view fields and after onCreate has set event.
        bindViews();
        logHistorySelected();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Relies on the fragment having been created through newInstance, which is where the
        // log_event argument is set.
        event = arguments.getParcelable("log_event");
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        ((AppCompatDialog) dialog).supportRequestWindowFeature(
                Window.FEATURE_NO_TITLE
        );
    }

    @Override
    public AppCompatDialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent because AlertDialog places the view itself. It is bound here
        // so the fields exist before onActivityCreated uses them.
        View content = View.inflate(getContext(), R.layout.dialog_log_event, null);
        ButterKnife.bind(this, content);

        return new AlertDialog.Builder(getContext(), getTheme())
                .setPositiveButton(R.string.ok, this)
                .setView(content)
                .create();
    }
}
