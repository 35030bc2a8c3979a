/*
 * Lets the user pick the backend environment with radio buttons, saves the choice through
 * AppConfiguration and broadcasts an environment-changed action on each selection. On view
 * creation it binds views, sets a delayed-press trigger on the hidden icon, and then restores the
 * stored environment. It restores by calling the same click handlers, so restoring also saves and
 * broadcasts again. The test and accept buttons are made visible by the hidden trigger or when one
 * of them is restored. Only one button stays checked because selectExclusively updates all four
 * buttons itself.
 */
package io.kontakt.installer_app.configuration.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dagger.android.support.DaggerFragment;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.ui.DelayedPressActionDetector;
import io.kontakt.installer_app.configuration.AppConfiguration;
import io.kontakt.installer_app.configuration.model.Environment;

import javax.inject.Inject;

/**
 * Allows to select appropriate environment
 */
public class EnvironmentFragment extends DaggerFragment {

    /**
     * Main-looper handler shared with DelayedPressActionDetector; the delayed runnable is posted
     * to it, and onDestroy clears it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept in a field so that the detector always receives the same Runnable instance to run.
     */
    private final Runnable pressRunnable = this::showTestEnvironment;

    /**
     * Tag used in logs
     */
    private static final String logTag = EnvironmentFragment.class.getSimpleName();

    @Inject
    AppConfiguration appConfiguration;

    @Bind(R.id.checkboxTest)
    RadioButton testCheckbox;
    @Bind(R.id.checkboxAccept)
    RadioButton acceptCheckbox;

    @Bind(R.id.checkboxOldProd)
    RadioButton oldProdCheckbox;

    @Bind(R.id.checkboxCloudProd)
    RadioButton cloudProdCheckbox;

    @Bind(R.id.hiddenTestEnvIcon)
    ImageView hiddenTestEnvIcon;

    public static EnvironmentFragment newInstance() {
        return new EnvironmentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_environment, container, false);
        // Binding must come before the two calls below, since both use the bound view fields.
        ButterKnife.bind(this, view);

        setupHiddenTestTrigger();
        applySavedEnvironment();

        return view;
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback, so a press trigger still waiting cannot
        // call showTestEnvironment after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupHiddenTestTrigger() {
        hiddenTestEnvIcon.setOnTouchListener(new DelayedPressActionDetector(pressRunnable, handler));
    }

    @OnClick(R.id.checkboxCloudProd)
    public void onCloudProdClicked() {
        saveEnvironment(Environment.PRODUCTION_CLOUD);
        selectExclusively(cloudProdCheckbox);
    }

    @OnClick(R.id.checkboxOldProd)
    public void onOldProdClicked() {
        saveEnvironment(Environment.PRODUCTION_OLD);
        selectExclusively(oldProdCheckbox);
    }

    @OnClick(R.id.checkboxTest)
    public void onTestChecked() {
        saveEnvironment(Environment.TEST);
        selectExclusively(testCheckbox);
    }

    @OnClick(R.id.checkboxAccept)
    public void onAcceptChecked() {
        saveEnvironment(Environment.ACCEPT);
        selectExclusively(acceptCheckbox);
    }

    /**
     * The configuration is written before the broadcast, so receivers reading AppConfiguration
     * already see the new environment.
     */
    private void saveEnvironment(Environment environment) {
        appConfiguration.setEnvironment(environment);
        Intent intent = new Intent("io.kontakt.installer_app.action.ENVIRONMENT_CHANGED_ACTION");
        getActivity().sendBroadcast(intent);

        Log.i(logTag, "ENVIRONMENT_CHANGED broadcast sent");
    }

    private void applySavedEnvironment() {
        // getEnvironmentName returns a constant's name, so valueOf always finds it. MOCK has no
        // case below: it leaves every button unchecked and saves nothing.
        Environment persistedEnv = Environment.valueOf(appConfiguration.getEnvironmentName());

        switch (persistedEnv) {
            case PRODUCTION_CLOUD:
                onCloudProdClicked();
                break;
            case PRODUCTION_OLD:
                onOldProdClicked();
                break;
            case ACCEPT:
                showAcceptEnvironment();
                break;
            case TEST:
                showTestEnvironment();
                break;
        }
    }

    private void selectExclusively(RadioButton selectedCheckbox) {
        // For example, clicking old prod leaves the checked states of cloud, old, test and accept
        // as false, true, false, false.
        RadioButton[] all = { cloudProdCheckbox, oldProdCheckbox, testCheckbox, acceptCheckbox };

        for (RadioButton checkbox : all) {
            checkbox.setChecked(checkbox == selectedCheckbox);
        }
    }

    /**
     * Both hidden buttons are revealed before accept is selected, so a restored accept environment
     * is visible together with test.
     */
    private void showAcceptEnvironment() {
        testCheckbox.setVisibility(View.VISIBLE);
        acceptCheckbox.setVisibility(View.VISIBLE);

        onAcceptChecked();
    }

    /**
     * Also the action run by the hidden press trigger: it reveals test and accept, then selects
     * test and saves it.
     */
    private void showTestEnvironment() {
        testCheckbox.setVisibility(View.VISIBLE);
        acceptCheckbox.setVisibility(View.VISIBLE);

        onTestChecked();
    }
}
