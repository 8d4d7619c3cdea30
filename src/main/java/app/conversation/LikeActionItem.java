/*
 * Binds a BannerItem into a row whose left and right shadow views each open LikeShipmentActivity,
 * passing 0 and 1 respectively; bindHolder and bindItem share bindLikeActions.
 */
package app.conversation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.messages.converstions.MessagesConversationListFragment;

import app.databinding.ShadowSlideBinding;

import app.conversation.model.BannerItem;

import app.adapter.ChatViewHolder;

public final class LikeActionItem extends ConversationItemBase
{
    public LikeActionItem(MessagesConversationListFragment presenter)
    {
        super(presenter);
    }

    @Override
    public final int getViewType()
    {
        // RechargeSupportItem uses the same view type, 0.
        return 0;
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.item_like_action;
    }

    @Override
    public final void bindHolder(RecyclerView.ViewHolder rh, Object item)
    {
        // The item must be a BannerItem; any other type fails with ClassCastException.
        bindLikeActions((ChatViewHolder) rh, (BannerItem) item);
    }

    @Override
    public final void bindItem(ChatViewHolder holder, Object item)
    {
        bindLikeActions(holder, (BannerItem) item);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder)
    {
        // No views need releasing here, so recycling does nothing beyond the cast.
        ChatViewHolder h = (ChatViewHolder) holder;
    }

    public final void bindLikeActions(ChatViewHolder holder, BannerItem item)
    {
        super.bindItem(holder, item);
        ShadowSlideBinding binding = (ShadowSlideBinding) holder.binding;
        // New listeners are set on every bind; they carry no state, so rebinding only replaces
        // them.
        binding.leftShadow.setOnClickListener(new LikeShipmentFirstTabListener());
        binding.rightShadow.setOnClickListener(new LikeShipmentSecondTabListener());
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
