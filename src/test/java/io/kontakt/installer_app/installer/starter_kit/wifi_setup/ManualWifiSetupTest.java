/*
 * Hosts the manual Wi-Fi step in a minimal FragmentActivity and checks how it drives the
 * surrounding flow. The host implements the controller provider and the flow's Next/Back methods,
 * and records each call in its own fields. setUp attaches the fragment and finds its two text
 * fields. The tests then type into those fields and read back what the host recorded.
 */
package io.kontakt.installer_app.installer.starter_kit.wifi_setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

import io.kontakt.installer_app.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The hand-typed Wi-Fi step of the starter kit: Next is enabled only while both the network name
 * and its password hold text, and Next hands both on exactly as typed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ManualWifiSetupTest {

    private HostActivity host;
    private EditText ssid;
    private EditText password;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // commit a transaction at once.
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
        ManualWifiSetup fragment = ManualWifiSetup.createFragment();
        // commitNow runs the transaction synchronously, so the view exists for requireView()
        // below; a plain commit() would leave it pending and requireView() would throw
        // IllegalStateException.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ssid = fragment.requireView().findViewById(R.id.starter_kit_manual_wifi_ssid);
        password = fragment.requireView().findViewById(R.id.starter_kit_manual_wifi_password);
    }

    @Test
    public void nextIsEnabledOnlyWhileBothFieldsHoldText() {
        // The host starts with nextEnabled true, so false here shows that the fragment itself
        // disabled Next as soon as it was attached with both fields empty.
        assertFalse(host.nextEnabled);

        ssid.setText("Office");
        assertFalse(host.nextEnabled);

        password.setText("secret");
        assertTrue(host.nextEnabled);

        // Emptying only one field disables Next again, so the rule is applied on every change and
        // not just once.
        ssid.setText("");
        assertFalse(host.nextEnabled);
    }

    @Test
    public void nextHandsOnTheNetworkAsTyped() {
        // Leading, trailing and inner spaces check that the name reaches the controller without
        // trimming.
        ssid.setText(" Office 2 ");
        password.setText("p@ss word");

        // The manager holds only the one fragment added in setUp, so the cast holds; any other
        // fragment here would throw ClassCastException.
        host.getSupportFragmentManager().getFragments().forEach(f -> ((ManualWifiSetup) f).goNext());

        // The controller appends the name and then the password, so the list's order is part of
        // the check.
        assertEquals(List.of(" Office 2 ", "p@ss word"), host.network);
        // forward counts the host's goNext calls, so 1 means the step moved the flow on exactly
        // once.
        assertEquals(1, host.forward);
    }

    /** A flow host that injects nothing and records what the step asks of it. */
    public static class HostActivity extends FragmentActivity
            implements ManualWifiControllerProvider, HasAndroidInjector {
        /**
         * Starts true, not false, so the first assertion can only pass if the fragment pushes
         * false.
         */
        boolean nextEnabled = true;
        List<String> network = new ArrayList<>();
        int forward;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        public AndroidInjector<Object> androidInjector() {
            // The returned injector ignores every instance, so asking this host for injection sets
            // nothing.
            return instance -> { };
        }

        @Override
        public ManualWifiController getManualWifiController() {
            // Each call appends two entries, name then password, so two calls would leave four
            // entries.
            return (name, pass) -> {
                network.add(name);
                network.add(pass);
            };
        }

        @Override public void setNextEnabled(boolean enabled) { nextEnabled = enabled; }
        @Override public void goNext() { forward++; }
        @Override public void setNextVisible(boolean visible) { }
        @Override public void setBackEnabled(boolean enabled) { }
        @Override public void setBackVisible(boolean visible) { }
        @Override public void setNextText(String text) { }
        @Override public void goBack() { }
        @Override public void setBackText(String text) { }
        @Override public void repeatLastMove() { }
    }
}
