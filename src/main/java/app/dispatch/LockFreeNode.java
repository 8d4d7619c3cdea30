/*
 * resolve applies a node to an affected object; toString prints the simple class name and hex
 * address.
 */
package app.dispatch;

import coroutines.CoroutineUtils;

public abstract class LockFreeNode {
    public abstract Object resolve(Object affected);

    @Override
    public final String toString() {
        return getClass().getSimpleName() + "@" + CoroutineUtils.hexAddress(this);
    }
}
