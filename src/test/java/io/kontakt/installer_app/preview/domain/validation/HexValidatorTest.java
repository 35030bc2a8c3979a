/*
 * Tests validators from ValidatorsFactory.createHexValidator, which accept text only when it has
 * exactly the given number of characters and each one is a hex digit in either case.
 */
package io.kontakt.installer_app.preview.domain.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Eddystone namespace (20 hex characters) and instance (12) are validated as hex of a length. */
public class HexValidatorTest {

  @Test
  public void acceptsHexOfExactlyTheLength() {
    assertTrue(ValidatorsFactory.createHexValidator(12).isValid("6b6f6e74616b"));
    assertTrue(ValidatorsFactory.createHexValidator(20).isValid("F7826DA6BC5B71E0893E"));
  }

  @Test
  public void rejectsOtherLengthsAndNonHex() {
    // Eleven and thirteen characters both fail for a length of 12, so the length must match
    // exactly rather than act as a bound.
    assertFalse(ValidatorsFactory.createHexValidator(12).isValid("6b6f6e74616"));
    assertFalse(ValidatorsFactory.createHexValidator(12).isValid("6b6f6e74616bb"));
    assertFalse(ValidatorsFactory.createHexValidator(12).isValid("6b6f6e74616z"));
    assertFalse(ValidatorsFactory.createHexValidator(12).isValid(""));
  }
}
