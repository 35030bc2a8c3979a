/*
 * Checks AllTestsPerformedQuery against tests whose completion is kept in one shared
 * TestStatusHolder: an empty list counts as done, and a list is done only once saveStatus has been
 * called on each of its tests.
 */
package io.kontakt.installer_app.installer.common.tests_engine.status;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import org.junit.Test;

public class AllTestsPerformedQueryTest {

  private final TestStatusHolder holder = new TestStatusHolder();

  private io.kontakt.installer_app.installer.common.tests_engine.test.Test named(String name) {
    // A do-nothing anonymous Test bound to the shared holder; because setStatusHolder returns the
    // test, the whole build is one expression.
    return new io.kontakt.installer_app.installer.common.tests_engine.test.Test() {
      @Override public String getName() { return name; }
      @Override public void stop() { }
      @Override public void start() { }
      @Override public boolean requiresBeacon() { return false; }
    }.setStatusHolder(holder);
  }

  @Test
  public void noTestsCountsAsAllDone() {
    assertTrue(new AllTestsPerformedQuery(List.of()).isAllDone());
  }

  @Test
  public void doneOnlyWhenEveryTestIsCompleted() {
    var first = named("scan");
    var second = named("readall");
    AllTestsPerformedQuery query = new AllTestsPerformedQuery(List.of(first, second));

    first.saveStatus();
    assertFalse(query.isAllDone());

    second.saveStatus();
    assertTrue(query.isAllDone());
  }
}
