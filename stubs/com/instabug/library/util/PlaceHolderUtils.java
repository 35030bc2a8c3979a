// Stand-in for the bug-reporting SDK: returns an app's replacement for an SDK text (preference
// "placeholder_<KEY>" in "instabug"), or the given default.
package com.instabug.library.util;

import com.instabug.library.Instabug;
import com.instabug.library.InstabugCustomTextPlaceHolder;
import com.instabug.library.internal.utils.PreferencesUtils;

public class PlaceHolderUtils {

    public static String getPlaceHolder(InstabugCustomTextPlaceHolder.Key key, String defaultValue) {
        String custom = new PreferencesUtils(Instabug.i(), "instabug").getString("placeholder_" + key.name(), null);
        return custom != null ? custom : defaultValue;
    }
}
