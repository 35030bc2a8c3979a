/*
 * Tests MenuFragmentFactory, which maps each bottom-menu id to its fragment type. Repeated calls
 * for one id must return the same fragment instance, and an id outside the menu must give null.
 * After init, devices is the current item until another item is set.
 */
package io.kontakt.installer_app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.bulk.view.ui.BulkConfigurationFragment;
import io.kontakt.installer_app.devices.fragment.DevicesFragment;
import io.kontakt.installer_app.logviewer.ui.LogFragment;
import io.kontakt.installer_app.settings.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Which fragment MainActivity shows for each menu item. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MenuFragmentFactoryTest {

  /**
   * JUnit builds a fresh test object for every test method, so each test gets its own factory and
   * no cached fragment carries over.
   */
  private final MenuFragmentFactory factory = new MenuFragmentFactory();

  @Test
  public void eachMenuItemHasItsFragment() {
    assertTrue(factory.getFragment(R.id.bottom_menu_scan) instanceof DevicesFragment);
    assertTrue(factory.getFragment(R.id.bottom_menu_favs) instanceof BulkConfigurationFragment);
    assertTrue(factory.getFragment(MenuFragmentFactory.MENU_LOG) instanceof LogFragment);
    assertTrue(factory.getFragment(R.id.bottom_menu_settings) instanceof SettingsFragment);
  }

  @Test
  public void anItemKeepsItsFragment() {
    // assertSame checks identity, so a factory that built a new fragment on each call would fail
    // here.
    assertSame(factory.getFragment(MenuFragmentFactory.MENU_SETTINGS),
        factory.getFragment(MenuFragmentFactory.MENU_SETTINGS));
  }

  @Test
  public void anIdThatIsNoMenuItemHasNoFragment() {
    // R.id.content is the platform's content view id, not a menu item, so no fragment is expected.
    assertNull(factory.getFragment(R.id.content));
  }

  @Test
  public void devicesAreCurrentUntilAnotherItemIsSet() {
    // Both arguments are null; the test relies only on init leaving MENU_DEVICES as the current
    // item.
    factory.init(null, null);
    assertEquals(MenuFragmentFactory.MENU_DEVICES, factory.getCurrentMenuItem());

    factory.setCurrentMenuItem(MenuFragmentFactory.MENU_BULK);
    assertEquals(MenuFragmentFactory.MENU_BULK, factory.getCurrentMenuItem());
  }
}
