// Stand-in for the bug-reporting SDK: publishes core events to its subscribers (RxJava 2 subject).
package com.instabug.library.core.eventbus.coreeventbus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class SDKCoreEventPublisher {

    private static final Subject<SDKCoreEvent> SUBJECT = PublishSubject.<SDKCoreEvent>create().toSerialized();

    /** Publishes the event. */
    public static void a(SDKCoreEvent event) {
        SUBJECT.onNext(event);
    }

    public static Disposable subscribe(Consumer<SDKCoreEvent> consumer) {
        return SUBJECT.subscribe(consumer);
    }
}
