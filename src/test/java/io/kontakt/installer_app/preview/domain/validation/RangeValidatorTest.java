/*
 * Tests RangeValidator built for -128 to 127: both ends pass, one past either end fails, null,
 * empty, partly numeric and beyond-int text fail, and the error message names both bounds.
 */
package io.kontakt.installer_app.preview.domain.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RangeValidatorTest {

  private final RangeValidator validator = new RangeValidator(-128, 127);

  @Test
  public void boundsAreInclusive() {
    assertTrue(validator.isValid("-128"));
    assertTrue(validator.isValid("127"));
    assertFalse(validator.isValid("-129"));
    assertFalse(validator.isValid("128"));
  }

  @Test
  public void rejectsMissingOrNonNumericInput() {
    assertFalse(validator.isValid(null));
    assertFalse(validator.isValid(""));
    assertFalse(validator.isValid("12a"));
    // One more than Integer.MAX_VALUE; isValid reports false for it rather than throwing.
    assertFalse(validator.isValid("2147483648"));
  }

  @Test
  public void errorMessageNamesTheBounds() {
    assertEquals("Value is not in range [-128, 127]", validator.getErrorMessage());
  }
}
