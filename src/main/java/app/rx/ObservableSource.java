/*
 * Declares no methods, so it serves only as a marker type.
 */
package app.rx;

public interface ObservableSource {
}
