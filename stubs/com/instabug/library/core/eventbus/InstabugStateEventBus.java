// Stand-in for the bug-reporting SDK: a bus of the SDK's state changes (RxJava 2 subject).
package com.instabug.library.core.eventbus;

import com.instabug.library.InstabugState;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class InstabugStateEventBus {

    private static final InstabugStateEventBus INSTANCE = new InstabugStateEventBus();

    private final Subject<InstabugState> subject = PublishSubject.<InstabugState>create().toSerialized();

    public static InstabugStateEventBus getInstance() {
        return INSTANCE;
    }

    public Disposable subscribe(Consumer<InstabugState> consumer) {
        return subject.subscribe(consumer);
    }

    public void post(InstabugState state) {
        subject.onNext(state);
    }
}
