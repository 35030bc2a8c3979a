/*
 * Signs in, reads the token the app stored locally, and compares it with the tokens the cloud
 * holds for the account, reached through a non-public static method.
 */
package io.kontakt.installer_app.jobs;

import static org.junit.Assert.assertEquals;

import io.kontakt.cloudstub.CloudStub;
import io.kontakt.installer_app.cloud_messaging.CloudMessagingControllerImpl;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Job 15: after sign-in the app registers its messaging token with the cloud and keeps it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessagingTokenJobTest {

    @Test
    public void signedInAppRegistersItsToken() throws Exception {
        Jobs.signedIn();

        // A fresh controller on the same application reads the token the sign-in stored.
        String stored = new CloudMessagingControllerImpl(RuntimeEnvironment.getApplication()).getToken();
        Method tokens = CloudStub.class.getDeclaredMethod("pushTokensForTest", String.class);
        // getDeclaredMethod also finds non-public methods, but calling one needs
        // setAccessible(true) first.
        tokens.setAccessible(true);
        // invoke(null, …) calls the static method; exactly one token, equal to the stored one,
        // must be registered.
        assertEquals(List.of(stored), tokens.invoke(null, "installer@example.com"));
    }
}
