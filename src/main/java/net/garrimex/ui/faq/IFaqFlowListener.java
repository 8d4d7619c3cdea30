package net.garrimex.ui.faq;

import android.os.Bundle;

/** Where the FAQ pages lead: another article, customer service (live chat), or the user's tickets. The host screen does the moving. */
public interface IFaqFlowListener {
    void onIntentToQuestionContent(Bundle bundle, boolean addToBackStack);

    void onIntentToCustomerService(Bundle bundle);

    /** The user's tickets or past chats, as the bundle's "task_list_entry_source" says. */
    void onIntentToTickets(Bundle bundle);
}
