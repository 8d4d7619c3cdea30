package app.functional;

/**
 * Untyped test on one value; implementations cast the input themselves.
 */
public interface ObjPredicate {
    boolean test(Object value);
}
