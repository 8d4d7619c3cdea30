/*
 * Binds a RechargePromptItem into a row whose container runs RechargeClickListener when clicked.
 * bindHolder and bindItem repeat the same two steps inline rather than sharing a helper, so a
 * change to one must also be made in the other.
 */
package app.conversation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.messages.converstions.MessagesConversationListFragment;

import app.databinding.AbstractSimpleTextBinding;

import app.conversation.model.RechargePromptItem;

import app.adapter.ChatViewHolder;

public final class RechargeSupportItem extends ConversationItemBase
{

    public RechargeSupportItem(MessagesConversationListFragment presenter)
    {
        super(presenter);
    }

    @Override
    public final int getViewType()
    {
        // LikeActionItem returns the same view type, 0.
        return 0;
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.item_recharge_support;
    }

    @Override
    public final void bindHolder(RecyclerView.ViewHolder rh, Object item)
    {
        ChatViewHolder h = (ChatViewHolder) rh;
        // Casting to RechargePromptItem makes any other item type fail with ClassCastException
        // before the base binding runs.
        super.bindItem(h, (RechargePromptItem) item);
        ((AbstractSimpleTextBinding) h.binding).container.setOnClickListener(new RechargeClickListener());
    }

    @Override
    public final void bindItem(ChatViewHolder holder, Object item)
    {
        super.bindItem(holder, (RechargePromptItem) item);
        AbstractSimpleTextBinding binding = (AbstractSimpleTextBinding) holder.binding;
        // A new stateless listener is set on each bind, replacing the previous one.
        binding.container.setOnClickListener(new RechargeClickListener());
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder)
    {
        // Nothing is released on recycling.
        ChatViewHolder h = (ChatViewHolder) holder;
    }

    @Override
    public void onClick(View v)
    {

    }

    @Override
    public final boolean onLongClick(View v)
    {
        return false;
    }
}
