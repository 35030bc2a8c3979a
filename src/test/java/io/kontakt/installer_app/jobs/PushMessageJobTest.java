/*
 * Checks that a configuration created in the cloud reaches the app's local config table only after
 * a push message of type CONFIG_CREATED. The count is read three times: right after the POST,
 * after a message of another type and after the matching message. Only the last count may be 1.
 */
package io.kontakt.installer_app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import io.kontakt.cloudstub.CloudStub;
import io.kontakt.host.Screen;
import io.kontakt.installer_app.database.contract.ConfigContract;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 15: a push message that a configuration was created makes the app fetch it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushMessageJobTest {

    @Test
    public void configCreatedMessageFetchesTheConfig() throws Exception {
        Screen screen = Jobs.signedIn();
        // Someone creates a configuration for Ab12 in the cloud, which then sends the push message.
        HttpURLConnection create = (HttpURLConnection) new URL(CloudStub.url() + "/config/create").openConnection();
        create.setRequestMethod("POST");
        // The request uses the sample account's key, the same account the screen is signed in
        // with.
        create.setRequestProperty("Api-Key", "sample-api-key-0001");
        create.setRequestProperty("Content-Type", "application/json");
        create.setDoOutput(true);
        create.getOutputStream().write("{\"uniqueIds\": [\"Ab12\"], \"deviceType\": \"BEACON\", \"config\": {\"txPower\": 5}}"
                .getBytes(StandardCharsets.UTF_8));
        // A 200 response confirms that the cloud accepted the configuration.
        assertEquals(200, create.getResponseCode());
        // Creating it in the cloud alone does not put it into the app's database.
        assertEquals(0, configsOf("Ab12"));

        screen.command("push kontakt_io_data={\"type\": \"SOMETHING_ELSE\", \"unique_id\": [\"Ab12\"]}");
        screen.command("wait 5");
        // A message of another type leaves the table unchanged, even though it names the same
        // device.
        assertEquals(0, configsOf("Ab12"));
        screen.command("push kontakt_io_data={\"type\": \"CONFIG_CREATED\", \"unique_id\": [\"Ab12\"]}");
        screen.command("wait 5");

        assertEquals(1, configsOf("Ab12"));
    }

    /**
     * Counts the config rows in which any column's string value equals the id. The inner loop
     * breaks after the first match, so a row holding the id in two columns still counts once.
     */
    private static int configsOf(String uniqueId) {
        // Null projection, selection and sort ask for every column of every row.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(ConfigContract.contentUri, null, null, null, null)) {
            int count = 0;
            while (cursor.moveToNext()) {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    if (uniqueId.equals(cursor.getString(i))) {
                        count++;
                        break;
                    }
                }
            }
            return count;
        }
    }
}
