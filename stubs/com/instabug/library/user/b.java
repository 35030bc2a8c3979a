// Stand-in for the bug-reporting SDK: the identified user, read from the "instabug" preferences
// ("ib_identified_email"; "ib_user_uuid", made and kept on first use).
package com.instabug.library.user;

import com.instabug.library.Instabug;
import com.instabug.library.internal.utils.PreferencesUtils;

import java.util.UUID;

public class b {

    private static PreferencesUtils prefs() {
        return new PreferencesUtils(Instabug.i(), "instabug");
    }

    /** Whether a user is identified (an identified email is stored). */
    public static boolean s() {
        String email = l();
        return email != null && !email.isEmpty();
    }

    /** The user's id. */
    public static synchronized String p() {
        PreferencesUtils prefs = prefs();
        String uuid = prefs.getString("ib_user_uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.putString("ib_user_uuid", uuid);
        }
        return uuid;
    }

    /** The identified user's email, or null. */
    public static String l() {
        return prefs().getString("ib_identified_email", null);
    }
}
