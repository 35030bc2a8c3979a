/*
 * Single-method supplier that returns a value on each call.
 */
package io.kontakt.installer_app.common.interfaces;

public interface Producer<T> {

    T produce();
}
