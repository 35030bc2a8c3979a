/*
 * Final screen after reference beacon setup. It inflates its layout, binds views and titles the
 * toolbar. It then marks the user as no longer first-time and attaches the shared navigation
 * fragment, whose callback returns to the main screen. The toolbar's exit button leads to the same
 * place.
 */
package io.kontakt.installer_app.installer.reference_beacon;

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

public class ReferenceBeaconInstalledActivity extends DaggerAppCompatActivity {

  @Inject
  InstallerPreferences preferences;

  @SuppressLint("NonConstantResourceId")
  @Bind(R.id.activity_tabbed_toolbar_title_text_view)
  TextView toolbarTitleTextView;

  public static Intent createIntent(Context context) {
    return new Intent(context, ReferenceBeaconInstalledActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_reference_beacon_installed);
    // Must come before setupToolbar, since toolbarTitleTextView stays null until ButterKnife binds
    // it.
    ButterKnife.bind(this);

    setupToolbar();
    // DaggerAppCompatActivity injects preferences before super.onCreate returns, so the field is
    // usable here. The flag is cleared on every creation, including recreation.
    clearPreferenceFlag();

    // Scoped to this activity, so the same view model is returned after a configuration change.
    InstallerFlowsNavigationFragment.NavigationFlowViewModel viewModel =
        new ViewModelProvider(this).get(InstallerFlowsNavigationFragment.NavigationFlowViewModel.class);

    InstallerFlowsNavigationFragment.attachTo(
        getSupportFragmentManager(),
        R.id.activity_reference_beacon_installed_root,
        viewModel,
        this::openMain,
        this
    );
  }

  @SuppressLint("NonConstantResourceId")
  @OnClick(R.id.activity_tabbed_toolbar_exit_button_layout)
  public void onToolbarExit() {
    openMain();
  }

  private void setupToolbar() {
    setSupportActionBar((Toolbar) findViewById(R.id.activity_reference_beacon_installed_toolbar));
    // Same title string as the setup flow's toolbar.
    toolbarTitleTextView.setText(R.string.reference_beacon_setup);
  }

  private void openMain() {
    Intent intent = MainActivity.createIntent(this);
    startActivity(intent);
    // finish removes this screen, so Back from the main screen does not return here.
    finish();
  }

  private void clearPreferenceFlag() {
    preferences.setFirstTimeUser(false);
  }
}
