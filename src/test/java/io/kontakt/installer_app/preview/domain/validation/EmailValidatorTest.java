/*
 * Tests the email TextValidator from ValidatorsFactory, which accepts a local part with dots and a
 * plus sign and a domain with dots, and rejects null, blank text, a missing or doubled @ and a
 * domain without a dot.
 */
package io.kontakt.installer_app.preview.domain.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EmailValidatorTest {

  private final TextValidator validator = ValidatorsFactory.createEmailValidator();

  @Test
  public void acceptsAnAddressWithADottedDomain() {
    assertTrue(validator.isValid("jane.doe+beacons@example.co.uk"));
    // Surrounding spaces do not make an otherwise valid address fail.
    assertTrue(validator.isValid(" jane@example.com "));
  }

  @Test
  public void rejectsBlankOrIncompleteAddresses() {
    assertFalse(validator.isValid(null));
    assertFalse(validator.isValid("  "));
    assertFalse(validator.isValid("jane.example.com"));
    assertFalse(validator.isValid("jane@example"));
    assertFalse(validator.isValid("jane@@example.com"));
  }
}
