/*
 * Robolectric tests for LogSettingsDialog, run against real ApplicationSettingsImpl storage inside
 * a host activity. setUp first saves a filter of ERROR and WARNING sorted DATE_ASC. It then adds a
 * target fragment and shows the dialog with request code 90. Finally it drains the main looper so
 * the dialog's check boxes and spinner exist before any test reads them. The host's injector hands
 * the dialog the same settings object the tests read back through activity.settings. The target
 * fragment records a result code, which shows whether the dialog reported a saved change.
 */
package io.kontakt.installer_app.logviewer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.logviewer.model.LogEvent.Severity;
import io.kontakt.installer_app.settings.ApplicationSettingsImpl;
import io.kontakt.installer_app.settings.LogSettings;

import java.util.EnumSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The history filter: which severities are shown and in what order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogSettingsDialogTest {

    /** Hosts the dialog and injects it with the settings that the test reads back. */
    public static class HostActivity extends AppCompatActivity implements HasAndroidInjector {
        /**
         * Created in onCreate, so it exists only after the activity has been set up; setUp writes
         * the starting filter into it before the dialog is shown.
         */
        ApplicationSettingsImpl settings;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The AppCompat AlertDialog needs an AppCompat theme, and the theme must be set before
            // super.onCreate to take effect.
            setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            settings = new ApplicationSettingsImpl(this, new Gson());
        }

        @Override
        public AndroidInjector<Object> androidInjector() {
            // Every injected instance is cast to LogSettingsDialog, so this injector serves only
            // that dialog; any other type would fail with a ClassCastException.
            return instance -> ((LogSettingsDialog) instance).applicationSettings = settings;
        }
    }

    /** Stands for the history list, which the dialog tells about a saved change. */
    public static class TargetFragment extends Fragment {
        /**
         * Stays null until a result with request code 90 arrives, so null means the dialog sent
         * nothing to its target.
         */
        Integer resultCode;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // 90 is the request code passed to setTargetFragment in setUp; results for other codes
            // are ignored.
            if (requestCode == 90) {
                this.resultCode = resultCode;
            }
        }
    }

    private HostActivity activity;
    private TargetFragment target;
    private LogSettingsDialog dialog;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so settings is already
        // built when the next lines use it.
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        LogSettings saved = LogSettings.defaultLogSettings();
        saved.setLogEventSeverities(EnumSet.of(Severity.ERROR, Severity.WARNING));
        saved.setLogSortOrder(LogSettings.LogSortOrder.DATE_ASC);
        // Saved before the dialog is shown, so the dialog has this choice to load into its views.
        activity.settings.saveLogSettings(saved);

        target = new TargetFragment();
        // commitNow attaches the target synchronously, so it is in the fragment manager before the
        // dialog names it as target.
        activity.getSupportFragmentManager().beginTransaction().add(target, "history").commitNow();
        dialog = LogSettingsDialog.newInstance();
        dialog.setTargetFragment(target, 90);
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        // show() only schedules a fragment transaction; idling the main looper runs it, so
        // getDialog and the view fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks one dialog button by its DialogInterface constant, then idles the looper so work
     * posted by the click has run before the assertions.
     */
    private void press(int button) {
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheSavedChoice() {
        assertTrue(dialog.errorCheckBox.isChecked());
        assertTrue(dialog.warningCheckBox.isChecked());
        assertFalse(dialog.infoCheckBox.isChecked());
        assertEquals(LogSettings.LogSortOrder.DATE_ASC, dialog.sortSpinner.getSelectedItem());
    }

    @Test
    public void okSavesTheTickedSeveritiesAndTheOrderAndTellsTheList() {
        dialog.warningCheckBox.setChecked(false);
        dialog.infoCheckBox.setChecked(true);
        // Position 0 must hold DATE_DESC, as the assertion after pressing OK expects.
        dialog.sortSpinner.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();

        press(DialogInterface.BUTTON_POSITIVE);

        LogSettings saved = activity.settings.getLogSettings();
        assertEquals(EnumSet.of(Severity.ERROR, Severity.INFO), saved.getLogEventSeverities());
        assertEquals(LogSettings.LogSortOrder.DATE_DESC, saved.getLogSortOrder());
        assertEquals(Integer.valueOf(Activity.RESULT_OK), target.resultCode);
    }

    @Test
    public void cancelKeepsTheSavedChoice() {
        dialog.errorCheckBox.setChecked(false);

        // Cancel must neither save the unticked ERROR box nor notify the target, so resultCode
        // stays null.
        press(DialogInterface.BUTTON_NEGATIVE);

        assertEquals(EnumSet.of(Severity.ERROR, Severity.WARNING),
                activity.settings.getLogSettings().getLogEventSeverities());
        assertNull(target.resultCode);
    }
}
