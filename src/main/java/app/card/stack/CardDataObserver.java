/*
 * Resyncs the panel's four CardViews when the adapter's data changes. The adapter's first item is
 * compared with the weakly held savedFirstItemData to spot a new list. A new list resets isShowing
 * to 0 and rebinds every visible card; otherwise only hidden cards that now have data are bound.
 * Slots past the end of the items are hidden, and onCardChanged fires while the panel still has a
 * card.
 */
package app.card.stack;

import android.view.View;
import android.database.DataSetObserver;

import com.obnotro.livchat.ui.widgets.newcard.CardPanelLayout;
import com.obnotro.livchat.ui.widgets.newcard.CardView;

import java.lang.ref.WeakReference;

import app.jalrito.MatchAdapter;
import app.jalrito.MatchCardCallback;

public final class CardDataObserver extends DataSetObserver {

    @Override
    public final void onChanged() {
        panel.orderViewStack();
        Object obj = adapter;
        int j = 0;
        // Set when the first item differs from the saved one, so visible cards get rebound
        boolean flag;
        if(((MatchAdapter)obj).items.size() > 0) {
            obj = adapter.getItem(0);
            if(panel.savedFirstItemData == null)
            {
                // A weak reference keeps the panel from holding the item alive; the check below
                // uses identity, not equals.
                panel.savedFirstItemData = new WeakReference(obj);
                panel.isShowing = 0;
                panel.hasCard.set(true);
                flag = false;
            } else
            if(obj != panel.savedFirstItemData.get())
            {
                flag = true;
                panel.isShowing = 0;
                panel.savedFirstItemData = new WeakReference(obj);
                panel.hasCard.set(true);
            } else
            {
                flag = false;
            }
        } else
        {
           flag = false;
        }

        for(; j < 4; j++) {
            CardView cardview = (CardView)panel.viewList.get(j);
            if(panel.isShowing + j < ((MatchAdapter)adapter).items.size()) {
                if(cardview.getVisibility() == 0) {
                    if(!flag)
                        continue;
                } else
                if(j == 0 && panel.isShowing > 0) {
                    panel.hasCard.set(panel.isShowing + 1 < ((MatchAdapter)adapter).items.size());
                    panel.isShowing++;
                }
                cardview.setVisibility(View.VISIBLE);
                adapter.bindView(panel.isShowing + j, cardview);
            } else
            {
                cardview.setVisibility(View.INVISIBLE);
            }
        }

        if(panel.hasCard())
            ((MatchCardCallback) (panel.cardSwitchListener)).onCardChanged(panel.isShowing);
    }

    public final CardPanelLayout panel;
    public final CardStackAdapter adapter;
        
    public CardDataObserver(CardPanelLayout cardpanellayout, CardStackAdapter cardstackadapter) {
        panel = cardpanellayout;
        adapter = cardstackadapter;
    }
}
