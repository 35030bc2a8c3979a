/*
 * Empty class with no fields or methods.
 */
package io.kontakt.installer_app.common.model;

public class ModelStub {
}
