package net.garrimex.ui.faq;

import android.os.Bundle;

/** Where the FAQ pages lead: another article, or customer service. The host screen does the moving. */
public interface IFaqFlowListener {
    void onIntentToQuestionContent(Bundle bundle, boolean addToBackStack);

    void onIntentToCustomerService(Bundle bundle);
}
