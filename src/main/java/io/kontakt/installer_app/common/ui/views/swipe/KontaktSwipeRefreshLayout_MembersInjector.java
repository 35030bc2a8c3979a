/*
 * Assigns the colorScheme field of a KontaktSwipeRefreshLayout through package-private access from
 * the same package.
 */
package io.kontakt.installer_app.common.ui.views.swipe;

import io.kontakt.installer_app.common.ui.SwipeColorScheme;

public final class KontaktSwipeRefreshLayout_MembersInjector {

    public static void injectColorScheme(KontaktSwipeRefreshLayout instance, SwipeColorScheme colorScheme) {
        instance.colorScheme = colorScheme;
    }
}
