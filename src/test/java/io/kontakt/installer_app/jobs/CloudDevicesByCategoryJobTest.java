/*
 * Signs in, then checks which device names appear on the pager's visible page before and after
 * switching to the Beacons tab. onPageShown tests only the page whose left edge matches the
 * pager's scroll, and contains searches that page's view tree for a visible text match.
 */
package io.kontakt.installer_app.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import io.kontakt.host.Screen;
import io.kontakt.installer_app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job 7: the account's devices split by category, gateways on one tab and beacons on the other. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudDevicesByCategoryJobTest {

    @Test
    public void listsGatewaysAndBeaconsOnTheirTabs() throws Exception {
        Screen screen = Jobs.signedIn();
        // On the first tab only the gateway shows; the beacon's page is laid out but scrolled
        // away.
        assertTrue(onPageShown(screen, "Gw01"));
        assertFalse(onPageShown(screen, "Ab12"));

        screen.command("click Beacons");
        // Lets the tab switch scroll the pager before checking.
        screen.command("wait 2");
        assertTrue(onPageShown(screen, "Ab12"));
        assertFalse(onPageShown(screen, "Gw01"));
    }

    /** Whether the pager's page in view (both pages are laid out side by side) shows the text. */
    private static boolean onPageShown(Screen screen, String text) {
        ViewPager pager = screen.top().findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A page is in view when its left edge equals the pager's scroll offset; for example,
            // on the first tab scrollX is 0 and the first page's left edge is 0.
            if (page.getLeft() == pager.getScrollX() && contains(page, text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(View view, String text) {
        // contentEquals compares the whole text, so a view showing "Gw01 x" does not match "Gw01".
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // A match counts only if the view and all its ancestors are visible; a hidden match
            // returns false, and the caller's loop goes on to the remaining children.
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
