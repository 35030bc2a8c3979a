/*
 * Robolectric tests that ConfigPropertyView shows a name and value in its two child text views
 * after setProperty, and that a call with an empty name leaves the shown value as it was. The
 * children are looked up by literal ids rather than R fields, so the tests fail if those ids stop
 * matching the layout.
 */
package io.kontakt.installer_app.preview.common.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The view inflates its layout from the app's resources and its view binder finds the children
 * by the numbers pinned in res/values/public.xml.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigPropertyViewTest {

  @Test
  public void showsPropertyInViewsFoundByPinnedIds() {
    // The null attribute set builds the view as if from code, without layout XML around it.
    ConfigPropertyView view = new ConfigPropertyView(RuntimeEnvironment.getApplication(), null);

    view.setProperty("Interval", "350 ms");

    assertEquals("Interval", ((TextView) view.findViewById(2131362064)).getText().toString());
    assertEquals("350 ms", ((TextView) view.findViewById(2131362065)).getText().toString());
  }

  @Test
  public void keepsPreviousTextWhenNameIsEmpty() {
    ConfigPropertyView view = new ConfigPropertyView(RuntimeEnvironment.getApplication(), null);
    view.setProperty("Interval", "350 ms");

    // With an empty name the new value is not applied either, so "350 ms" stays.
    view.setProperty("", "1000 ms");

    assertEquals("350 ms", ((TextView) view.findViewById(2131362065)).getText().toString());
  }
}
