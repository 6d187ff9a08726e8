// Stand-in for the app's network library observer (common.net.rx.observer.ApiObserver): an RxJava
// Observer whose onNext hands each answer to onSuccess(T).
package common.net.rx.observer;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class ApiObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    /** Receives the parsed answer. */
    public abstract void onSuccess(T t);
}
