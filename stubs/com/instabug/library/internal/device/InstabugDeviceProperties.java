// Stand-in for the bug-reporting SDK: device properties, here whether the ringer is on.
package com.instabug.library.internal.device;

import android.content.Context;
import android.media.AudioManager;

public class InstabugDeviceProperties {

    public static boolean checkRingerIsOn(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am != null && am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }
}
