package io.kontakt.installer_app;

/**
 * A yes/no test of one value, used to filter scanned devices.
 *
 * @param <T> type of the tested value
 */
public interface Predicate<T> {

    boolean apply(T value);
}
