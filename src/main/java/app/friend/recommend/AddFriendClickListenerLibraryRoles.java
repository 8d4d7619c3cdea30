package app.friend.recommend;

import helpers.RxHelpers;
import mainthread.MainScheduler;
import modes.ConcatErrorMode;
import operators.ConcatMapObservable;
import operators.EmptyObservable;
import operators.OperatorSubscribeOn;
import operators.ScheduledObservable;
import app.rx.ObservableFactory;
import reactive.TaskScheduler;
import scalar.ScalarMapObservable;
import suppliers.ScalarSupplier;

/**
 * Left out of the build (README): RxJava's concatMap with its scalar-source shortcut, which R8 inlined into
 * AddFriendClickListener.onClick; moved here verbatim. The listener calls Observable.concatMap instead.
 */
final class AddFriendClickListenerLibraryRoles {
    static ObservableFactory concatMap(ScheduledObservable observed, Object resultMapper) {
        // The prefetch of 2 must be positive. Both branches below use it.
        RxHelpers.verifyPositive(2, "prefetch");
        // A scalar source is mapped directly, any other source is concat-mapped.
        ObservableFactory result;
        if ((Object) observed instanceof ScalarSupplier) {
            Object value = ((ScalarSupplier) (Object) observed).call();
            result = value == null ? EmptyObservable.INSTANCE : new ScalarMapObservable(2, value, resultMapper);
        } else {
            result = new ConcatMapObservable(observed, resultMapper, 2, ConcatErrorMode.IMMEDIATE);
        }
        return result;
    }
}
