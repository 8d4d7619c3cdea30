/*
 * Binds sent video-call messages in the chat list. After the base bubble binding it wires footer
 * click and long-click handlers and hides the subtitle, then sets the title and, for some
 * statuses, a tip subtitle from the call status. It finishes with the bubble background and
 * compatible padding on the action layout, and both binding entry points lead to bindCallState.
 */
package chat.call;

import android.content.res.Resources;
import android.view.View;


import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.DateUtils;

import app.chat.message2.ProfileCardMessage;
import app.chat.message3.BubbleViewHolder;
import app.databinding.AbstractMessageActionBinding;
import chat.thread.ChatAdapter;
import app.adapter.ChatViewHolder;
import gift.GiftItemLongClickListener;

public final class SenderVideoCallItem extends BubbleViewHolder {

    @Override
    public final void bindHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, Object obj) {
        this.bindCallState((ChatViewHolder) holder, (ProfileCardMessage) obj);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_send_video_call;
    }

    @Override
    public final void bindItem(ChatViewHolder holder, Object object) {
        this.bindCallState(holder, (ProfileCardMessage) object);
    }

    @Override
    public final int getViewType() {
        // Returns 38, which is distinct from the receiver item's 0.
        return 38;
    }

    public SenderVideoCallItem(ChatAdapter config) {
        super(config);
    }
    public final void bindCallState(ChatViewHolder holder, ProfileCardMessage message) {
        super.bindItem(holder, message);

        AbstractMessageActionBinding bind = (AbstractMessageActionBinding) holder.binding;
        bind.footerLayout.setOnClickListener(
                new SenderCallClickListener(this, message));
        bind.footerLayout.setOnLongClickListener(
                new GiftItemLongClickListener(this, message, 18));

        // Hiding the subtitle first keeps a recycled holder from showing a tip left by an earlier
        // message; only NO_ANSWER, PEER_BUSY and PEER_OFFLINE turn it back on.
        bind.subtitleTv.setVisibility(View.GONE);
        Resources res = holder.itemView.getContext().getResources();

        switch (message.callStatus) {
            case NO_ANSWER: {
                bind.subtitleTv.setVisibility(View.VISIBLE);
                bind.subtitleTv.setText(R.string.call_tip_no_answer);
                bind.titleTv.setText(R.string.no_answer);
                break;
            }

            case PEER_BUSY: {
                bind.subtitleTv.setVisibility(View.VISIBLE);
                bind.subtitleTv.setText(R.string.call_tip_busy);
                bind.titleTv.setText(R.string.call_status_busy);
                break;
            }

            case CONNECTION_FAILED: {
                bind.titleTv.setText(R.string.call_connect_failed);
                break;
            }

            case SELF_REJECTED:
            case PEER_REJECTED: {
                bind.titleTv.setText(R.string.call_rejected);
                break;
            }

            case SELF_CANCEL:
            case PEER_CANCELLED: {
                bind.titleTv.setText(R.string.canceled);
                break;
            }

            // An offline peer shows the same no-answer title as NO_ANSWER and is told apart only
            // by the offline tip.
            case PEER_OFFLINE: {
                bind.subtitleTv.setVisibility(View.VISIBLE);
                bind.subtitleTv.setText(R.string.call_tip_offline);
                bind.titleTv.setText(R.string.no_answer);
                break;
            }

            // Only this status shows a duration; the text is the connected label directly followed
            // by DateUtils.formatHms of callDuration.
            case CONNECT_OUTGOING: {
                String statusText = res.getString(R.string.connected)
                        + DateUtils.formatHms(message.callDuration);
                bind.titleTv.setText(statusText);
                break;
            }

            // Other statuses, including CONNECT_INCOMING, keep whatever title the base binding
            // left.
            default:
                break;
        }

        // true marks the bubble as sent, unlike the receiver item.
        BubbleViewHolder.setBubbleBackground(bind.footerLayout, message, true);
        setBubblePaddingCompat(holder, bind.actionLayout, message);
    }
}
