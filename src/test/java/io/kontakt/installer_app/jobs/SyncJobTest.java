/*
 * Signs in and counts the rows of the device, firmware and company tables that the sync filled. It
 * then opens Bulk and expects the subscription refusal, because the account has no paying plan.
 */
package io.kontakt.installer_app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import io.kontakt.host.Screen;
import io.kontakt.installer_app.database.contract.CompanyContract;
import io.kontakt.installer_app.database.contract.DeviceContract;
import io.kontakt.installer_app.database.contract.FirmwareContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 5: the sync after sign-in stores the cloud's devices, firmwares and company; the
 * subscription check (no paying plan on the stand-in) refuses bulk configuration.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SyncJobTest {

    @Test
    public void syncsTheAccountAndChecksTheSubscription() throws Exception {
        Screen screen = Jobs.signedIn();

        assertEquals(3, count(DeviceContract.contentUri)); // the account's three; Cx99 is nobody's
        // The firmware table must hold exactly one row, and the company table below exactly one as
        // well.
        assertEquals(1, count(FirmwareContract.contentUri));
        assertEquals(1, count(CompanyContract.contentUri));

        // The subscription check runs when Bulk is opened, and the wait gives it time to answer
        // before the message is read.
        screen.command("click Bulk");
        screen.command("wait 1");
        assertTrue(screen.shows("Bulk configuration needs an active subscription."));
    }

    /**
     * Counts every row of the table at this URI: no projection, selection or sort is given.
     */
    private static int count(Uri uri) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            return cursor.getCount();
        }
    }
}
