/*
 * Checks that a BillingManager built with the key from the app's resources drops a purchase whose
 * signature is not the store's. verifyPurchases is given one purchase with a made-up signature and
 * must return an empty list.
 */
package app.billing;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.util.Base64;

import com.android.billingclient.api.Purchase;
import com.obnotro.livchat.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The purchase check stays in force: with the app's own key, a purchase without the store's signature is never handed on as paid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PurchaseSignatureTest {

    @Test
    public void purchaseWithoutTheStoresSignatureIsDropped() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BillingManager manager = BillingManager.create(app, app.getString(R.string.billing_public_key));
        // purchaseState 1 marks the purchase as purchased, so only the signature check can drop
        // it.
        String json = "{\"orderId\":\"GPA.1\",\"productId\":\"coins_100\",\"purchaseToken\":\"token\",\"purchaseState\":1}";
        // The signature is valid Base64 of plain text, so it decodes but cannot match the key.
        Purchase forged = new Purchase(json, Base64.encodeToString("not the store's signature".getBytes(), Base64.NO_WRAP));

        assertTrue(manager.verifyPurchases(Collections.singletonList(forged)).isEmpty());
    }
}
