/*
 * Binds a ChatRoomModel to click handling on a framed item. The title text and the divider view
 * both get a WidgetClickListener whose handler field is the model. mapBindings fills four slots:
 * VIEW_IDS supplies only the container at slot 3, while the title and divider come from views
 * carrying binding tags. setVariable id 15 goes through setViewModel, and executeBindings then
 * attaches the listener, or removes it when the model is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.R;

import model.ChatRoomModel;

public final class ClickableItemBinding extends ContainerBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * Created on first use in executeBindings and then kept, so the views hold one listener whose
     * handler is swapped for each model.
     */
    public WidgetClickListener widgetClickListener;

    public long mDirtyFlags;

    public final TextView titleText;

    static {
        VIEW_IDS.put(R.id.ll_container, 3);
    }

        public ClickableItemBinding(View view) {
            // Four slots: root FrameLayout, divider, title and container.
            this(view, ViewDataBinding.mapBindings(null, view, 4, null, VIEW_IDS));
        }

        private ClickableItemBinding(View view, Object[] objects) {
        // Slot 1 goes to the superclass and becomes the divider field that receives the listener
        // below.
        super(null, view, (LinearLayout) objects[3], (View) objects[1]);
        this.mDirtyFlags = -1;

            ((FrameLayout) objects[0]).setTag(null);
        this.titleText =  (TextView) objects[2];
        this.titleText.setTag(null);
        this.divider.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 2 is the full-invalidation bit and setViewModel sets 1, so mask 3 in executeBindings reacts to
                // either.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldIndex, Object localFieldId, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 15 :
                setViewModel((ChatRoomModel) variable);
                return true;
        }
        // Ids other than 15 are rejected with false.
        return false;
    }

    /**
     * Stores the model, sets bit 1 under the lock, notifies property 15 and requests a rebind. A
     * null model is accepted and leads to the listeners being removed.
     */
    @Override
    public void setViewModel(ChatRoomModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatRoomModel viewModel = this.viewModel;
        // Stays null when the model is null, so a null model clears the click listeners on both
        // views.
        WidgetClickListener viewModelWidgetClickListe = null;
        if ((dirtyFlags & 3L) != 0) {
                if (viewModel != null) {
                    // the same listener instance is reused across rebinds
                    if (widgetClickListener == null) {
                        widgetClickListener = new WidgetClickListener();
                    }
                    // Reassigning handler changes the listener that is already attached, so clicks
                    // go to the newest model.
                    widgetClickListener.handler = viewModel;
                    viewModelWidgetClickListe = widgetClickListener; }
        }
        if ((dirtyFlags & 3L) != 0) {
            this.titleText.setOnClickListener(viewModelWidgetClickListe);
            this.divider.setOnClickListener(viewModelWidgetClickListe);
        }
    }
}
