/*
 * An untyped two-argument function; callers cast the arguments and the result.
 */
package app.functional;

public interface ObjBiFunction {
    Object apply(Object a, Object b);
}
