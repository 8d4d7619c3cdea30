/*
 * Returns one of four shared schedulers chosen by index, from 0 to 3, and the same instance on
 * every call. Any other index yields a new empty ArrayList of capacity 16 each time.
 */
package app.executor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class LazyValueCallable implements Callable {
    public final int index;

    public LazyValueCallable(int index) {
        this.index = index;
    }

    @Override
    public final Object call() {
        switch (this.index) {
            case 0:
                return IoExecutors.instance;
            case 1:
                return ComputationExecutors.instance;
            case 2:
                return SingleExecutors.instance;
            case 3:
                return TrampolineExecutors.instance;
            default:
                return new ArrayList(16);
        }
    }
}
