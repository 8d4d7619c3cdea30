/*
 * Shows a message's title and its translated text in two text views. setVariable with id 38 stores
 * the StoryMessage view model, sets bit 0x1 and requests a rebind, while invalidateAll sets bit
 * 0x2. executeBindings takes a snapshot of the flags. When either bit is set, it reads both
 * strings from the view model and pushes them into titleText and subtitleText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.chat.content.adapter.TranslationStateView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.chat.message2.StoryMessage;
import app.chat.message2.TranslatableMessageBase;

public final class TranslationItemBinding2 extends ItemTranslationBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.content, 3);
        VIEWS_WITH_IDS.put(R.id.receiver_translate_divider, 4);
        VIEWS_WITH_IDS.put(R.id.translate_status, 5);
    }

    public TranslationItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, LinearLayout content, LinearLayout box, TextView receiverContent, View translateDivider, TextView translateStatus, TranslationStateView vRoot) {
        super(bindingComponent, root, content, box, receiverContent, translateDivider, translateStatus, vRoot);
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and then clears the flags under the lock, so a setVariable that arrives
            // mid-pass sets a fresh bit and is applied in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TranslatableMessageBase viewModel = this.viewModel;
        java.lang.String viewModelTranslateText = null;
        java.lang.String viewModelNativeText = null;

        // Bit 0x1 comes from setting the view model and 0x2 from invalidateAll. Either one rebinds both texts.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model both strings stay null, so both text views are cleared.
                if (viewModel != null) {
                    // read viewModel.translatedText
                    viewModelTranslateText = viewModel.translatedText;
                    // read viewModel.title
                    viewModelNativeText = viewModel.title;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The title goes to titleText and the translation to subtitleText.
            TextViewBindingAdapter.setText(this.titleText, viewModelNativeText);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelTranslateText);
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (38 == variableId) {
            // The cast throws ClassCastException for a value that is not a StoryMessage. Null is
            // accepted and clears both texts on the next pass.
            this.viewModel = (StoryMessage) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Notifies observers of property 38 before the rebind is requested.
            notifyPropertyChanged(38);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    public long mDirtyFlags;
}
