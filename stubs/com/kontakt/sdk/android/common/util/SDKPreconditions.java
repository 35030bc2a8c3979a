/**
 * Replacement for the beacon SDK's SDKPreconditions, written from the app's callers: argument,
 * state and null checks that throw when a condition fails.
 */
package com.kontakt.sdk.android.common.util;

public final class SDKPreconditions {

    private SDKPreconditions() {
    }

    /** Returns reference, or throws NullPointerException when it is null. */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** Returns reference, or throws NullPointerException with the message when it is null. */
    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

    /** Returns text, or throws IllegalArgumentException with the message when it is null or empty. */
    public static String checkNotNullOrEmpty(String text, String errorMessage) {
        if (text == null || text.isEmpty()) {
            throw new IllegalArgumentException(errorMessage);
        }
        return text;
    }

    /** Throws IllegalArgumentException with the message when the expression is false. */
    public static void checkArgument(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /** Throws the given exception when the expression is false. */
    public static <X extends Exception> void checkArgument(boolean expression, X exception) throws X {
        if (!expression) {
            throw exception;
        }
    }

    /** Throws IllegalStateException with the message when the expression is false. */
    public static void checkState(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalStateException(errorMessage);
        }
    }

    /** Throws the given exception when the expression is false. */
    public static <X extends Exception> void checkState(boolean expression, X exception) throws X {
        if (!expression) {
            throw exception;
        }
    }
}
