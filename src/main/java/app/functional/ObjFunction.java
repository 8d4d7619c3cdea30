package app.functional;

/**
 * Untyped one-argument function; casting input and result is left to callers. It is an RxJava
 * function, so implementations are handed to map directly.
 */
public interface ObjFunction extends io.reactivex.functions.Function<Object, Object> {
    Object apply(Object value);
}
