/*
 * Shows the screen that ends a beam setup. On creation it lays out the toolbar and records in
 * InstallerPreferences that the user is no longer a first-time user. It then attaches
 * InstallerFlowsNavigationFragment with a view model from this activity's ViewModelProvider. Both
 * the fragment's finish callback and the toolbar exit button lead to returnToMain.
 */
package io.kontakt.installer_app.installer.beam;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dagger.android.support.DaggerAppCompatActivity;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.controller.InstallerPreferences;
import io.kontakt.installer_app.installer.common.fragment.InstallerFlowsNavigationFragment;
import io.kontakt.installer_app.main.MainActivity;

import javax.inject.Inject;

public class BeamInstalledActivity extends DaggerAppCompatActivity {

    @Inject
    InstallerPreferences installerPreferences;

    @SuppressLint("NonConstantResourceId")
    @Bind(R.id.toolbar_title_textview)
    TextView toolbarTitleTextView;

    public static Intent createIntent(Context context) {
        return new Intent(context, BeamInstalledActivity.class);
    }

    /**
     * Finishing after starting MainActivity takes this screen off the back stack, so Back does not
     * return here.
     */
    private void returnToMain() {
        startActivity(MainActivity.createIntent(this));
        finish();
    }

    private void markSetupNotPending() {
        installerPreferences.setFirstTimeUser(false);
    }

    private void setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.main_toolbar));
        toolbarTitleTextView.setText(R.string.beam_setup);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_installed);
        // Binding must come before setupToolbar, since toolbarTitleTextView stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this);
        setupToolbar();
        markSetupNotPending();
        // The view model is scoped to this activity, so it survives configuration changes such as
        // rotation.
        InstallerFlowsNavigationFragment.NavigationFlowViewModel navigationFlowViewModel =
                new ViewModelProvider(this).get(InstallerFlowsNavigationFragment.NavigationFlowViewModel.class);
        InstallerFlowsNavigationFragment.attachTo(getSupportFragmentManager(), R.id.fragment_parent, navigationFlowViewModel,
                this::returnToMain, this);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.toolbar_exit_layout)
    public void onToolbarExit() {
        returnToMain();
    }
}
