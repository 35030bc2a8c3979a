/*
 * Shows the last screen of the starter-kit setup: it inflates the layout, binds views, sets the
 * toolbar title and marks the user as no longer first-time as soon as the screen is created. The
 * Done button opens the main screen and closes this one.
 */
package io.kontakt.installer_app.installer.starter_kit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dagger.android.support.DaggerAppCompatActivity;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.controller.InstallerPreferences;
import io.kontakt.installer_app.main.MainActivity;

import javax.inject.Inject;

public class StarterKitInstalledActivity extends DaggerAppCompatActivity {

    @Bind(R.id.toolbar_title_text_view)
    TextView toolbarTitleTextView;

    @Inject
    InstallerPreferences preferences;

    public static Intent createIntent(final Context context) {
        return new Intent(context,
                StarterKitInstalledActivity.class);
    }

    /**
     * Runs from onCreate, so reaching this screen is enough to clear the flag even if the user
     * leaves without pressing Done.
     */
    private void clearFirstRunFlag() {
        preferences.setFirstTimeUser(false);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbarTitleTextView.setText(R.string.starter_kit_setup);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_starter_kit_installed);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and setupToolbar needs the bound title field.
        ButterKnife.bind(this);
        setupToolbar();
        clearFirstRunFlag();
    }

    @OnClick(R.id.done_button)
    public void onFinishClicked() {
        startActivity(MainActivity.createIntent(this));
        // finish removes this screen from the back stack, so pressing back on the main screen does
        // not return here.
        finish();
    }
}
