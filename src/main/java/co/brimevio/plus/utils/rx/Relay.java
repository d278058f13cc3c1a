/*
 * An Observable that also takes values pushed in through accept, acting as a Consumer.
 */
package co.brimevio.plus.utils.rx;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public abstract class Relay<T> extends Observable<T> implements Consumer<T> {
    @Override
    public abstract void accept(T t);
}
