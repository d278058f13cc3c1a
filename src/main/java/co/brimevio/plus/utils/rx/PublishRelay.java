// Stand-in for the RxRelay class the SDK bundles: hands on to RxJava 2's PublishSubject.
package co.brimevio.plus.utils.rx;

import io.reactivex.Observer;
import io.reactivex.subjects.PublishSubject;

/**
 * A relay that gives subscribers only the values accepted after they subscribed.
 */
public final class PublishRelay<T> extends Relay<T> {
    private final PublishSubject<T> subject = PublishSubject.create();

    private PublishRelay() {
    }

    public static <T> PublishRelay<T> create() {
        return new PublishRelay<>();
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
