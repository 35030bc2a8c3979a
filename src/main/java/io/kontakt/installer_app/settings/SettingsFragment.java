/*
 * Shows the settings screen and reads and writes every setting only through the host's Contract.
 * onViewCreated binds the views, fills them from the contract through updateSettings and prepares
 * custom tabs. User actions then write back through the contract, start other activities or open
 * web pages, and log analytics events through AnswersLogger. The RSSI threshold is edited in a
 * SliderDialog that calls back onRssiChanged, which stores the value and refreshes the screen.
 * onDestroyView releases the bound views and the custom tab service set up in onViewCreated.
 */
package io.kontakt.installer_app.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.answers.event.BulkMinRssiChangedEvent;
import io.kontakt.installer_app.answers.event.ForceScanFlagChangedEvent;
import io.kontakt.installer_app.answers.event.RateUseClickedEvent;
import io.kontakt.installer_app.answers.logger.AnswersLogger;
import io.kontakt.installer_app.browser.CustomTabActivityHelper;
import io.kontakt.installer_app.browser.WebViewFallback;
import io.kontakt.installer_app.common.ui.BaseFragmentContract;
import io.kontakt.installer_app.common.ui.BaseMenuFragment;
import io.kontakt.installer_app.common.ui.dialogs.SliderDialog;
import io.kontakt.installer_app.order.OrderActivity;
import io.kontakt.installer_app.zendesk.ZendeskActivity;

public class SettingsFragment extends BaseMenuFragment<SettingsFragment.Contract> implements SliderDialog.ValueChangeListener {

    public static final String TAG = SettingsFragment.class.getSimpleName();

    /**
     * Callbacks the host provides: getter and setter pairs for each setting, the build and account
     * text, and a sign-out request. The four overrides restate methods from BaseFragmentContract.
     */
    public interface Contract extends BaseFragmentContract {

        void setLowPassFilter(int lowPassValue);

        int getCurrentLowPassValue();

        boolean isForceScanEnabled();

        void setForceScanEnabled(boolean forceScan);

        String getBuildVersionName();

        void onSignOutRequest();

        String getAccountName();

        void setForceFirmwareFromScratch(boolean forceEraseFirmware);

        boolean isForceEraseFirmware();

        boolean isBeaconSyncReadallStateEnabled();

        void setEnableBeaconSyncReadallState(boolean readallState);

        @Override
        void setFabClickListener(View.OnClickListener listener);

        @Override
        void setFabIcon(int iconRes);

        @Override
        void setFabVisibility(boolean visible, FloatingActionButton.OnVisibilityChangedListener listener);

        @Override
        void setTitle(String title);
    }

    /**
     * Both URLs are hinted to mayLaunchUrl in setupCustomTabs, but only STORE_URL is opened here;
     * the support row starts ZendeskActivity instead.
     */
    private static final String KONTAKT_SUPPORT = "https://support.vendor.example/hc/en-gb";
    private static final String STORE_URL = "https://store.vendor.example";

    /**
     * Package-visible because SettingsFragment$$ViewBinder assigns these fields directly; they are
     * null before onViewCreated binds them and after onDestroyView unbinds them.
     */
    @Bind(R.id.fragment_settings_force_scan_switch)
    Switch forceScanSetting;

    @Bind(R.id.fragment_settings_rssi_layout)
    LinearLayout rssiSetting;

    @Bind(R.id.fragment_settings_sign_out_layout)
    LinearLayout signOutSetting;

    @Bind(R.id.fragment_settings_rssi_value)
    TextView rssiValue;

    @Bind(R.id.fragment_settings_version)
    TextView buildVersion;

    @Bind(R.id.fragment_settings_account)
    TextView account;

    @Bind(R.id.fragment_setting_force_erase_firmware_switch)
    Switch forceEraseFirmware;

    @Bind(R.id.fragment_settings_enable_beacon_sync_readall_state_switch)
    Switch enableBeaconSyncReadallState;

    /**
     * Created in onViewCreated and used in onDestroyView, so it must not be touched before the
     * view exists.
     */
    private CustomTabActivityHelper customTabActivityHelper;


    /**
     * No state is passed in, because every displayed value is read from the contract later.
     */
    public static SettingsFragment newInstance() {
        Bundle args = new Bundle();

        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Hides the host's floating action button on this screen; skipped when no contract is
        // attached.
        if (getContract() != null) {
            getContract().setFabVisibility(false, null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come first, since updateSettings writes into the bound views and would
        // otherwise hit null fields.
        ButterKnife.bind(this, view);

        setTitle();
        updateSettings();
        setupCustomTabs();

        // These listeners are attached after updateSettings, so its setChecked calls do not send
        // the loaded values back to the contract. Later toggles write through directly, with no
        // equality check and no logging.
        forceEraseFirmware.setOnCheckedChangeListener((buttonView, isChecked) -> getContract().setForceFirmwareFromScratch(isChecked));
        enableBeaconSyncReadallState.setOnCheckedChangeListener((buttonView, isChecked) -> getContract().setEnableBeaconSyncReadallState(isChecked));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);

        // Releases the service bound in setupCustomTabs, using the same activity.
        customTabActivityHelper.unbindCustomTabService(getActivity());
    }

    private void setupCustomTabs() {
        customTabActivityHelper = new CustomTabActivityHelper();
        customTabActivityHelper.mayLaunchUrl(Uri.parse(KONTAKT_SUPPORT), null, null);
        customTabActivityHelper.mayLaunchUrl(Uri.parse(STORE_URL), null, null);
        customTabActivityHelper.bindCustomTabService(getActivity());
    }

    private void setTitle() {
        if (getContract() != null) {
            getContract().setTitle(getString(R.string.drawer_menu_settings));
        }
    }

    @OnCheckedChanged(R.id.fragment_settings_force_scan_switch)
    public void onForceScanSettingClick(boolean newState) {
        // The force scan listener is attached during binding, before updateSettings, so a
        // setChecked there also lands here. For example, if the switch starts unchecked and the
        // contract holds true, setChecked(true) calls this with true; the early return then avoids
        // writing the value back and logging a change event.
        if (newState == contract.isForceScanEnabled()) {
            return;
        }
        contract.setForceScanEnabled(newState);
        logForceScanFlagChangedEvent();
    }

    @OnClick(R.id.fragment_settings_rssi_layout)
    public void onRssiSettingClick() {
        showRssiDialog();
    }

    @OnClick(R.id.fragment_settings_sign_out_layout)
    public void onSignOutClick() {
        contract.onSignOutRequest();
    }

    @OnClick(R.id.fragment_settings_rate_us_layout)
    public void onRateUsSettingClick() {
        redirectToPlayStore();
        logRateUsClickedEvent();
    }

    @OnClick(R.id.fragment_settings_add_device_layout)
    public void onAddDevicesClick() {
        startActivity(OrderActivity.createIntent(getContext()));
    }

    @OnClick(R.id.fragment_settings_support_layout)
    public void onSupportClick() {
        startActivity(ZendeskActivity.createIntent(getActivity()));
    }

    @OnClick(R.id.fragment_settings_store_layout)
    public void onStoreClick() {
        openCustomTab(STORE_URL);
        logStoreContentViewEvent();
    }

    /**
     * Called by the SliderDialog opened in showRssiDialog. The value is stored first so that
     * updateSettings reads it back for the dBm label.
     */
    @Override
    public void onRssiChanged(int newRssiValue) {
        Contract contract = getContract();

        if (contract != null) {
            contract.setLowPassFilter(newRssiValue);
            updateSettings();

            logRssiChangedEvent();
        }
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    /**
     * Serves both the first fill and the refresh after an RSSI change, pushing every contract
     * value into the views; it does nothing without a contract.
     */
    private void updateSettings() {
        Contract contract = getContract();
        if (contract != null) {
            int lowPassValue = getContract().getCurrentLowPassValue();

            rssiValue.setText(getString(R.string.strings_settings_dbm_format, lowPassValue));
            buildVersion.setText(contract.getBuildVersionName());
            account.setText(contract.getAccountName());

            forceScanSetting.setChecked(contract.isForceScanEnabled());
            forceEraseFirmware.setChecked(contract.isForceEraseFirmware());
            enableBeaconSyncReadallState.setChecked(contract.isBeaconSyncReadallStateEnabled());
        }
    }

    private void showRssiDialog() {
        Contract contract = getContract();

        if (contract == null) {
            return;
        }

        // The current threshold is the dialog's starting value. The bounds -50 and -80 are passed
        // in that order as minValue and maxValue, and SliderDialog decides how they map onto its
        // slider.
        int threshold = contract.getCurrentLowPassValue();
        final int minValue = -50;
        final int maxValue = -80;

        SliderDialog dialog = SliderDialog.newInstance(threshold, minValue, maxValue, SliderDialog.Type.RSSI);
        // Registering this fragment routes the chosen value to onRssiChanged; the dialog lives in
        // the child fragment manager of this fragment.
        dialog.setValueChangeListener(this);

        dialog.show(getChildFragmentManager(), "dialog");
    }

    private void redirectToPlayStore() {
        String packageName = getContext().getPackageName();
        String marketUrl = "market://details?id=";

        // Fall back to the web store page when no app can handle the market link
        try {
            marketUrl += packageName;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
        } catch (ActivityNotFoundException e) {
            marketUrl = "https://play.google.com/store/apps/details?id=";
            marketUrl += packageName;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
        }
    }

    /**
     * Styles the tab with the theme green toolbar, the page title, and slide animations for
     * opening and closing. It then lets CustomTabActivityHelper open url, handing it a
     * WebViewFallback.
     */
    private void openCustomTab(final String url) {
        FragmentActivity activity = getActivity();

        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
        intentBuilder.setToolbarColor(ContextCompat.getColor(activity, R.color.theme_green));
        intentBuilder.setShowTitle(true);
        intentBuilder.setStartAnimations(activity, R.anim.slide_in_right, R.anim.slide_out_left);
        intentBuilder.setExitAnimations(activity, android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        CustomTabActivityHelper.openCustomTab(activity,
                intentBuilder.build(),
                Uri.parse(url),
                new WebViewFallback());
    }

    private void logRssiChangedEvent() {
        AnswersLogger.logEvent(new BulkMinRssiChangedEvent());
    }

    private void logRateUsClickedEvent() {
        AnswersLogger.logEvent(new RateUseClickedEvent());
    }

    /**
     * Reached only after the early return in onForceScanSettingClick, so a state that did not
     * change is never logged.
     */
    private void logForceScanFlagChangedEvent() {
        AnswersLogger.logEvent(new ForceScanFlagChangedEvent());
    }

    /**
     * Logs the store page as a content view, passing "store" for both arguments.
     */
    private void logStoreContentViewEvent() {
        AnswersLogger.logContentView("store", "store");
    }
}
