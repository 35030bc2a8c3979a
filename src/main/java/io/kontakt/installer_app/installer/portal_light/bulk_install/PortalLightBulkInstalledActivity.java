/*
 * Shows the closing screen of a bulk Portal Light setup. On creation it lays out the screen, binds
 * views, titles the toolbar and marks the user as no longer first-time. Both exit controls go to
 * the main screen, while the primary choice starts another run of the setup flow. Every path
 * finishes this activity, so Back does not return to it.
 */
package io.kontakt.installer_app.installer.portal_light.bulk_install;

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

public class PortalLightBulkInstalledActivity extends DaggerAppCompatActivity {

    @Bind(R.id.toolbarTitle)
    TextView toolbarTitleTextView;

    @Inject
    InstallerPreferences preferences;

    public static Intent newIntent(Context context){
        return new Intent(context, PortalLightBulkInstalledActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_portal_light_bulk_installed);
        // Must run before setupToolbar, because toolbarTitleTextView stays null until bound.
        ButterKnife.bind(this);
        setupToolbar();
        // preferences is filled in during super.onCreate by the Dagger base activity, so this call
        // must follow it.
        applyPreferences();
    }

    private void openMainActivity() {
        startActivity(MainActivity.createIntent(this));
        // Finishing removes this screen from the back stack so Back from the main screen does not
        // land here again.
        finish();
    }

    private void applyPreferences() {
        preferences.setFirstTimeUser(false);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbarTitleTextView.setText(R.string.portal_light_setup);
    }

    @OnClick(R.id.exitToolbar)
    public void onToolbarExit(){
        openMainActivity();
    }

    @OnClick(R.id.choiceButtonExit)
    public void onChoiceButtonExit(){
        openMainActivity();
    }

    @OnClick(R.id.choiceButtonPrimary)
    public void onInstallPortalLightBulk(){
        startActivity(PortalLightBulkSetupNavigationActivity.createIntent(this));
        finish();
    }
}
