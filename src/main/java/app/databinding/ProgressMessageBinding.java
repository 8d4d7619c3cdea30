/*
 * Binds a TranslatableMessage view model to a progress bar and a text view, showing the progress
 * bar while the state is Translating and the text only when translatedText is non-empty. Setting
 * the model marks bit 0x1 and invalidateAll() sets 0x2. executeBindings() snapshots and clears the
 * mask, and either bit makes it rewrite the progress visibility, the text and the text visibility
 * together. A null model leaves translation and state null, which hides both views.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.obnotro.livchat.R;
import app.chat.message2.TranslatableMessage;
import app.chat.message2.TranslatableMessageBase;
import app.chat.message2.TranslateState;

public final class ProgressMessageBinding extends BaseProgressBinding {

    /**
     * Pairs the tv_msg id with slot 3 of the four-slot array; the other slots are located through
     * binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_msg, 3);
    }
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work before the first pass.
     */
    public long mDirtyFlags = -1L;

    public ProgressMessageBinding(View root) {
        // Maps four slots under root and passes the filled array to the private constructor.
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private ProgressMessageBinding(View root, Object[] bindings) {
        // Slot 2 is the ProgressBar, and slots 3 and 1 are the two text views, passed in the
        // superclass's argument order.
        super(null, root, (ProgressBar) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        // The tags were needed only to locate these views, so they are cleared; setRootTag then
        // lets DataBindingUtil find this binding from its root.
        this.progress.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Only id 56 is accepted. The value is cast to TranslatableMessage, so another type throws
        // ClassCastException, while null is stored and later hides both views.
        if (56 == variableId) {
            this.mViewModel = (TranslatableMessage) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(56);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces the whole mask with 0x2, which still falls inside the 0x3 mask in executeBindings().
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps a model set during this pass dirty for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TranslatableMessageBase viewModel = mViewModel;
        java.lang.String viewModelTranslation = null;
        TranslateState viewModelState = null;
        int progressVisibility = 0;
        int textVisibility = 0;

        boolean dirtyFlagsFlag = (dirtyFlags & 0x3L) != 0;
        if (dirtyFlagsFlag)
        {
            // With a null model, both locals stay null, so the state check is false and the text
            // counts as empty.
            if ((viewModel) != (null)) {
                viewModelTranslation = viewModel.translatedText;
                viewModelState = viewModel.translateState;
            }
            // With state Translating and translatedText "", the progress is VISIBLE and the text
            // GONE; with any other state and text "abc", the progress is GONE and the text
            // VISIBLE.
            boolean flag = (viewModelState) == (TranslateState.Translating);
            boolean dataFlagViewModel = TextUtils.isEmpty(viewModelTranslation);
            if (dirtyFlagsFlag) {
                if (flag) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (dataFlagViewModel) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // the progress shows while translating, the text hides while empty
            progressVisibility = flag ? View.VISIBLE : View.GONE;
            textVisibility = dataFlagViewModel ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                this.progress.setVisibility(progressVisibility);
                // The text is set even when hidden, so an old translation is replaced by the
                // current null or empty value.
                TextViewBindingAdapter.setText(this.valueText, viewModelTranslation);
                this.valueText.setVisibility(textVisibility);
        }
    }
}
