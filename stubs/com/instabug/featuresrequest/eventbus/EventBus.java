// Stand-in for the bug-reporting SDK: the feature-requests event bus (RxJava 2 subject).
package com.instabug.featuresrequest.eventbus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    private final Subject<Object> subject = PublishSubject.create().toSerialized();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        subject.onNext(event);
    }

    public Disposable subscribe(Consumer<Object> consumer) {
        return subject.subscribe(consumer);
    }
}
