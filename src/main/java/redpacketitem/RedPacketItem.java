/*
 * Fills the rich-content bubble from a RedPacketMessage after the base bubble binding; both bind
 * entry points cast their arguments and share bindRichContent.
 */
package redpacketitem;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.AppUtils;

import app.adapter.ChatViewHolder;
import app.chat.message2.RedPacketMessage;
import app.chat.message3.BubbleViewHolder;
import app.chat.ui.ActionClickListener;
import app.databinding.AvatarLabelBinding;
import chat.thread.ChatAdapter;

/**
 * A rich-content message (type 24): its image, its text and its action title; a tap opens its
 * link (ActionClickListener kind 8).
 */
public final class RedPacketItem extends BubbleViewHolder {

    public RedPacketItem(ChatAdapter config) {
        super(config);
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_rich_content;
    }

    @Override
    public final void bindHolder(RecyclerView.ViewHolder holder, Object message) {
        // The casts throw ClassCastException if any other holder or message type reaches this row.
        bindRichContent((ChatViewHolder) holder, (RedPacketMessage) message);
    }

    @Override
    public final void bindItem(ChatViewHolder holder, Object message) {
        bindRichContent(holder, (RedPacketMessage) message);
    }

    public final void bindRichContent(ChatViewHolder holder, RedPacketMessage message) {
        // The base bubble binding runs first; the cast below relies on the layout having produced
        // an AvatarLabelBinding.
        super.bindItem(holder, message);
        AvatarLabelBinding binding = (AvatarLabelBinding) holder.binding;
        AppUtils.loadImageSafely(binding.avatar, message.imageUrl);
        binding.label.setText(message.messageRichContent);
        binding.subtitle.setText(message.messageActionTitle);
        // A null or empty action title hides the subtitle rather than leaving a blank line.
        binding.subtitle.setVisibility(TextUtils.isEmpty(message.messageActionTitle) ? View.GONE : View.VISIBLE);
        // A new listener on every bind, so a recycled row acts on its current message.
        binding.getRoot().setOnClickListener(new ActionClickListener(8, message, binding));
    }
}
