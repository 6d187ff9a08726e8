// Stand-in for RxLife (com.rxjava.rxlife.RxLife): binds an Observable to a lifecycle owner,
// delivering its signals on the Android main thread and dropping them (and cancelling the work) once
// the owner is destroyed.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableConverter;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class RxLife {
    private RxLife() {
    }

    public static <T> ObservableConverter<T, Observable<T>> toMain(LifecycleOwner owner) {
        Handler main = new Handler(Looper.getMainLooper());
        return upstream -> upstream.observeOn(Schedulers.from(main::post)).lift(downstream -> new Observer<T>() {
            private Disposable disposable;

            /** True while the owner lives; once it is destroyed the work is cancelled. */
            private boolean alive() {
                if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                    return true;
                }
                disposable.dispose();
                return false;
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                downstream.onSubscribe(d);
            }

            @Override
            public void onNext(T t) {
                if (alive()) {
                    downstream.onNext(t);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (alive()) {
                    downstream.onError(e);
                }
            }

            @Override
            public void onComplete() {
                if (alive()) {
                    downstream.onComplete();
                }
            }
        });
    }
}
