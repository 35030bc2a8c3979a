package com.kontakt.sdk.android.common.interfaces;

/**
 * Replacement for the beacon SDK's SDKThrowableFunction, written from the app's callers: a
 * one-argument function that may throw E, such as the database parsers' method references.
 */
public interface SDKThrowableFunction<T, R, E extends Throwable> {

    R apply(T t) throws E;
}
