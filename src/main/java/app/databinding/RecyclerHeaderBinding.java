/*
 * Abstract binding that exposes a list container, a RecyclerView, a coins text and a touch view,
 * all set once by a subclass constructor. CoinsBinding is one such subclass and fills them from
 * its mapped slots 2, 3, 4 and 1.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerHeaderBinding extends androidx.databinding.ViewDataBinding {

    public final LinearLayout listContainer;
    public final RecyclerView recyclerView;
    public final TextView coinsText;
    public final View touchView;

    public RecyclerHeaderBinding(androidx.databinding.DataBindingComponent bind, View root, LinearLayout listContainer,
                                 RecyclerView recyclerView, TextView coinsText, View touchView) {
        super(bind, root, 0);
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.coinsText = coinsText;
        this.touchView = touchView;
    }
}
