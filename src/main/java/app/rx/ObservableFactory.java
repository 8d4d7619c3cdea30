package app.rx;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The app's own shorthands over RxJava's Observable: a one-value source under the name each
 * caller gives it, and a one-second tick count-down.
 */
public final class ObservableFactory {
    public static <T> Observable<T> fromValue(T value) {
        return Observable.just(value);
    }

    public static <T> Observable<T> fromCache(T key) {
        return Observable.just(key);
    }

    public static <T> Observable<T> fromItem(T item) {
        return Observable.just(item);
    }

    public static <T> Observable<List<T>> fromList(List<T> list) {
        return Observable.just(list);
    }

    public static <T> Observable<T> fetchMaterials(T type) {
        return Observable.just(type);
    }

    public static <T> Observable<T> fetchUser(T id) {
        return Observable.just(id);
    }

    /** Emits 0, 1, ... count - 1, one each second, starting a second from now, then completes. */
    public static Observable<Long> ticks(int count) {
        return Observable.interval(1, TimeUnit.SECONDS).take(count);
    }
}
