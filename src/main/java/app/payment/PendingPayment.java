package app.payment;

import com.obnotro.livchat.module.billing.model.SkuItem;

/**
 * A purchase the home screen hands to PaymentManager's payment state: the item to buy and how
 * many purchases it asks for (ResponseHandler's predicate lets only a count of 1 through).
 */
public class PendingPayment {
    public int count;
    public SkuItem skuItem;
}
