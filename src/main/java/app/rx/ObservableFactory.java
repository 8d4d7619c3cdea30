package app.rx;

import io.reactivex.Observable;

import java.util.List;

/**
 * The app's own shorthands over RxJava's Observable: a one-value source under the name each
 * caller gives it.
 */
public final class ObservableFactory {
    public static <T> Observable<T> fromCache(T key) {
        return Observable.just(key);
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
}
