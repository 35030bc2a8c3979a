package io.kontakt.installer_app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.kontakt.host.Screen;
import io.kontakt.installer_app.preview.DevicePreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Job 14: a tag carrying a device's unique id as text opens that device; an unknown id is told so. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NfcTagJobTest {

    @Test
    public void tagOpensItsDevice() throws Exception {
        Screen screen = Jobs.signedIn();

        screen.command("nfc Zz00");
        assertTrue(ShadowToast.showedToast("Device Zz00 is not in your account"));

        screen.command("nfc Ab12");
        screen.command("wait 3");

        assertEquals(DevicePreviewActivity.class, screen.top().getClass());
        assertTrue(screen.shows("Ab12"));
    }
}
