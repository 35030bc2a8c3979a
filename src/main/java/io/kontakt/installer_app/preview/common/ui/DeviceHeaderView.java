/*
 * A header view that shows a device's icon and unique ID, plus a status line with an optional
 * progress bar. setDeviceHeaderModel fills the icon and the ID from a DeviceHeaderModel. Every
 * status setter writes text and color into the same status TextView, so the last call wins.
 * setStateMessage and setStatus also make the status container visible, while the update-status
 * setters change only text and color and leave visibility as earlier calls set it.
 */
package io.kontakt.installer_app.preview.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kontakt.sdk.android.common.model.Model;
import com.kontakt.sdk.android.common.model.Specification;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.IconSetterUtil;
import io.kontakt.installer_app.preview.beacon.model.DetailsState;

public class DeviceHeaderView extends LinearLayout {

    /**
     * Holds the application context rather than the view's own context; it is used only to format
     * strings.
     */
    private Context context;

    @Bind(R.id.deviceModelImage)
    ImageView deviceModelImage;

    @Bind(R.id.uniqueIdField)
    TextView uniqueIdField;

    @Bind(R.id.statusView)
    LinearLayout statusView;

    @Bind(R.id.statusText)
    TextView statusText;

    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    public DeviceHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_device_header, this);
        // Binding follows inflation so the child views exist when the fields are looked up.
        ButterKnife.bind(this);
        this.context = context.getApplicationContext();
    }

    private void setProfileImage(DeviceHeaderModel deviceModel) {
        // Devices with the TOUGH specification get the specification icon whatever their model;
        // all other devices get the icon for their model.
        if (deviceModel.specification == Specification.TOUGH) {
            IconSetterUtil.setSpecificationIcon(Specification.TOUGH, deviceModelImage);
        } else {
            IconSetterUtil.setModelIcon(deviceModel.model, deviceModelImage);
        }
    }

    public void setDeviceHeaderModel(DeviceHeaderModel deviceModel) {
        setProfileImage(deviceModel);
        uniqueIdField.setText(deviceModel.uniqueId);
    }

    public void setStateMessage(DetailsState pending) {
        statusView.setVisibility(VISIBLE);
        statusText.setText(pending.message);
        statusText.setTextColor(ContextCompat.getColor(getContext(), pending.textColor));
        // The IDLE state still writes its message and color, but the text is hidden while the
        // container stays visible.
        statusText.setVisibility(pending == DetailsState.IDLE ? GONE : VISIBLE);
    }

    public void setProgressBarVisible(boolean visible) {
        progressBar.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setUpdateStatusError(int progress) {
        statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        // Inserts the progress integer into the error format string and shows it in red.
        statusText.setText(context.getString(R.string.dfu_progress_error_format, progress));
    }

    public void setUpdateStatusProgress(int progress) {
        statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_green));
        // Same as the error form, but uses the progress format and the theme green color.
        statusText.setText(context.getString(R.string.dfu_progress_format, progress));
    }

    public void setUpdateStatusError(String message) {
        statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        statusText.setText(message);
    }

    /**
     * color is a color resource ID, resolved through ContextCompat, not a packed color value.
     */
    public void setStatus(String statusTextValue, int color) {
        statusView.setVisibility(VISIBLE);
        statusText.setText(statusTextValue);
        statusText.setTextColor(ContextCompat.getColor(getContext(), color));
        statusText.setVisibility(VISIBLE);
    }

    public void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Immutable holder for what setDeviceHeaderModel needs; model is used only when specification
     * is not TOUGH.
     */
    public static class DeviceHeaderModel {
        public final String uniqueId;
        public final Model model;
        public final Specification specification;

        public DeviceHeaderModel(String uniqueId, Model model, Specification specification) {
            this.uniqueId = uniqueId;
            this.model = model;
            this.specification = specification;
        }
    }
}
