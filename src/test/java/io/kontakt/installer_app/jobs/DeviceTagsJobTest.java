package io.kontakt.installer_app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.kontakt.host.Screen;
import io.kontakt.installer_app.preview.beacon.tags.TagsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 8, tags: the beacon's preview opens its tags, which show the cloud's tag and offer a new one.
 * (Adding one ends with the keyboard's Done key, which the screen driver has no command for.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceTagsJobTest {

    @Test
    public void showsTheBeaconsTags() throws Exception {
        Screen screen = PreviewJobs.preview("Beacons", "Ab12");

        screen.command("click Tags");
        screen.command("click Add tag");

        assertEquals(TagsActivity.class, screen.top().getClass());
        assertTrue(screen.shows("lobby"));
        assertTrue(screen.shows("activity_tags_edit_text"));
    }
}
