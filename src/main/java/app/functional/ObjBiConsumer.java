/*
 * An untyped two-argument callback with no result; implementations cast both arguments themselves.
 */
package app.functional;

public interface ObjBiConsumer {
    void accept(Object a, Object b);
}
