/*
 * Validation contract; extending Serializable means implementations and their fields must
 * serialize.
 */
package io.kontakt.installer_app.preview.domain.validation;

import java.io.Serializable;

public interface Validator<T> extends Serializable {

    boolean isValid(T value);

    String getErrorMessage();
}
