// Stand-in for the bug-reporting SDK: a bus of the current activity's lifecycle steps (RxJava 2
// subject); the tracking delegate posts to it.
package com.instabug.library.core.eventbus;

import com.instabug.library.tracking.ActivityLifeCycleEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class CurrentActivityLifeCycleEventBus {

    private static final CurrentActivityLifeCycleEventBus INSTANCE = new CurrentActivityLifeCycleEventBus();

    private final Subject<ActivityLifeCycleEvent> subject = PublishSubject.<ActivityLifeCycleEvent>create().toSerialized();

    public static CurrentActivityLifeCycleEventBus getInstance() {
        return INSTANCE;
    }

    public Disposable subscribe(Consumer<ActivityLifeCycleEvent> consumer) {
        return subject.subscribe(consumer);
    }

    public void post(ActivityLifeCycleEvent event) {
        subject.onNext(event);
    }
}
