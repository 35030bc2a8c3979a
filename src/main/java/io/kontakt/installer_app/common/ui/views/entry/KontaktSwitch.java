/*
 * A SwitchCompat whose touch input can be turned off while setChecked from code keeps working.
 */
package io.kontakt.installer_app.common.ui.views.entry;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.SwitchCompat;

public class KontaktSwitch extends SwitchCompat {

    private boolean switchingEnabled = true;

    public KontaktSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // When switching is off, this returns false without calling super, so the touch is not
        // consumed and the switch does not toggle.
        return switchingEnabled && super.onTouchEvent(motionEvent);
    }

    public void setSwitchingEnabled(boolean switchingEnabled) {
        this.switchingEnabled = switchingEnabled;
    }
}
