// Stand-in for the bug-reporting SDK: a named value sent with a request (as a header or a parameter).
package com.instabug.library.networkv2.request;

public class RequestParameter<T> {

    private final String key;
    private final T value;

    public RequestParameter(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
