/*
 * Checks that TestStatusHolder reports a tag only after addTag stores it, and that storing one tag
 * leaves other tags absent.
 */
package io.kontakt.installer_app.installer.common.tests_engine.status;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TestStatusHolderTest {

  @Test
  public void remembersOnlyAddedTags() {
    TestStatusHolder holder = new TestStatusHolder();
    assertFalse(holder.hasTag("scan"));

    holder.addTag("scan");

    assertTrue(holder.hasTag("scan"));
    assertFalse(holder.hasTag("readall"));
  }
}
