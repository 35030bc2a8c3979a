/*
 * Final screen of the single portal light setup. On creation it inflates the layout, binds views,
 * sets the toolbar title, marks the user as no longer first-time in the injected preferences, and
 * attaches the flow navigation fragment. The exit button and the callback handed to the navigation
 * fragment both lead to navigateToMain, which opens the main activity and finishes this one.
 */
package io.kontakt.installer_app.installer.portal_light.single_install;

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

public class PortalLightInstalledActivity extends DaggerAppCompatActivity {

	@Inject
	InstallerPreferences preferences;

	public static Intent newIntent(Context context) {
		return new Intent(context, PortalLightInstalledActivity.class);
	}

	@SuppressLint("NonConstantResourceId")
	@Bind(R.id.toolbarTitleTextView)
	TextView toolbarTitleTextView;

	private void navigateToMain() {
		startActivity(MainActivity.createIntent(this));
		// Finishing removes this screen, so pressing back from the main screen does not return
		// here.
		finish();
	}

	private void clearSetupFlag() {
		preferences.setFirstTimeUser(false);
	}

	private void setupToolbar() {
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		toolbarTitleTextView.setText(R.string.portal_light_setup);
	}

	@SuppressLint("NonConstantResourceId")
	@OnClick(R.id.toolbarExitButton)
	public void onToolbarExit() {
		navigateToMain();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_portal_light_installed);
		// Binding must precede setupToolbar, which writes to the bound title view.
		ButterKnife.bind(this);
		setupToolbar();
		// Runs on every creation, including recreation, and relies on preferences having been
		// injected by this point.
		clearSetupFlag();
		// A ViewModelProvider scoped to this activity returns the same model across configuration
		// changes, so the navigation flow state survives recreation.
		InstallerFlowsNavigationFragment.NavigationFlowViewModel model =
				new ViewModelProvider(this).get(InstallerFlowsNavigationFragment.NavigationFlowViewModel.class);
		// navigateToMain is handed to the navigation fragment as its action for reaching the main
		// screen, and the fragment is placed in the flow navigation container.
		InstallerFlowsNavigationFragment.attachTo(getSupportFragmentManager(), R.id.flow_navigation_container, model, this::navigateToMain, this);
	}
}
