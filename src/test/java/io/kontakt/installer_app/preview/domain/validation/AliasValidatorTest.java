/*
 * Tests AliasValidator: null fails, and text passes only while its length after trimming is at
 * most 1023 characters, so 1024 characters fail.
 */
package io.kontakt.installer_app.preview.domain.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AliasValidatorTest {

  private final AliasValidator validator = new AliasValidator();

  @Test
  public void rejectsNull() {
    assertFalse(validator.isValid(null));
  }

  @Test
  public void acceptsUpTo1023CharactersAfterTrimming() {
    String max = "a".repeat(1023);
    assertTrue(validator.isValid(max));
    // The padded string is 1027 characters long yet passes, so surrounding spaces do not count
    // toward the limit.
    assertTrue(validator.isValid("  " + max + "  "));
    assertFalse(validator.isValid(max + "a"));
  }
}
