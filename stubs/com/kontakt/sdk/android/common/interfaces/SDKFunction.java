package com.kontakt.sdk.android.common.interfaces;

/**
 * Replacement for the beacon SDK's SDKFunction, written from the app's callers: a one-argument
 * function, such as a cursor-to-model mapper.
 */
public interface SDKFunction<T, R> {

    R apply(T t);
}
