package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public final class ItemRowBinding extends RoundedTextBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Indexes 1 to 5 are fixed and unique per id.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.icon, 1);
        VIEWS_WITH_IDS.put(R.id.title, 2);
        VIEWS_WITH_IDS.put(R.id.content, 3);
        VIEWS_WITH_IDS.put(R.id.arrow_right, 4);
        VIEWS_WITH_IDS.put(R.id.to_detail, 5);
    }

    /**
     * content comes before icon in the arguments. content, title and toDetail are all TextView, so
     * a swap still compiles.
     */
    public ItemRowBinding(androidx.databinding.d_2 bindingComponent, View root, TextView content, RoundedImageView icon, TextView title, TextView toDetail) {
        super(bindingComponent, root, content, icon, title, toDetail);
    }
    @Override
    public final void b() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public final void O() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        X();
    }

    @Override
    public final boolean F() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean a0(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean W(androidx.databinding.a_2 observable, int fieldId) {
        return false;
    }

    public long dirtyFlags;
}
