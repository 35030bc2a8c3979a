/*
 * Tests PasswordValidator's acceptance rules and the message it gives for each failure. Null or
 * empty input gets its own message, a length outside 8 to 32 another, and a text missing a
 * lowercase letter, a capital letter or a digit, or holding a character outside the allowed set, a
 * third. The same validator instance is reused across calls, and getErrorMessage is read right
 * after each isValid, so the message reflects the last rejected input.
 */
package io.kontakt.installer_app.preview.domain.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PasswordValidatorTest {

  private static final String LENGTH_MESSAGE = "Wrong password length. Must be between 8 and 32";
  private static final String PATTERN_MESSAGE = "Invalid password. You need to provide at least one"
      + " lowercase letter, one capital letter and one numeric character.";

  private final PasswordValidator validator = new PasswordValidator();

  /**
   * Checks rejection and message together; the password is passed as the assertion label so a
   * failure shows which input broke.
   */
  private void assertRejected(String password, String message) {
    assertFalse(password, validator.isValid(password));
    assertEquals(password, message, validator.getErrorMessage());
  }

  @Test
  public void acceptsMixedCaseWithDigitAndAllowedSpecials() {
    assertTrue(validator.isValid("Abcdefg1"));
    // Three letters and digit plus every listed special character: 31 characters, just under the
    // maximum of 32.
    assertTrue(validator.isValid("Ab1!#$%&()*+,-./:;<=>?@[]_`{|}~"));
  }

  @Test
  public void rejectsEmptyOrNull() {
    assertRejected(null, "Password cannot be empty");
    assertRejected("", "Password cannot be empty");
  }

  @Test
  public void lengthMustBeBetween8And32() {
    // Seven characters, one below the minimum of 8.
    assertRejected("Abcdef1", LENGTH_MESSAGE);
    // 7 + 26 = 33 characters, one over the limit; the next line shows 7 + 25 = 32 still passes.
    assertRejected("Abcdef1" + "x".repeat(26), LENGTH_MESSAGE);
    assertTrue(validator.isValid("Abcdef1" + "x".repeat(25)));
  }

  @Test
  public void requiresUpperLowerAndDigit() {
    assertRejected("abcdefg1", PATTERN_MESSAGE);
    assertRejected("ABCDEFG1", PATTERN_MESSAGE);
    // Upper and lower case present but no digit.
    assertRejected("Abcdefgh", PATTERN_MESSAGE);
  }

  @Test
  public void rejectsSpacesAndUnlistedCharacters() {
    assertRejected("Abc def1", PATTERN_MESSAGE);
    // Length and character classes are fine, so the caret alone makes it fail: it is outside the
    // allowed set.
    assertRejected("Abcdef1^", PATTERN_MESSAGE);
  }
}
