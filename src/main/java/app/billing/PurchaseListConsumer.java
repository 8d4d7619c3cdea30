package app.billing;

import java.util.List;

/**
 * Hears the purchases that a query of one product type returned; an empty list when there are none
 * or the store could not answer.
 */
public interface PurchaseListConsumer {
    void accept(List<?> purchases);
}
