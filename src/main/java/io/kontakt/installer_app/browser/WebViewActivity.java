/*
 * Opens the link passed in the extra in a web view whose client shows the progress bar while each
 * page loads. The title falls back to the app name when no link was passed or the link has no
 * host. The page history is saved with the activity's state and restored on recreation in place of
 * reloading the link, and Up leaves at once while Back first walks that history.
 */
package io.kontakt.installer_app.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import io.kontakt.installer_app.R;

/**
 * Shows one link in a web view, for WebViewFallback. The title is the link's host; Back steps
 * back through the pages first.
 */
public class WebViewActivity extends AppCompatActivity {

    /**
     * Key under which createIntent stores the link and onCreate reads it back.
     */
    private static final String EXTRA_URL = "extra_url";

    private WebView webView;
    private ProgressBar progressBar;

    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        String url = getIntent().getStringExtra(EXTRA_URL);
        // A link without a scheme and authority parses with no host, so such a link also gets the
        // app name as title.
        String host = url == null ? null : Uri.parse(url).getHost();
        setTitle(host != null ? host : getString(R.string.app_name));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        progressBar = findViewById(R.id.web_view_progress);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                progressBar.setVisibility(View.GONE);
            }
        });

        // Restoring comes first, so a recreated screen keeps its history; a missing extra on a
        // fresh start leaves the view blank rather than loading null.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the activity's own teardown, so it does not outlive the
        // screen.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes at once, whatever pages are in the history.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // The usual Back behaviour, finishing the screen, is reached only when there is no
            // earlier page.
            super.onBackPressed();
        }
    }
}
