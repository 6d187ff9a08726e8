// Stand-in for the RxHttp observer base class (scrambled name e.a.a.g.a): an RxJava Observer whose
// onNext hands each answer to d(T).
package e.a.a.g;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class a<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        d(t);
    }

    /** Receives the parsed answer. */
    public abstract void d(T t);
}
