/*
 * Hosts a real PortalLightDiagnosticsFragment in a Robolectric FragmentActivity while no network
 * is active, so a press of the run button ends at the internet check. HostActivity hands the
 * fragment its presenter through its AndroidInjector, built with a cloud that throws on every
 * call, a scanner that does nothing and a fetcher built with null, and it also acts as the
 * controller provider that supplies the MAC. The tests then read the log TextView's text and the
 * colours of its ForegroundColorSpan marks.
 */
package io.kontakt.installer_app.installer.portal_light.diagnostics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.cloud.api.ConfigsApi;
import com.kontakt.sdk.android.cloud.api.DevicesApi;
import com.kontakt.sdk.android.cloud.api.FirmwaresApi;
import com.kontakt.sdk.android.cloud.api.ManagersApi;
import com.kontakt.sdk.android.cloud.api.PortalBeamApi;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.domain.bluetooth.scan.SecureProfileScanner;
import io.kontakt.installer_app.installer.api.common_queries.PortalLightUniqueIdFetcher;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * How the diagnostics screen presents a run: each run starts a fresh log, progress is written in
 * black and problems in red on a line of their own, and the run button comes back after a failure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PortalLightDiagnosticsFragmentTest {

    private TextView log;
    private Button run;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the run stop at its internet check.
        shadowOf(manager).setActiveNetworkInfo(null);

        // setup takes the activity through create, start and resume before the fragment is added.
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        PortalLightDiagnosticsFragment fragment = new PortalLightDiagnosticsFragment();
        // commitNow adds the fragment synchronously, so its view exists when the next lines look
        // up the log and the button.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        log = fragment.requireView().findViewById(R.id.txtDiagnostics);
        run = fragment.requireView().findViewById(R.id.btnDiagnosticsRun);
    }

    @Test
    public void progressIsBlackAndProblemsAreRedOnTheirOwnLine() {
        // One click runs the whole offline path synchronously.
        run.performClick();

        String text = log.getText().toString();
        // The info line brings its own newline and the error gets one appended, so each problem
        // sits on a line of its own.
        assertEquals("Starting diagnostics\nYou need the internet this time for this to work\n", text);
        Spanned spanned = (Spanned) log.getText();
        // Spans in text order: black for the info line, then the opaque red 0xFFD32F2F for the
        // error.
        assertArrayEquals(new int[]{Color.BLACK, 0xFFD32F2F}, Arrays.stream(
                spanned.getSpans(0, text.length(), ForegroundColorSpan.class))
                .mapToInt(ForegroundColorSpan::getForegroundColor).toArray());
        assertTrue(run.isEnabled());
    }

    @Test
    public void aRetryStartsAFreshLog() {
        run.performClick();
        // The second click empties the log first, so the text holds one run, not two.
        run.performClick();

        assertEquals("Starting diagnostics\nYou need the internet this time for this to work\n", log.getText().toString());
    }

    /** A flow host that injects the presenter and records nothing else. */
    public static class HostActivity extends FragmentActivity
            implements PortalLightDiagnosticsControllerProvider, HasAndroidInjector {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so that it applies to this activity.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        public AndroidInjector<Object> androidInjector() {
            // Treats every injection request as the diagnostics fragment and gives it a presenter
            // whose fetcher, built with null, is not reached while offline.
            return instance -> PortalLightDiagnosticsFragment_MembersInjector.injectPresenter(
                    (PortalLightDiagnosticsFragment) instance,
                    new PortalLightDiagnosticsPresenter(new UnusedCloud(), new IdleScanner(), new PortalLightUniqueIdFetcher(null)));
        }

        @Override
        public PortalLightDiagnosticsController getController() {
            // The controller is a lambda whose one method returns this fixed MAC.
            return () -> "AA:BB:CC:DD:EE:01";
        }

        /**
         * Navigation calls are ignored; the tests look only at the fragment's own views.
         */
        @Override public void setNextVisible(boolean visible) { }
        @Override public void setBackEnabled(boolean enabled) { }
        @Override public void setNextEnabled(boolean enabled) { }
        @Override public void setBackVisible(boolean visible) { }
        @Override public void setNextText(String text) { }
        @Override public void goBack() { }
        @Override public void setBackText(String text) { }
        @Override public void goNext() { }
        @Override public void repeatLastMove() { }
    }

    /**
     * Never calls back, so no scan can finish in these tests.
     */
    private static class IdleScanner implements SecureProfileScanner {
        @Override public void scanForProfile(String uniqueId, Listener listener, long timeout) { }
        @Override public void release() { }
        @Override public void stopScanning() { }
    }

    /** Without a network the run never reaches the cloud. */
    private static class UnusedCloud implements KontaktCloud {
        @Override public DevicesApi devices() { throw new UnsupportedOperationException(); }
        @Override public ConfigsApi configs() { throw new UnsupportedOperationException(); }
        @Override public ManagersApi managers() { throw new UnsupportedOperationException(); }
        @Override public FirmwaresApi firmwares() { throw new UnsupportedOperationException(); }
        @Override public PortalBeamApi portalBeam() { throw new UnsupportedOperationException(); }
    }
}
