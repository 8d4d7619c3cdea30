/*
 * Chat bubble holder for a demand-gift message, which picks a layout by its view type. For type 0
 * it finds the prop whose id matches the message text, copies that prop's details into the
 * message, binds the card and wires click and long-click listeners. Both bind entry points route
 * to bindDemandGift for type 0 and throw ClassCastException for any other type.
 */
package gift;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.message2.MediaMessage;
import app.chat.message3.BubbleViewHolder;
import app.databinding.ProfileCardBinding;
import chat.thread.ChatAdapter;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.protocol.nano.VCProto;
import propertyutil.PropUtils;
import app.adapter.ChatViewHolder;

import java.util.List;

public final class DemandGiftItem extends BubbleViewHolder {

    /**
     * Selects both the layout and the bind path: 0 is the demand-gift card, and any other value is
     * the free-invite layout.
     */
    public final int viewType;

    public DemandGiftItem(ChatAdapter adapter, int type){
        super(adapter);
        this.viewType = type;
    }


    @Override
    public final int getLayoutId() {
        switch (viewType) {
            case 0: {
                return R.layout.chat_item_receiver_demand_gift;
            }
            default: {
                return R.layout.free_invite_message_item;
            }
        }
    }


    /**
     * Returns 0 for every viewType, so the adapter sees one view type whichever value this holder
     * was built with.
     */
    @Override public final int getViewType(){ switch (viewType){
        default:
        case 0: {
            return 0;
        }
        case 1: {
            return 0;
        }
    } }

    @Override
    public final void bindHolder(RecyclerView.ViewHolder vh, Object data) {
        switch (viewType) {
            case 0: {
                bindDemandGift((ChatViewHolder)vh, (MediaMessage)data);
                break;
            }
            default: {
                ChatViewHolder holder = (ChatViewHolder) vh;
                throw new ClassCastException();
            }
        }
    }

    @Override
    public final void bindItem(ChatViewHolder holder, Object data) {
        switch (viewType) {
            case 0: {
                bindDemandGift(holder, (MediaMessage)data);
                break;
            }
            default:
                throw new ClassCastException();
        }
    }

    public void bindDemandGift(ChatViewHolder holder, MediaMessage item) {
        super.bindItem(holder, item);
        // The linear scan stops at the first prop whose id equals the message text; with no match,
        // the message keeps its existing price, title and icon fields.
        List<VCProto.VPBProp> allProps = LiveHelper.getAllProps();
        for (VCProto.VPBProp prop : allProps) {
            if (TextUtils.equals(item.text, prop.id)) {
                // This writes into the message object itself. giftPrice takes the gems price,
                // thumbUrl the title, and fileName the icon URL, and the binding reads them from
                // there.
                item.giftPrice = prop.gemsPrice;
                item.thumbUrl = prop.title;
                item.fileName = PropUtils.getIconUrl(prop);
                break;
            }
        }

        ProfileCardBinding binding = (ProfileCardBinding) holder.binding;
        binding.setProfileData(item);
        binding.nameText.setOnClickListener(new DemandGiftClickListener(this, item));
        // Long-click type 0 makes the listener cast the owner back to DemandGiftItem and the data
        // to MediaMessage.
        binding.cardLayout.setOnLongClickListener(new GiftItemLongClickListener(this, item,0));
        setBubbleBackground(binding.cardLayout, item, false);
        setBubblePadding(holder, binding.frameContainer, item);
    }
}
