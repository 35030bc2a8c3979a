// Stand-in for the bug-reporting SDK: a transformation of a value into a value of the same type.
package com.instabug.library.util.filters;

public interface Filter<T> {
    T apply(T value);
}
