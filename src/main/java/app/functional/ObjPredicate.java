package app.functional;

/**
 * Untyped test on one value; implementations cast the input themselves. It is an RxJava
 * predicate, so implementations are handed to filter directly.
 */
public interface ObjPredicate extends io.reactivex.functions.Predicate<Object> {
    boolean test(Object value);
}
