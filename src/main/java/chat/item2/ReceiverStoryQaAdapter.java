/*
 * Binds StoryMessage items for the receiver story QA layout in a chat list, reporting view type
 * 38. Both bind entry points cast their arguments and go to bindStoryQa. That method runs the base
 * bubble binding, then sets the long-click handler, title color, translated text and translation
 * state, and finally the bubble background and padding. The item must be a StoryMessage and the
 * holder's binding an ItemTranslationBinding, or the casts throw.
 */
package chat.item2;

import android.text.TextUtils;
import android.view.View;


import app.chat.message2.StoryMessage;
import app.chat.message3.BubbleViewHolder;
import app.databinding.ItemTranslationBinding;

import app.adapter.ChatViewHolder;
import gift.GiftItemLongClickListener;
import chat.thread.ChatAdapter;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;

public final class ReceiverStoryQaAdapter extends BubbleViewHolder {
    @Override
    public final int getViewType() {
        return 38;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_receiver_story_qa;
    }

    @Override
    public final void bindHolder(final androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, final Object o) {
        this.bindStoryQa((ChatViewHolder) viewHolder, (StoryMessage) o);
    }

    @Override
    public final void bindItem(final ChatViewHolder holder, final Object o) {
        this.bindStoryQa(holder, (StoryMessage) o);
    }

    public final void bindStoryQa(final ChatViewHolder holder, final StoryMessage storyMessage) {
        // The base binding runs first, so the settings below win wherever it touches the same
        // views.
        super.bindItem(holder, storyMessage);
        final ItemTranslationBinding itemTranslationBinding = (ItemTranslationBinding) holder.binding;
        itemTranslationBinding.contentLayout.setOnLongClickListener(new GiftItemLongClickListener(this, storyMessage, 13));
        itemTranslationBinding.titleText.setTextColor(App.instance.getResources().getColor(R.color.black_alpha_80));
        itemTranslationBinding.subtitleText.setText(storyMessage.translatedText);
        itemTranslationBinding.translationState.updateMessageState(storyMessage.translateState);
        // The divider and the translated subtitle are hidden together when there is no translation
        // (null or empty) and shown together otherwise.
        itemTranslationBinding.divider.setVisibility(TextUtils.isEmpty(storyMessage.translatedText) ? View.GONE : View.VISIBLE);
        itemTranslationBinding.subtitleText.setVisibility(TextUtils.isEmpty(storyMessage.translatedText) ? View.GONE : View.VISIBLE);
        BubbleViewHolder.setBubbleBackground(itemTranslationBinding.contentLayout, storyMessage, false);
        this.setBubblePadding(holder, itemTranslationBinding.actionLayout, storyMessage);
    }

    public ReceiverStoryQaAdapter(final ChatAdapter chatAdapter) {
        super(chatAdapter);
    }
}
