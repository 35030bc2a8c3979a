// Stand-in for the bug-reporting SDK: the feature-request settings under their short name.
package com.instabug.featuresrequest.settings;

public class a {

    private static final a INSTANCE = new a();

    public static a a() {
        return INSTANCE;
    }

    /** Whether an email is required. */
    public boolean h() {
        return FeaturesSettings.getInstance().isEmailRequired();
    }
}
