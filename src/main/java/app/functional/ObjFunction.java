package app.functional;

/**
 * Untyped one-argument function; casting input and result is left to callers.
 */
public interface ObjFunction {
    Object apply(Object value);
}
