/*
 * Checks that ComparisonChain gives 0 when every step ties, lets the first unequal step decide,
 * skips every step after that, and folds any result to -1 or 1.
 */
package io.kontakt.installer_app.common.guava_extracted;

import static org.junit.Assert.assertEquals;

import java.util.Comparator;
import org.junit.Test;

public class ComparisonChainTest {

  /**
   * Fails the test if the chain calls it after an earlier step has decided the result.
   */
  private static final Comparator<String> MUST_NOT_RUN = (a, b) -> {
    throw new AssertionError("compared after the result was decided");
  };

  @Test
  public void allEqualGivesZero() {
    assertEquals(0, ComparisonChain.start()
        .compareInt(1, 1)
        .compareDouble(2.5, 2.5)
        .compareComparable("a", "a")
        .compareWithComparator("x", "X", String.CASE_INSENSITIVE_ORDER)
        .getResult());
  }

  @Test
  public void firstDifferenceDecidesAndLaterComparisonsAreSkipped() {
    // compareDouble(1.0, 2.0) decides -1, so the later null left value no longer throws as it does
    // in nullLeftComparableThrows.
    assertEquals(-1, ComparisonChain.start()
        .compareInt(1, 1)
        .compareDouble(1.0, 2.0)
        .compareInt(9, 0)
        .compareComparable(null, "a")
        .compareWithComparator("a", "b", MUST_NOT_RUN)
        .getResult());
    assertEquals(1, ComparisonChain.start()
        .compareWithComparator("b", "a", String::compareTo)
        .compareDouble(0.0, 1.0)
        .getResult());
  }

  @Test
  public void foldsAnyMagnitudeToOne() {
    assertEquals(1, ComparisonChain.start().compareComparable("z", "a").getResult());
    // The comparator returns -100, and the chain reports -1.
    assertEquals(-1, ComparisonChain.start().compareWithComparator(0, 100, (a, b) -> a - b).getResult());
  }

  @Test(expected = NullPointerException.class)
  public void nullLeftComparableThrows() {
    ComparisonChain.start().compareComparable(null, "a");
  }
}
