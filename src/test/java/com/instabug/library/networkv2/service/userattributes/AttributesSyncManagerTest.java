/*
 * Checks when AttributesSyncManager.sync calls the repository. It does only for an identified user
 * with the BE_USER_ATTRIBUTES feature enabled, passing the stored user id and email, and never
 * throws when no repository was given. The inputs live in the instabug shared preferences and are
 * written by the helpers below before each sync.
 */
package com.instabug.library.networkv2.service.userattributes;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.instabug.library.Feature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AttributesSyncManagerTest {

    /**
     * Counts calls and keeps the last arguments. Because syncAttributes is overridden, the null
     * api and store passed to the parent are never used.
     */
    static class RecordingRepository extends AttributesRepository {
        String userId;
        String email;
        int calls;

        RecordingRepository() {
            super(null, null);
        }

        @Override
        void syncAttributes(String userId, String userEmail) {
            calls++;
            this.userId = userId;
            this.email = userEmail;
        }
    }

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("instabug", Context.MODE_PRIVATE);
    }

    private void identify(String email) {
        // Identification stores both an email and a user id; uid-1 is the id the sync is expected
        // to pass on.
        prefs().edit().putString("ib_identified_email", email).putString("ib_user_uuid", "uid-1").commit();
    }

    private void feature(boolean enabled) {
        // The feature state is stored as the string ENABLED or DISABLED, under feature_ followed
        // by the enum constant's name.
        prefs().edit().putString("feature_" + Feature.BE_USER_ATTRIBUTES.name(), enabled ? "ENABLED" : "DISABLED").commit();
    }

    @Test
    public void unidentifiedUserIsNotSynced() {
        // Only the feature is set and no email is stored, so the user is not identified.
        feature(true);
        RecordingRepository repo = new RecordingRepository();
        new AttributesSyncManager(repo).sync();
        assertEquals(0, repo.calls);
    }

    @Test
    public void disabledFeatureIsNotSynced() {
        identify("a@b.c");
        feature(false);
        RecordingRepository repo = new RecordingRepository();
        new AttributesSyncManager(repo).sync();
        assertEquals(0, repo.calls);
    }

    @Test
    public void identifiedUserWithFeatureSyncsWithCurrentIdAndEmail() {
        identify("a@b.c");
        feature(true);
        RecordingRepository repo = new RecordingRepository();
        new AttributesSyncManager(repo).sync();
        assertEquals(1, repo.calls);
        assertEquals("uid-1", repo.userId);
        assertEquals("a@b.c", repo.email);
    }

    @Test
    public void missingRepositoryMakesSyncANoOp() {
        identify("a@b.c");
        feature(true);
        // Passes only if sync with a null repository throws nothing; there is no assertion.
        new AttributesSyncManager(null).sync();
    }
}
