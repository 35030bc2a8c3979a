/*
 * Tests the UUID TextValidator from ValidatorsFactory: grouped hex digits pass in lower or upper
 * case, while null, empty, undashed, short or non-hex input fails and an error message is
 * available afterwards.
 */
package io.kontakt.installer_app.preview.domain.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A proximity UUID is edited as text and must be the 8-4-4-4-12 hex form. */
public class UUIDValidatorTest {

  private final TextValidator validator = ValidatorsFactory.createUuidValidator();

  @Test
  public void acceptsTheCanonicalFormInEitherCase() {
    assertTrue(validator.isValid("f7826da6-4fa2-4e98-8024-bc5b71e0893e"));
    assertTrue(validator.isValid("F7826DA6-4FA2-4E98-8024-BC5B71E0893E"));
  }

  @Test
  public void rejectsOtherFormsWithAMessage() {
    assertFalse(validator.isValid(null));
    assertFalse(validator.isValid(""));
    // The same 32 digits without dashes fail, so the dashes are required.
    assertFalse(validator.isValid("f7826da64fa24e988024bc5b71e0893e"));
    // The last group has 11 digits instead of 12.
    assertFalse(validator.isValid("f7826da6-4fa2-4e98-8024-bc5b71e0893"));
    // The leading g is not a hex digit.
    assertFalse(validator.isValid("g7826da6-4fa2-4e98-8024-bc5b71e0893e"));
    // Only checked for presence; its wording is not fixed by this test.
    assertNotNull(validator.getErrorMessage());
  }
}
