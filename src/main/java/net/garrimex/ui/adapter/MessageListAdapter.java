/*
 * Shows a conversation as a list of rows, with one delegate per kind of message. The rating-card,
 * intent-card and task-tip delegates are kept in fields so the page can reach them, and so the
 * event wrapper can be handed on to them. Every other message is drawn as HTML text, aligned by
 * its source. Its links are turned into spans that report the tap to the page through the wrapper
 * instead of opening anything. The list is replaced with update, extended at the top with older
 * history, and single card rows are redrawn on request.
 */
package net.garrimex.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

import net.garrimex.core.ui.adapter.MultiItemTypeAdapter;
import net.garrimex.core.ui.adapter.ViewHolder;
import net.garrimex.data.model.rpa.msg.RatingCollectionCardMessage;
import net.garrimex.data.model.rpa.msg.base.Message;
import net.garrimex.ui.adapter.cs.BaseMsgAdapter;
import net.garrimex.ui.adapter.cs.agent.AgentTaskTipAdapter;
import net.garrimex.ui.adapter.cs.agent.RatingCollectionCardAdapter;
import net.garrimex.ui.adapter.cs.agent.SmartIntentCardAdapter;
import net.garrimex.ui.adapter.cs.other.AssignStatusAdapter;
import net.garrimex.ui.adapter.cs.user.UserFileAdapter;
import net.garrimex.ui.adapter.wrapper.OnAdapterEventWrapper;
import net.garrimex.utils.ResResolver;

/**
 * A conversation, oldest first: rating cards through RatingCollectionCardAdapter, the bot's intent
 * cards, task tips, the hand-over notices and the user's files through their adapters, every other message as its
 * text (the user's on the right), with links reported to the page.
 */
public class MessageListAdapter extends MultiItemTypeAdapter<Message> {
    private final RatingCollectionCardAdapter ratingCollectionCardAdapter;
    private final SmartIntentCardAdapter smartIntentCardAdapter;
    private final AgentTaskTipAdapter agentTaskTipAdapter;
    private OnAdapterEventWrapper onAdapterEventWrapper;

    /**
     * The plain-text delegate, which claims every message, is registered last, after each delegate
     * that claims specific kinds.
     */
    public MessageListAdapter(Context context, Fragment fragment) {
        super(context);
        ratingCollectionCardAdapter = new RatingCollectionCardAdapter(context, fragment);
        addItemViewDelegate(ratingCollectionCardAdapter);
        smartIntentCardAdapter = new SmartIntentCardAdapter(context, fragment);
        addItemViewDelegate(smartIntentCardAdapter);
        agentTaskTipAdapter = new AgentTaskTipAdapter(context, fragment);
        addItemViewDelegate(agentTaskTipAdapter);
        addItemViewDelegate(new AssignStatusAdapter(context));
        addItemViewDelegate(new UserFileAdapter(context, fragment));
        addItemViewDelegate(new BaseMsgAdapter(context, fragment) {
            @Override
            public int getItemViewLayoutId() {
                return ResResolver.getLayoutId("garrimex_ada_msg_text");
            }

            @Override
            public boolean isForViewType(Message msg, int position) {
                // Claims every message, whatever its type.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, Message msg, int position) {
                // The base binding runs first; this override then sets the alignment and the text.
                super.convert(holder, msg, position);
                ((LinearLayout) holder.getConvertView()).setGravity(msg.getSource() == 2 ? Gravity.END : Gravity.START);
                TextView text = holder.getView(ResResolver.getViewId("garrimex_tv_msg"));
                text.setText(linked(msg.getContent()));
                // Without a movement method, the ClickableSpans made in linked would not get taps.
                text.setMovementMethod(LinkMovementMethod.getInstance());
            }
        });
    }

    /** The message's HTML as text whose links tell the page rather than open themselves. */
    private CharSequence linked(String content) {
        // fromHtml returns a read-only Spanned. Copying it into a SpannableStringBuilder lets its
        // spans be removed and replaced.
        Spannable html = new SpannableStringBuilder(Html.fromHtml(content == null ? "" : content, Html.FROM_HTML_MODE_LEGACY));
        // getSpans returns an array, so spans can be swapped while looping. Each new ClickableSpan
        // covers the same start and end as the URLSpan it replaces.
        for (final URLSpan span : html.getSpans(0, html.length(), URLSpan.class)) {
            int start = html.getSpanStart(span);
            int end = html.getSpanEnd(span);
            html.removeSpan(span);
            html.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The wrapper is read at tap time, so rows drawn before
                    // setOnAdapterEventWrapper still report once it is set. With no wrapper, a tap
                    // does nothing.
                    if (onAdapterEventWrapper != null) {
                        String url = span.getURL();
                        onAdapterEventWrapper.onUrlClicked(!url.startsWith("http://") && !url.startsWith("https://"), url);
                    }
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return html;
    }

    public void setOnAdapterEventWrapper(OnAdapterEventWrapper wrapper) {
        this.onAdapterEventWrapper = wrapper;
        // The same wrapper goes to the intent-card and task-tip delegates, so their taps reach the
        // page as well.
        smartIntentCardAdapter.setOnAdapterEventWrapper(wrapper);
        agentTaskTipAdapter.setOnAdapterEventWrapper(wrapper);
    }

    public SmartIntentCardAdapter getSmartIntentCardAdapter() {
        return smartIntentCardAdapter;
    }

    public RatingCollectionCardAdapter getRatingCollectionCardAdapter() {
        return ratingCollectionCardAdapter;
    }

    /** Replaces the conversation (the list is copied when asked). */
    public void update(List<Message> messages, boolean copy) {
        // With copy set, later changes to the caller's list leave the adapter's list untouched. A
        // null list is passed on as it is.
        setDataList(copy && messages != null ? new java.util.ArrayList<>(messages) : messages);
    }

    /** Puts an older page above what is shown. */
    public void insertHistoryConversation(List<Message> older) {
        // The older page must itself be oldest first. Inserting it at index 0 and notifying only
        // that range leaves the rows already shown in place.
        mDatas.addAll(0, older);
        notifyItemRangeInserted(0, older.size());
    }

    public void notifyRatingCollectionCardChanged(RatingCollectionCardMessage card) {
        notifyRatingCollectionCardChanged(card, false);
    }

    /** Redraws the card's row (scroll: the page asks it be kept in view; the row stays where it is). */
    public void notifyRatingCollectionCardChanged(RatingCollectionCardMessage card, boolean scroll) {
        // indexOf finds the card in the shown list. A card that is not there gives -1 and is
        // ignored.
        int position = mDatas.indexOf(card);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }
}
