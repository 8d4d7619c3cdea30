package app.billing;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.util.Base64;

import com.android.billingclient.api.Purchase;

import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The purchase check stays in force: a purchase the store did not sign is never handed on as paid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PurchaseSignatureTest {

    @Test
    public void purchaseWithoutTheStoresSignatureIsDropped() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A key made only here, so the check runs; the app's own key stays empty.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        String storeKey = Base64.encodeToString(generator.generateKeyPair().getPublic().getEncoded(), Base64.NO_WRAP);
        BillingManager manager = BillingManager.create(app, storeKey);
        String json = "{\"orderId\":\"GPA.1\",\"productId\":\"coins_100\",\"purchaseToken\":\"token\",\"purchaseState\":1}";
        Signature forger = Signature.getInstance("SHA1withRSA");
        forger.initSign(generator.generateKeyPair().getPrivate());
        forger.update(json.getBytes());
        Purchase forged = new Purchase(json, Base64.encodeToString(forger.sign(), Base64.NO_WRAP));

        assertTrue(manager.verifyPurchases(Collections.singletonList(forged)).isEmpty());
    }
}
