/*
 * Shows the registration page from AppConfiguration in a web view, with a client that shows the
 * progress bar when a page starts loading and hides it when the page finishes. The web view's page
 * history is saved with the activity's state and restored on recreation instead of reloading the
 * link, so rotating keeps the page the user reached. Up and a Back press on the first page both go
 * through close, so both exits use the same slide.
 */
package io.kontakt.installer_app.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import dagger.android.support.DaggerAppCompatActivity;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.configuration.AppConfiguration;

import javax.inject.Inject;

/**
 * Registration of a new account on the web panel of the current environment, shown in a web view.
 * Back steps back through the pages first and leaves the screen on the first one.
 */
public class InstallerRegisterActivity extends DaggerAppCompatActivity {

    /**
     * Set by dagger-android's injection inside super.onCreate, so it can be read only after that
     * call.
     */
    @Inject
    AppConfiguration appConfiguration;

    private WebView webView;
    private ProgressBar progressBar;

    public static Intent newIntent(Context context) {
        return new Intent(context, InstallerRegisterActivity.class);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installer_register);
        setTitle(R.string.account_sign_in_create_account);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        progressBar = findViewById(R.id.register_progress);
        webView = findViewById(R.id.register_web_view);
        // Scripts and DOM storage are enabled before any page loads, so the first page already
        // runs with them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });

        // A fresh start loads the registration link; after recreation the saved history is
        // restored instead, so the user is not sent back to the first page.
        if (savedInstanceState == null) {
            webView.loadUrl(appConfiguration.getRegistrationLink());
        } else {
            webView.restoreState(savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the back/forward list into the same bundle that onCreate restores from.
        webView.saveState(outState);
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down before the activity's own teardown, so it does not outlive the
        // screen.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            close();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first; only with no earlier page does it leave, through
        // close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            close();
        }
    }

    /**
     * Leaves with the slide that mirrors the welcome screen's entry animation.
     */
    private void close() {
        // The transition override comes right after finish so it applies to this exit.
        finish();
        overridePendingTransition(R.anim.slide_in_left_with_fade, R.anim.slide_out_right_fast);
    }
}
