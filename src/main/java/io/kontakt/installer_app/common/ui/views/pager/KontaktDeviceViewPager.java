/*
 * A ViewPager that ignores swipes while the injected AppController reports a firmware update in
 * progress, by returning false from both touch interception and touch handling.
 */
package io.kontakt.installer_app.common.ui.views.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.dagger.Injector;

import javax.inject.Inject;

public class KontaktDeviceViewPager extends ViewPager {

    @Inject
    AppController appController;

    public KontaktDeviceViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection runs in the constructor, so appController is set before any touch event
        // reaches canSwipe.
        Injector.getComponent().inject(this);
    }

    private boolean canSwipe() {
        return !appController.isFirmwareUpdateInProgress();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When swiping is blocked, the pager's own handling is never called, so the pager does not
        // take the gesture from its children.
        return canSwipe() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canSwipe() && super.onTouchEvent(ev);
    }
}
