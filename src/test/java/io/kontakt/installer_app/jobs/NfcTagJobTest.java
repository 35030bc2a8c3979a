package io.kontakt.installer_app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;

import io.kontakt.host.Screen;
import io.kontakt.installer_app.preview.DevicePreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Job 14: a tag carrying a device's unique id as text opens that device. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NfcTagJobTest {

    @Test
    public void tagOpensItsDevice() throws Exception {
        Screen screen = Jobs.signedIn();

        // What Android hands the app when a tag with a text record comes near (NDEF_DISCOVERED).
        NdefMessage message = new NdefMessage(NdefRecord.createTextRecord("en", "Ab12"));
        RuntimeEnvironment.getApplication().startActivity(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
                .setType("text/plain")
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{message})
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        screen.command("wait 3");

        assertEquals(DevicePreviewActivity.class, screen.top().getClass());
        assertTrue(screen.shows("Ab12"));
    }
}
