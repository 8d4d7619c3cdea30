package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnotro.livchat.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.obnotro.livchat.support.mvvm.bindingadapter.ImageBindingAdapter;

import app.chat.message2.MediaMessage;

/**
 * Binds a MediaMessage to the gift card row. This covers the avatar, the message text, and a send
 * button whose look depends on whether the gift was sent.
 */
public final class GiftMessageBinding extends ProfileCardBinding  {

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.gift_view, 4);
        viewIdMap.put(R.id.ll_desc, 5);
        viewIdMap.put(R.id.ll_action, 6);
    }

    /**
     * setProfileData sets bit 1 and invalidateAll() sets bit 2. executeBindings() only acts when either bit is set, mask 3.
     */
    public long mDirtyFlags;

    public GiftMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView actionText, FrameLayout giftView, ConstraintLayout layout, ImageView profileImage, TextView textSendGift) {
        super(bindingComponent, root, actionText, giftView, layout, profileImage, textSendGift);
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object field, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (38 == variableId) {
                // A value that is not a MediaMessage throws ClassCastException. Null passes and
                // blanks the row on the next pass.
                this.setProfileData(((MediaMessage) variable));
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A setProfileData call during the update
            // therefore marks a fresh pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean isSend = false;
        String avatarUrl = null;
        String message = null;
        Drawable actionBackground = null;
        String actionLabel = null;
        boolean actionClickable = false;
        MediaMessage adv = this.profileData;
        if((dirtyFlags & 3) != 0) {
            // With a null adv, isSend stays false: the button gets the unsent green style and
            // stays clickable, and both texts become null.
            if(adv != null) {
                // DemandGiftItem puts the gift's title in thumbUrl and its icon URL in fileName;
                // isReply marks a request already answered
                message = adv.thumbUrl;
                avatarUrl = adv.fileName;
                isSend = adv.isReply;
            }
            if((dirtyFlags & 3) != 0) {
                // mark the expressions that depend on the send state
                if(isSend) {
                    dirtyFlags |= 168;
                }
                else {
                    dirtyFlags |= 84;
                }
            }
                // isSend picks both the drawable and the label. Sent gives btn_message_sent with
                // ask_for_gift_sent; unsent gives btn_green_small with gift_send_her.
                actionBackground = androidx.core.content.ContextCompat.getDrawable(this.nameText.getContext(), isSend ? R.drawable.btn_message_sent : R.drawable.btn_green_small);
                actionLabel = this.nameText.getResources().getString(isSend ? R.string.ask_for_gift_sent : R.string.gift_send_her);
                // a gift that was already sent cannot be sent again
                actionClickable = !isSend;
        }
        if ((dirtyFlags & 3) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.nameText, actionBackground);
            TextViewBindingAdapter.setText(this.nameText, actionLabel);
            this.nameText.setClickable(actionClickable);
            ImageBindingAdapter.loadGiftCircleImage(this.avatarImage, avatarUrl);
            TextViewBindingAdapter.setText(this.statusText, message);
        }
    }

    @Override
    public final void setProfileData(MediaMessage profileData) {
        // The message is stored before bit 1 is raised. Id 38 is then announced and requestRebind() is
        // requested.
        this.profileData = profileData;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(38);
        super.requestRebind();
    }
}
