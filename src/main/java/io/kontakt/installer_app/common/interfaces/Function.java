/*
 * Single-method mapping from one input value to one result.
 */
package io.kontakt.installer_app.common.interfaces;

public interface Function<T, R> {

    R apply(T t);
}
