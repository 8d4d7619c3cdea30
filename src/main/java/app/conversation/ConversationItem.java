/*
 * Binds chat sessions into conversation rows of the messages list. Both bindHolder and bindItem
 * route into bindConversation, which fills the last-message time, the avatar and name, a preview
 * chosen by the last message's type index, the unread count capped at "99+", and a presence dot.
 * It then installs fresh click and long-click listeners that call back into the fragment held by
 * the base class. bindConversation refreshes currentJid on every bind, and the long-click listener
 * reads that field later to exclude the help-service conversation. onViewRecycled cancels any
 * pending Glide load on the avatar.
 */
package app.conversation;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.weldania.xmpp.XMPPManager;

import com.bumptech.glide.Glide;
import com.obnotro.livchat.R;
import com.obnotro.livchat.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.obnotro.livchat.utility.DateUtils;
import com.obnotro.livchat.module.messages.converstions.MessagesConversationListFragment;

import app.chat.message.ChatMessage;
import app.chat.message2.GiftMessage;
import app.chat.message2.ImageMessage;
import app.chat.message2.MatchURelationMessage;
import app.chat.message2.MediaMessage;
import app.chat.message2.NoticeMessage;
import app.chat.message2.RedPacketMessage;
import app.chat.message2.StoryMessage;
import app.chat.message2.TranslatableMessage;
import appcontext.AppContextHolder;
import app.databinding.CardBinding;
import app.settings.ServiceConfig;

import session.ChatSession;

import app.adapter.ChatViewHolder;

public final class ConversationItem extends ConversationItemBase {
    /**
     * Help-service JID read from ServiceConfig on each bind and shared by all rows this delegate
     * binds.
     */
    public String currentJid;
    public ConversationItem(MessagesConversationListFragment presenter) {
        super(presenter);
    }
    @Override
    public final int getViewType() {
        // VideoHistoryItem returns the same view type, 10.
        return 10;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_conversation;
    }

    @Override
    public final void bindHolder(RecyclerView.ViewHolder holder, Object item) {
        // The item must be a ChatSession; any other type fails with ClassCastException.
        bindConversation((ChatViewHolder) holder, (ChatSession) item);

    }

    @Override
    public final void bindItem(ChatViewHolder holder, Object item) {
        bindConversation(holder, (ChatSession) item);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        ChatViewHolder random = (ChatViewHolder) holder;
        // The try block swallows any exception, such as a binding that is not a CardBinding, so
        // recycling goes on; the cast to ChatViewHolder above sits outside it.
        try {
            ViewDataBinding binding = random.binding;

            // Cancel any pending avatar load for the recycled view
            Glide.get(((CardBinding) binding).ivCover.getContext()).getRequestManagerRetriever().get(((CardBinding) binding).ivCover).clear(((CardBinding) binding).ivCover);
        }catch (Exception ignored){

        }
    }

    public final void bindConversation(ChatViewHolder holder, final ChatSession item) {
        // The base delegate's binding runs first, before any of this row's fields are set.
        super.bindItem(holder, item);
        currentJid = ServiceConfig.instance.getXmppHelpService();
        ChatMessage lastMessage = item.lastMessage;
        ViewDataBinding binding = holder.binding;
        // The subtitle needs a last message with content and a non-zero localId, which is passed
        // as the time to format; otherwise it turns INVISIBLE, keeping its layout space so the row
        // does not shift.
        if (lastMessage != null && lastMessage.getMessage() != null && lastMessage.localId != 0) {
            ((CardBinding) binding).tvSubtitle.setVisibility(View.VISIBLE);
            ((CardBinding) binding).tvSubtitle.setText(DateUtils.formatRelativeTime(lastMessage.localId, DateUtils.defaultDateFormatter));
        } else {

            ((CardBinding) binding).tvSubtitle.setVisibility(View.INVISIBLE);
        }
        // The help-service session gets the launcher icon and the official label, and the pay-help
        // session gets its own avatar and the recharge service label; only other sessions use the
        // user profile.
        if (TextUtils.equals(item.jid, currentJid)) {
            ((CardBinding) binding).ivCover.setImageResource(R.mipmap.ic_launcher);
            ((CardBinding) binding).tvTag.setText(AppContextHolder.context.getString(R.string.official));
        } else if (TextUtils.equals(item.jid, XMPPManager.shared().getPayHelpServiceName())) {
            ((CardBinding) binding).ivCover.setImageResource(R.drawable.ic_pay_help_avatar);
            ((CardBinding) binding).tvTag.setText(AppContextHolder.context.getString(R.string.recharge_service_name));
        } else {
            // A null profile still resets the name and avatar, so a reused row shows no data from
            // its previous session.
            if (item.userProfile != null) {
                ((CardBinding) binding).tvTag.setText(item.userProfile.getName());
                ImageBindingAdapter.loadCircleImage(((CardBinding) binding).ivCover, item.userProfile.getAvatarUrl());
            } else {
                ((CardBinding) binding).tvTag.setText("");
                ((CardBinding) binding).ivCover.setImageResource(R.drawable.ic_default_avatar);
            }
        }

        // The preview line is only updated for sessions that have a user.
        if (item.getUser() != null) {
            ChatMessage message = lastMessage;
            // No last message hides the preview line entirely.
            if (message == null) {
                ((CardBinding) binding).tvTitle.setVisibility(View.GONE);
            } else {
                // Preview text depends on the type of the last message
                switch (message.messageType.getIndex()) {
                    // Each pair of type indices shares one preview; indices not listed set no
                    // text, and the emptiness check below decides visibility from whatever text
                    // tvTitle then holds.
                    case 11:
                    case 12:
                        TranslatableMessage translatableMessage = (TranslatableMessage) message;
                        ((CardBinding) binding).tvTitle.setText(translatableMessage.text);
                        // Only index 11 is masked, and only when sensitiveInfo is present and
                        // reports sensitive; index 12 always shows the plain text.
                        if (message.messageType.getIndex() == 11 && translatableMessage.sensitiveInfo != null && translatableMessage.sensitiveInfo.isSensitive()) {
                            ((CardBinding) binding).tvTitle.setText(translatableMessage.sensitiveInfo.maskedText);
                        } else {
                            ((CardBinding) binding).tvTitle.setText(translatableMessage.text);
                        }
                        break;
                    case 21:
                    case 22:
                        ((CardBinding) binding).tvTitle.setText(AppContextHolder.context.getString(R.string.voice_message));
                        break;
                    case 31:
                    case 32:
                        ((CardBinding) binding).tvTitle.setText(AppContextHolder.context.getString(R.string.video_message));
                        break;
                    case 41:
                    case 42:
                        ((CardBinding) binding).tvTitle.setText(AppContextHolder.context.getString(R.string.image_message));
                        break;
                    case 51:
                    case 52:
                        ((CardBinding) binding).tvTitle.setText(AppContextHolder.context.getString(R.string.short_video_message));
                        break;
                    case 61:
                    case 62:
                        ((CardBinding) binding).tvTitle.setText(AppContextHolder.context.getString(R.string.sticker_message));
                        break;
                    case 110:
                    case 111:
                        ((CardBinding) binding).tvTitle.setText(AppContextHolder.context.getString(R.string.invite_video_chat_message));
                        break;
                    case 71:
                    case 72:
                        ((CardBinding) binding).tvTitle.setText(AppContextHolder.context.getString(R.string.gift_message));
                        break;
                    // From here on, the preview is the message's own text field, read after
                    // casting to the matching subclass; a mismatched subclass would throw
                    // ClassCastException.
                    case 401:
                        GiftMessage giftMessage = (GiftMessage) message;
                        ((CardBinding) binding).tvTitle.setText(giftMessage.text);
                        break;
                    case 501:
                    case 502:
                        MediaMessage mediaMessage = (MediaMessage) message;
                        ((CardBinding) binding).tvTitle.setText(mediaMessage.text);
                        break;
                    case 601:
                        MatchURelationMessage gRelationMessage = (MatchURelationMessage) message;
                        ((CardBinding) binding).tvTitle.setText(gRelationMessage.text);
                        break;
                    case 602:
                        ImageMessage imageMessage = (ImageMessage) message;
                        ((CardBinding) binding).tvTitle.setText(imageMessage.text);
                        break;
                    case 801:
                        StoryMessage storyMessage = (StoryMessage) message;
                        ((CardBinding) binding).tvTitle.setText(storyMessage.text);
                        break;
                    case 901:
                        NoticeMessage noticeMessage = (NoticeMessage) message;
                        ((CardBinding) binding).tvTitle.setText(noticeMessage.text);
                        break;
                    case 1001:
                        RedPacketMessage redPacketMessage = (RedPacketMessage) message;
                        ((CardBinding) binding).tvTitle.setText(redPacketMessage.text);
                        break;
                }
                // An empty preview, for example a null or blank message text, is hidden with GONE
                // instead of leaving a blank line.
                if (TextUtils.isEmpty(((CardBinding) binding).tvTitle.getText())) {
                    ((CardBinding) binding).tvTitle.setVisibility(View.GONE);
                } else {
                    ((CardBinding) binding).tvTitle.setVisibility(View.VISIBLE);
                }
            }
        }
        ((CardBinding) binding).tvPrice.setText(item.unreadCount > 99 ? "99+" : String.valueOf(item.unreadCount));
        // Presence state 1 shows a green dot, 2 an orange dot, and any other value hides the
        // badge.
        if (item.presence.state == 1) {
            ((CardBinding) binding).ivBadge.setImageResource(R.drawable.dot_green);
            ((CardBinding) binding).ivBadge.setVisibility(View.VISIBLE);
        } else if (item.presence.state == 2) {
            ((CardBinding) binding).ivBadge.setImageResource(R.drawable.dot_orange);
            ((CardBinding) binding).ivBadge.setVisibility(View.VISIBLE);
        } else {
            ((CardBinding) binding).ivBadge.setVisibility(View.GONE);
        }
        ((CardBinding) binding).flRoot.setOnClickListener(new ConversationClickListener(this, item, holder));
        ((CardBinding) binding).flRoot.setOnLongClickListener(new ConversationLongClickListener(this, item, holder));
    }

    /**
     * Row clicks are handled by ConversationClickListener on flRoot, so this delegate-level
     * handler does nothing.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public final boolean onLongClick(View v) {
        // Long clicks go to ConversationLongClickListener instead; this one reports the event as
        // not consumed.
        return false;
    }

}
