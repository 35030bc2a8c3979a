/*
 * Validator specialised to String input, the type every factory method returns.
 */
package io.kontakt.installer_app.preview.domain.validation;

public interface TextValidator extends Validator<String> {
}
