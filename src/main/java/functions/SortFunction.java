package functions;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Stream steps of the online-status chain, told apart by kind. Kind 3 is the source for a list
 * with no rows (OnlineStatusObservables): there is no status to ask for, so it completes at once
 * without a value and nothing is refreshed.
 */
public final class SortFunction implements ObservableOnSubscribe {

    public final int kind;

    public SortFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        emitter.onComplete();
    }
}
