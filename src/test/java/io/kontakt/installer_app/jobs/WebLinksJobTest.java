package io.kontakt.installer_app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import io.kontakt.host.Screen;
import io.kontakt.installer_app.R;
import io.kontakt.installer_app.browser.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 17: a web link (the store, from the settings) opens in the app's web view, the fallback when
 * no browser offers custom tabs (none here; the page itself can't load).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebLinksJobTest {

    @Test
    public void opensTheStoreInTheWebView() throws Exception {
        Screen screen = Jobs.signedIn();
        screen.command("click Settings");
        screen.command("click Store");

        assertEquals(WebViewActivity.class, screen.top().getClass());
        assertTrue(screen.shows("store.vendor.example"));
        WebView page = screen.top().findViewById(R.id.web_view);
        assertEquals("https://store.vendor.example", shadowOf(page).getLastLoadedUrl());
    }
}
