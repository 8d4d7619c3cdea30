package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.d_2;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.chat.footer.gift.MessageGiftsView;

public final class GiftBinding extends GiftsBinding {

    /**
     * Maps only chat_gift, to slot 1.
     */
    public static final SparseIntArray sparseIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIds = sparseIntArray;
        sparseIntArray.put(R.id.chat_gift, 1);
    }

    public GiftBinding(d_2 bindingComponent, View view, MessageGiftsView messageGiftsView) {
        super(bindingComponent, view, messageGiftsView);
    }

    @Override
    public final boolean F() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void O() {
        synchronized (this) {
            // Bit value 2 marks a full refresh.
            dirtyFlags = 2;
        }
        X();
    }

    @Override
    public final boolean W(androidx.databinding.a_2 observable, int i) {
        // No observed fields, so change events are never taken.
        return false;
    }

    @Override
    public final boolean a0(int i, Object obj) {
        // Only property 45 is claimed; other ids return false.
        if (45 != i) {
            return false;
        }
        // A non-listener value throws ClassCastException.
        View.OnClickListener listener = (View.OnClickListener) obj;
        return true;
    }

    @Override
    public final void b() {
        // Clears the flags without writing any view.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
