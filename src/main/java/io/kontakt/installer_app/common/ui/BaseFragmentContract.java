/*
 * Lets a fragment set its host's title and drive the host's floating action button (click
 * handling, icon and visibility) through this interface instead of through a concrete host class.
 */
package io.kontakt.installer_app.common.ui;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public interface BaseFragmentContract {

    void setFabClickListener(View.OnClickListener listener);

    void setFabIcon(int iconRid);

    void setFabVisibility(boolean visibility, FloatingActionButton.OnVisibilityChangedListener listener);

    void setTitle(String title);
}
