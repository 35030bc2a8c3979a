/*
 * Tests IntervalValidator, whose lower bound comes from its constructor and whose upper bound is
 * 10240, both inclusive; null, empty and anything that is not a plain decimal integer fail, and
 * the error message prints the range.
 */
package io.kontakt.installer_app.preview.domain.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IntervalValidatorTest {

  @Test
  public void boundsAreInclusiveWithGivenMinimumAndFixedMaximum() {
    IntervalValidator validator = new IntervalValidator(100);
    assertFalse(validator.isValid("99"));
    assertTrue(validator.isValid("100"));
    assertTrue(validator.isValid("10240"));
    assertFalse(validator.isValid("10241"));
  }

  @Test
  public void rejectsMissingOrNonNumericInput() {
    IntervalValidator validator = new IntervalValidator(20);
    assertFalse(validator.isValid(null));
    assertFalse(validator.isValid(""));
    // Exponent notation fails even though it denotes 1000, which is inside the range.
    assertFalse(validator.isValid("1e3"));
    // Eleven digits exceed the int range; isValid returns false here rather than throwing.
    assertFalse(validator.isValid("99999999999"));
  }

  @Test
  public void errorMessageNamesTheGivenMinimum() {
    assertEquals("Interval must be in range [100, 10240]", new IntervalValidator(100).getErrorMessage());
  }
}
