/*
 * Stores values in a chain of fixed-size arrays, each with one extra last slot that links to the
 * next array, so appending never copies earlier items. add fills the tail array, and forEachWhile
 * walks from the head array.
 */
package co.brimevio.plus.utils.rx;

import io.reactivex.functions.Predicate;

class AppendOnlyLinkedArrayList<T> {
    private final int capacity;
    private final Object[] head;
    private Object[] tail;
    private int offset;

    public AppendOnlyLinkedArrayList(int capacity) {
        this.capacity = capacity;
        this.head = new Object[capacity + 1];
        this.tail = this.head;
    }

    public void add(T value) {
        int capacity = this.capacity;
        int offset = this.offset;
        // With capacity 4, the fifth add finds offset 4, links a new array and stores the value at
        // its index 0.
        if (offset == capacity) {
            // The last slot of a full segment links to the next segment
            Object[] next = new Object[capacity + 1];
            this.tail[capacity] = next;
            this.tail = next;
            offset = 0;
        }
        this.tail[offset] = value;
        this.offset = offset + 1;
    }

    public void forEachWhile(NonThrowingPredicate<? super T> predicate) {
        Object[] segment = this.head;
        int capacity = this.capacity;

        while(segment != null) {
            for(int i = 0; i < capacity; ++i) {
                Object item = segment[i];
                // A null slot counts as the end of the data, so a stored null also ends the walk;
                // a true predicate result stops it too.
                if (item == null || predicate.test((T) item)) {
                    return;
                }
            }

            segment = (Object[])segment[capacity];
        }
    }

    public interface NonThrowingPredicate<T> extends Predicate<T> {
        @Override
        boolean test(T value);
    }
}
