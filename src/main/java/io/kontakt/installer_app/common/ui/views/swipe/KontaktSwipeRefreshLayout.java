/*
 * A SwipeRefreshLayout that takes its spinner colours from an injected SwipeColorScheme and defers
 * every setRefreshing call to the view's message queue.
 */
package io.kontakt.installer_app.common.ui.views.swipe;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.kontakt.installer_app.common.ui.SwipeColorScheme;
import io.kontakt.installer_app.dagger.Injector;

import javax.inject.Inject;

/** When used in designer preview, will not setup scheme since colorScheme instance is null. */
public class KontaktSwipeRefreshLayout extends SwipeRefreshLayout {

    @Inject
    SwipeColorScheme colorScheme;

    public KontaktSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupColorScheme();
    }

    private void setupColorScheme() {
        if (!isInEditMode()) {
            // Injection must come before getColors, because colorScheme is only set by inject.
            Injector.getComponent().inject(this);
            setColorSchemeColors(colorScheme.getColors());
        }
    }

    @Override
    public void setRefreshing(final boolean refreshing) {
        // Applied on the next frame through post()
        post(new Runnable() {
            @Override
            public void run() {
                // Calls the superclass directly, because calling setRefreshing here would post
                // again without end.
                KontaktSwipeRefreshLayout.super.setRefreshing(refreshing);
            }
        });
    }
}
