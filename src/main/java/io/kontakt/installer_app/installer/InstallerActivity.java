/*
 * Hosts the installer flow. It first shows BeforeYouStartFragment, swaps in
 * InstallerSetupChoiceFragment when that fragment reports ready, and then acts on the option
 * chosen. Using guidelines opens the starter kit navigation and closes this activity, installing
 * later opens the main screen and closes it, and omitting guidelines shows a setup choice dialog
 * while staying here. Both fragments call back through the listener interfaces this activity
 * implements.
 */
package io.kontakt.installer_app.installer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.installer.dialog.InstallerSetupChoiceDialog;
import io.kontakt.installer_app.installer.starter_kit.StarterKitSetupNavigationActivity;
import io.kontakt.installer_app.main.MainActivity;

public class InstallerActivity extends AppCompatActivity
  implements InstallerSetupChoiceFragment.SetupChoiceListener, BeforeYouStartFragment.BeforeYouStartListener {

    private static final String TAG = InstallerActivity.class.getSimpleName();

    public static Intent createIntent(Context context) {
        return new Intent(context, InstallerActivity.class);
    }

    private void showBeforeYouStart() {
        showFragment(BeforeYouStartFragment.newInstance());
    }

    /**
     * replace removes whatever fragment is in layoutContainer, so only one step shows at a time.
     * No back stack entry is added, so Back leaves the activity instead of returning to the
     * previous step.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layoutContainer, fragment)
                .commit();
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The previous line installs the toolbar as the action bar, so getSupportActionBar is
        // non-null here.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void showSetupChoiceDialog() {
        InstallerSetupChoiceDialog.newInstance().show(getSupportFragmentManager(), TAG);
    }


    @Override
    public void onSetupReady() {
        showFragment(InstallerSetupChoiceFragment.newInstance());
    }

    @Override
    public void onUseGuidelinesChosen() {
        startActivity(StarterKitSetupNavigationActivity.createIntent(this));
        finish();
    }

    @Override
    public void onOmitGuidelinesChosen() {
        showSetupChoiceDialog();
    }

    @Override
    public void onInstallLaterChosen() {
        startActivity(MainActivity.createIntent(this));
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installer);
        // Runs only on first creation; a recreated activity keeps its restored fragment.
        if (savedInstanceState == null) {
            showBeforeYouStart();
        }
        setupToolbar();
    }
}
