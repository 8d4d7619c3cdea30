package app.dispatch;

import scheduling.Worker;

import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Resizable array view of the atomic array wrapper.
 */
public final class ResizableArray {

    public int size() {
        return array.length();
    }

    /**
     * An index past the end reads as null instead of throwing.
     */
    public Object getAt(int index) {
        AtomicReferenceArray<Object> curArray = array;
        return (index < curArray.length()) ? curArray.get(index) : null;
    }

    public void setAt(int index, Worker item) {
        AtomicReferenceArray<Object> curArray = array;
        int curSize = curArray.length();
        // Check if we need to expand the underlying array
        if (index >= curSize) {
            // increase by 2x or set to index+1
            var newSize = (index + 1 < curSize * 2) ? curSize * 2 : index + 1;
            var newArray = new AtomicReferenceArray<>(newSize);
            for (int i = 0; i < curSize; i++) {
                newArray.set(i, curArray.get(i));
            }
            newArray.set(index, item);
            // The new array is filled before this volatile write publishes it.
            array = newArray;
        } else {
            curArray.set(index, item);
        }
    }

    private volatile AtomicReferenceArray<Object> array;

    public ResizableArray(int initialSize) {
        array = new AtomicReferenceArray<>(initialSize);
    }

}
