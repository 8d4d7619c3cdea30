/*
 * Binds a message row from one variable, the translation model, which setVariable() accepts under
 * id 38. Setting it stores the model, marks bit 1, notifies and requests a rebind.
 * executeBindings() then reads and clears the flags under the lock, takes the model's text when
 * bit 1 or bit 2 is set, and writes it to timeText. The views come through the superclass
 * constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.chat.content.adapter.TranslationStateView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.chat.message2.MatchURelationMessage;
import app.chat.message2.TranslatableMessageBase;

public final class TranslatedTextMessageBinding extends TranslationItemBinding
{
    public long mDirtyFlags;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static
    {
        // Slots in this map start at 2; slots 0 and 1 are not listed.
        sViewsWithIds.put(R.id.ll_content, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.receiver_text, 4);
        sViewsWithIds.put(R.id.receiver_translate_divider, 5);
        sViewsWithIds.put(R.id.translate_status, 6);
        sViewsWithIds.put(R.id.story_tip, 7);
    }

    public TranslatedTextMessageBinding(DataBindingComponent bindingComponent, View root, LinearLayout contentText,
            LinearLayout contentContainer, TextView time, View receiverTextDivider, TextView receiverText,
            TextView storyTip, TranslationStateView translateStatus)
    {
        // Forwards all seven views unchanged and in the order received.
        super(bindingComponent, root, contentText, contentContainer, time, receiverTextDivider,
                receiverText, storyTip, translateStatus);
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            // Bit 1 is the model and bit 2 is a full rebind. executeBindings() acts on mask 3, so either one
            // reapplies the text.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object anotherBinding, int localBindingIndex)
    {
        return false;
    }

    @Override
    public final void executeBindings()
    {
        long dirtyFlag;
        synchronized (this)
        {
            dirtyFlag = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        TranslatableMessageBase translationModel = this.mTranslationModel;
        // A null model still passes this mask, which leaves message null, so setText receives
        // null.
        long businessFlag = dirtyFlag & 3L;
        String message = null;
        if (businessFlag != 0L)
        {
            if (translationModel != null)
            {
                message = translationModel.text;
            }
        }

        if ((dirtyFlag & 3L) != 0L)
        {
            TextViewBindingAdapter.setText(this.timeText, message);
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value)
    {
        if (38 == variableId)
        {
            // A value that is not a MatchURelationMessage makes the cast throw ClassCastException,
            // while null is accepted.
            this.mTranslationModel = (MatchURelationMessage) value;
            synchronized (this)
            {
                this.mDirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(38);
            this.requestRebind();
            return true;
        }
        // Every other id is rejected with false and changes nothing.
        return false;
    }
}
