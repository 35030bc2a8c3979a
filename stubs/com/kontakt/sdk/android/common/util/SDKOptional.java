/**
 * Replacement for the beacon SDK's SDKOptional, written from the app's callers: an immutable holder
 * of a value that is either present (of) or absent (absent).
 */
package com.kontakt.sdk.android.common.util;

public final class SDKOptional<T> {

    private static final SDKOptional<?> ABSENT = new SDKOptional<>(null);

    private final T value;

    private SDKOptional(T value) {
        this.value = value;
    }

    /** Holds the given value; throws NullPointerException when it is null. */
    public static <T> SDKOptional<T> of(T value) {
        return new SDKOptional<>(SDKPreconditions.checkNotNull(value, "Optional value is null"));
    }

    @SuppressWarnings("unchecked")
    public static <T> SDKOptional<T> absent() {
        return (SDKOptional<T>) ABSENT;
    }

    public boolean isPresent() {
        return value != null;
    }

    /** Returns the value; throws IllegalStateException when it is absent. */
    public T get() {
        if (value == null) {
            throw new IllegalStateException("Optional value is absent");
        }
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SDKOptional)) return false;
        Object other = ((SDKOptional<?>) o).value;
        return value == null ? other == null : value.equals(other);
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return value == null ? "SDKOptional.absent()" : "SDKOptional.of(" + value + ")";
    }
}
