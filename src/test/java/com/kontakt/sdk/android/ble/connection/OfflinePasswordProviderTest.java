/*
 * Checks that OfflinePasswordProvider passes its fixed password to the listener exactly once and
 * does not report an error. The listener records each call as text, and the list is checked right
 * after provide returns, so the call must happen synchronously.
 */
package com.kontakt.sdk.android.ble.connection;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class OfflinePasswordProviderTest {

  @Test
  public void handsOverTheFixedPasswordAtOnce() {
    List<String> calls = new ArrayList<>();

    new OfflinePasswordProvider("secret").provide(new PeerAuthorizerPasswordProvider.Listener() {
      @Override
      public void onPassword(String password) {
        calls.add("password " + password);
      }

      @Override
      public void onError(String message) {
        calls.add("error " + message);
      }
    });

    // A single entry means onPassword ran once and onError never ran before provide returned.
    assertEquals(List.of("password secret"), calls);
  }
}
