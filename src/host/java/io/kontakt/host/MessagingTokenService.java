/*
 * Stand-in for the messaging token service of Google Play services (Firebase Cloud Messaging): on a
 * device FirebaseMessaging.getToken() asks Google's servers for the app's token, which can't be
 * reached here. This Robolectric shadow of FirebaseMessaging answers getToken() with a token of this
 * install instead: made once at random, then kept in the app's storage, as Play services keeps it
 * until the app is installed again. The rest of FirebaseMessaging stays as the library has it.
 * robolectric.properties registers it for the start and the tests.
 */
package io.kontakt.host;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.UUID;

@Implements(FirebaseMessaging.class)
public class MessagingTokenService {

    @Implementation
    protected Task<String> getToken() {
        SharedPreferences install = RuntimeEnvironment.getApplication()
                .getSharedPreferences("messaging-token-stand-in", Context.MODE_PRIVATE);
        if (!install.contains("token")) {
            install.edit().putString("token", "stand-in:" + UUID.randomUUID()).commit();
        }
        return Tasks.forResult(install.getString("token", null));
    }
}
