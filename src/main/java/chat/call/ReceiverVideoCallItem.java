/*
 * Binds received video-call messages in the chat list. It runs the base bubble binding, sets the
 * title from the call status and attaches click and long-click handlers to the footer, then
 * applies the bubble background and padding. Both RecyclerView binding entry points route to
 * bindCallState, so either path yields the same view state.
 */
package chat.call;

import android.content.res.Resources;


import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.DateUtils;

import app.chat.message2.ProfileCardMessage;
import app.chat.message3.BubbleViewHolder;
import app.databinding.FrameTitleFooterBinding;
import chat.thread.ChatAdapter;
import app.adapter.ChatViewHolder;
import gift.GiftItemLongClickListener;

public final class ReceiverVideoCallItem extends BubbleViewHolder {

    @Override
    public final void bindHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, Object obj) {
        this.bindCallState((ChatViewHolder) holder, (ProfileCardMessage) obj);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_receiver_video_call;
    }

    @Override
    public final void bindItem(ChatViewHolder holder, Object object) {
        this.bindCallState(holder, (ProfileCardMessage) object);
    }

    @Override
    public final int getViewType() {
        // Returns 0, which is distinct from the 38 returned by SenderVideoCallItem.
        return 0;
    }

    public ReceiverVideoCallItem(ChatAdapter config) {
        super(config);
    }

    public final void bindCallState(ChatViewHolder holder, ProfileCardMessage message) {
        // The base binding runs first so that the status text and listeners set below are applied
        // over it.
        super.bindItem(holder, message);

        FrameTitleFooterBinding binding = (FrameTitleFooterBinding) holder.binding;

        Resources res = holder.itemView.getContext().getResources();

        // Statuses without a case here leave the title text untouched.
        switch (message.callStatus) {
            case MISSED: {
                binding.title.setText(R.string.missed_calls);
                break;
            }

            case SELF_CANCEL:
            case PEER_CANCELLED: {
                binding.title.setText(R.string.canceled);
                break;
            }

            case CONNECTION_FAILED: {
                binding.title.setText(R.string.call_connect_failed);
                break;
            }

            case SELF_REJECTED:
            case PEER_REJECTED: {
                binding.title.setText(R.string.call_rejected);
                break;
            }

            case CONNECT_INCOMING: {
                // The title is the connected label directly followed by the duration formatted by
                // DateUtils.formatHms.
                String connectedStr = res.getString(R.string.connected)
                        + DateUtils.formatHms(message.callDuration);
                binding.title.setText(connectedStr);
                break;
            }
            default:
                break;
        }

        binding.footer.setOnClickListener(
                new ReceiverCallClickListener(this, message));
        // Long clicks go to GiftItemLongClickListener with code 17, where the sender item passes
        // 18.
        binding.footer.setOnLongClickListener(
                new GiftItemLongClickListener(this, message, 17));

        ReceiverCallTapListener listener = new ReceiverCallTapListener(this, message);
        binding.footer.setOnClickListener(listener);

        // false marks the bubble as received; the sender item passes true.
        BubbleViewHolder.setBubbleBackground(binding.footer,  message, false);
        setBubblePadding(holder, binding.container, message);
    }
}
