/*
 * Single-method callback that takes one value and returns nothing.
 */
package io.kontakt.installer_app.common.interfaces;

public interface Consumer<T> {

    void accept(T t);
}
