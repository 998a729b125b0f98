/*
 * A single app-wide event bus: post pushes any object to every current subscriber of toObservable.
 */
package com.app.rr.util;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 页面间的事件总线
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    /**
     * toSerialized lets several threads post safely. A PublishSubject keeps no history, so
     * subscribers only get events posted after they subscribe.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public Observable<Object> toObservable() {
        return bus;
    }

    /**
     * 清理完成事件
     */
    public static class CleanEvent {
    }
}
