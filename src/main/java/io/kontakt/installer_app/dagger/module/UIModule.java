/*
 * Supplies UI helpers: a single SwipeColorScheme built from two theme colours, and a fresh
 * MenuFragmentFactory for each injection.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import androidx.core.content.ContextCompat;

import dagger.Module;
import dagger.Provides;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.ui.SwipeColorScheme;
import io.kontakt.installer_app.main.MenuFragmentFactory;

import javax.inject.Singleton;

@Module
public class UIModule {
    @Provides @Singleton
    SwipeColorScheme createColorScheme(Context context) {
        // ContextCompat resolves the colours to ARGB ints in this order, green then blue, and the
        // scheme receives the array in that same order.
        int[] colorArray = new int[] {
                ContextCompat.getColor(context, R.color.theme_green),
                ContextCompat.getColor(context, R.color.theme_kontakt_blue)
        };

        return new SwipeColorScheme(colorArray);
    }

    @Provides
    MenuFragmentFactory createMenuFragmentFactory() {
        return new MenuFragmentFactory();
    }
}
