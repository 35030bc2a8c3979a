// Stand-in for the bug-reporting SDK: receives a timeline request's result (onSuccess for a comment
// added, onResponse for a timeline) or its error.
package com.instabug.featuresrequest.network.timelinerepository;

public interface TimelineCallback<T> {

    default void onSuccess(T result) {
    }

    default void onResponse(T result) {
    }

    void onError(Throwable error);
}
