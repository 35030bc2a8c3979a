/*
 * Standalone activity that runs the Beam tests engine outside the setup tabs. It has a toolbar
 * title and a back button that only finishes the activity. The activity is passed to
 * TestsEngineFragment as its provider, and the injected BeamSetupInformationController is returned
 * as the tests controller. Permission results are forwarded to that fragment.
 */
package io.kontakt.installer_app.installer.beam.tests;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.Bind;
import butterknife.ButterKnife;

import dagger.android.support.DaggerAppCompatActivity;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.installer.beam.BeamSetupInformationController;
import io.kontakt.installer_app.installer.common.tests_engine.TestsEngineController;
import io.kontakt.installer_app.installer.common.tests_engine.TestsEngineControllerProvider;
import io.kontakt.installer_app.installer.common.tests_engine.TestsEngineFragment;

import javax.inject.Inject;

public class TestsActivity extends DaggerAppCompatActivity implements TestsEngineControllerProvider {

    @Bind(R.id.back_button)
    Button backButton;
    @Bind(R.id.toolbarTitleTextView)
    TextView toolbarTitleTextView;

    @Inject
    BeamSetupInformationController setupController;

    @SuppressLint("SetTextI18n")
    private void setupBackButton() {
        backButton.setText("Back");
        backButton.setOnClickListener(view -> onBackClicked(view));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tests);
        // Binding must follow setContentView, because the views are looked up in the content that
        // call sets.
        ButterKnife.bind(this);

        toolbarTitleTextView.setText(R.string.beam_setup);

        setupBackButton();
        setupTestsEngine();
    }

    private void setupTestsEngine() {
        // Scoped to the activity, so the state of the tests phase survives configuration changes.
        TestsEngineFragment.TestsPhaseViewModel viewModel =
                new ViewModelProvider(this).get(TestsEngineFragment.TestsPhaseViewModel.class);

        TestsEngineFragment.attachWithConsumer(
                viewModel,
                this,
                getSupportFragmentManager(),
                R.id.tests_engine_layout, totalPhase -> {
                });
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Requires the fragment attached in setupTestsEngine to already be in the tests engine
        // container.
        final TestsEngineFragment fragment = (TestsEngineFragment) getSupportFragmentManager().findFragmentById(R.id.tests_engine_layout);

        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public TestsEngineController getTestsEngineController() {
        // setupController is injected during DaggerAppCompatActivity's onCreate, so it is set
        // before the engine is attached.
        return setupController;
    }
}
