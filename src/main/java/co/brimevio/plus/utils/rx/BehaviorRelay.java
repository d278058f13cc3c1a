// Stand-in for the RxRelay class the SDK bundles: hands on to RxJava 2's BehaviorSubject.
package co.brimevio.plus.utils.rx;

import io.reactivex.Observer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * A relay that gives each new subscriber the latest value, then every later one.
 */
public final class BehaviorRelay<T> extends Relay<T> {
    private final BehaviorSubject<T> subject;

    private BehaviorRelay(BehaviorSubject<T> subject) {
        this.subject = subject;
    }

    public static <T> BehaviorRelay<T> createDefault(T defaultValue) {
        return new BehaviorRelay<>(BehaviorSubject.createDefault(defaultValue));
    }

    @Override
    public void accept(T value) {
        subject.onNext(value);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        subject.subscribe(observer);
    }
}
