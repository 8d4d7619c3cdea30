/*
 * Receives the outcome of an order as one OrderResult through onResult.
 */
package app.listener;

public interface OrderCallback {
    void onResult(OrderResult result);
}
