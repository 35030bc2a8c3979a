/*
 * Drives TestsEnginePresenter through a fake controller and a recording view, with two FakeTest
 * instances that share one TestStatusHolder, so saving a status marks a test completed. Each case
 * primes statuses with saveStatus, calls start and then perhaps restartTests or releaseTests, and
 * checks the list last given to showStates, the ordered events and the fakes' counters. The
 * expectations are that done tests are listed as DONE, that a rerun skips them and that a run
 * halts at its first failure.
 */
package io.kontakt.installer_app.installer.common.tests_engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.installer.common.tests_engine.status.AllTestsPerformedQuery;
import io.kontakt.installer_app.installer.common.tests_engine.status.TestItem;
import io.kontakt.installer_app.installer.common.tests_engine.status.TestStatusHolder;
import io.kontakt.installer_app.installer.common.tests_engine.test.Test;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;

public class TestsEnginePresenterTest {

  /** Passes, or fails with the given message, as soon as it starts. */
  private static class FakeTest extends Test {
    private final String name;
    /**
     * Null makes start report success; any other value is passed to errorCallback as the failure
     * message.
     */
    String failure;
    int starts;
    int stops;

    FakeTest(String name) {
      this.name = name;
    }

    @Override public String getName() {
      return name;
    }

    @Override public void stop() {
      stops++;
    }

    @Override public void start() {
      starts++;
      infoCallback.accept("Running " + name);
      // The outcome is reported inside start itself, so the presenter has already reacted when
      // restartTests returns and the test can assert at once.
      if (failure == null) {
        successAction.run();
      } else {
        errorCallback.accept(failure);
      }
    }

    @Override public boolean requiresBeacon() {
      return false;
    }
  }

  /**
   * Shared by both fakes and by the twin in testsSharingANameShareTheirStatus, so a saved status
   * is seen by every test with that name.
   */
  private final TestStatusHolder status = new TestStatusHolder();
  private final FakeTest first = new FakeTest("First");
  private final FakeTest second = new FakeTest("Second");
  private final List<String> events = new ArrayList<>();
  private List<TestItem> shown = new ArrayList<>();
  private final TestsEnginePresenter presenter = new TestsEnginePresenter();

  /**
   * Lists First before Second, which fixes the item order describe prints; isAllPassed reads the
   * shared holder through AllTestsPerformedQuery.
   */
  private final TestsEngineController controller = new TestsEngineController() {
    @Override public List<Test> getTests() {
      return List.of(first, second);
    }

    @Override public boolean isAllPassed() {
      return new AllTestsPerformedQuery(getTests()).isAllDone();
    }

    @Override public void reset() {
    }
  };

  /**
   * Records, as short strings, only the calls whose order the tests check; the other methods do
   * nothing.
   */
  private final TestsEngineView view = new TestsEngineView() {
    @Override public void showStates(List<TestItem> items) {
      shown = items;
    }
    @Override public void setAbortVisible(boolean isVisible) { }
    @Override public void requestPermissions(PermissionChecker.Callback callback) { }
    @Override public void showInfo(String msg) {
      events.add("info");
    }
    @Override public void setTutorialVisible(boolean isVisible) { }
    @Override public void setRestartLabel() { }
    @Override public void showError(String msg) {
      events.add("error: " + msg);
    }
    @Override public void setTestsButtonVisible(boolean isVisible) { }
    @Override public void onTestsStarted() {
      events.add("started");
    }
    @Override public void enableProceed() {
      events.add("proceed");
    }
    @Override public void enableSkip() {
      events.add("skip");
    }
    @Override public void setTestsEnabled(boolean isEnabled) { }
    @Override public void proceedToNext() {
      events.add("next");
    }
    @Override public void hideLogView() { }
    @Override public TestsEngineController getController() {
      return controller;
    }
  };

  /**
   * Two items give for example "First=DONE;Second=PENDING;", so one string comparison checks
   * names, states and order together.
   */
  private static String describe(List<TestItem> items) {
    StringBuilder text = new StringBuilder();
    for (TestItem item : items) {
      text.append(item.getName()).append('=').append(item.getState()).append(';');
    }
    return text.toString();
  }

  @Before
  public void setUp() {
    // Both fakes need the holder before saveStatus or isCompleted is called on them.
    first.setStatusHolder(status);
    second.setStatusHolder(status);
    presenter.setView(view);
  }

  @org.junit.Test
  public void passedTestsShowAsDoneAndARestartRunsOnlyTheOthers() {
    first.saveStatus();
    presenter.start();
    assertEquals("First=DONE;Second=PENDING;", describe(shown));

    presenter.restartTests();

    assertEquals(0, first.starts);
    assertEquals(1, second.starts);
    // A test finished in this run is shown with " has succeeded" added to its name, while First
    // keeps its plain name.
    assertEquals("First=DONE;Second has succeeded=DONE;", describe(shown));
    // The order is part of the check: the run begins, proceed is enabled, and only then do info
    // and next follow.
    assertEquals(List.of("started", "proceed", "info", "next"), events);
    assertTrue(controller.isAllPassed());
  }

  @org.junit.Test
  public void aFailureStopsTheRunAndOffersSkipping() {
    first.failure = "No frames";
    presenter.start();
    presenter.restartTests();

    // Second never starts, so the run stops at the first failure.
    assertEquals(0, second.starts);
    assertEquals("First has failed=FAILED;Second=PENDING;", describe(shown));
    assertEquals(List.of("started", "error: No frames", "skip"), events);
    assertFalse(first.isCompleted());
  }

  @org.junit.Test
  public void whenEverythingHasPassedTheScreenMovesOnAtOnce() {
    first.saveStatus();
    second.saveStatus();
    // With nothing left to run no started event appears, and the screen goes straight to next.
    presenter.start();

    assertEquals("First=DONE;Second=DONE;", describe(shown));
    assertEquals(List.of("info", "next"), events);
  }

  @org.junit.Test
  public void testsSharingANameShareTheirStatus() {
    FakeTest twin = new FakeTest("First");
    twin.setStatusHolder(status);
    first.saveStatus();

    // Completion is looked up by name in the shared holder, not by instance.
    assertTrue(twin.isCompleted());
  }

  @org.junit.Test
  public void releasingStopsEveryTest() {
    presenter.start();
    presenter.releaseTests();

    assertEquals(1, first.stops);
    assertEquals(1, second.stops);
  }
}
