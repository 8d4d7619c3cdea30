/*
 * Binds PlanMessage items into a single-text layout. It joins the config's message content and
 * jump text into one string and colors the jump part. The text is made clickable only when the
 * config has a jump URL and a jump type of web_view or browser. Both bind entry points route to
 * bindPlanMessage, which first runs the base delegate's binding.
 */
package app.chat.message3;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;


import app.chat.ui.MultiActionClickListener;
import app.databinding.SingleTextBinding3;

import com.obnotro.livchat.R;
import com.obnotro.livchat.protocol.nano.VCProto;

import app.adapter.BaseItemDelegate;
import app.adapter.ChatViewHolder;

public final class PlanMessageViewHolder extends BaseItemDelegate
{
    @Override
    public final int getLayoutId() {
        return R.layout.chat_item_msg_plan;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void bindHolder(final androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, final Object o) {
        this.bindPlanMessage((ChatViewHolder)viewHolder, (PlanMessage)o);
    }

    @Override
    public final void bindItem(final ChatViewHolder chatViewHolder, final Object o) {
        this.bindPlanMessage(chatViewHolder, (PlanMessage)o);
    }

    public final void bindPlanMessage(final ChatViewHolder chatViewHolder, final PlanMessage planMessage) {
        super.bindItem(chatViewHolder, planMessage);
        final SingleTextBinding3 singleTextBinding3 = (SingleTextBinding3)chatViewHolder.binding;
        final VCProto.PlanMsgConfig config = planMessage.config;
        // A null config clears the text and listener so a recycled view shows nothing left over
        // from an earlier message.
        if (config == null) {
            singleTextBinding3.textView.setText((CharSequence)null);
            singleTextBinding3.textView.setOnClickListener(null);
            return;
        }
        String msgContent = config.msgContent;
        String separator = "";
        if (msgContent == null) {
            msgContent = "";
        }
        String jumpMsg = config.jumpMsg;
        if (jumpMsg == null) {
            jumpMsg = "";
        }
        // The space is added only when both parts are non-empty, e.g. "Join" and "Now" give "Join
        // Now", while an empty jump text leaves just "Join".
        if (!TextUtils.isEmpty(msgContent) && !TextUtils.isEmpty(jumpMsg)) {
            separator = " ";
        }
        final String text = msgContent + separator + jumpMsg;
        final SpannableString spannableString = new SpannableString(text);
        if (!TextUtils.isEmpty(jumpMsg)) {
            // Colors the jump text that follows the message content.
            final int n = msgContent.length() + separator.length();
            // The span runs from the end of content plus separator to the end, e.g. index 5 to 8
            // for "Join Now". Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#B128FE")), n, text.length(), 33);
        }
        singleTextBinding3.textView.setText(spannableString);
        final String jumpType = config.jumpType;
        final boolean clickable = !TextUtils.isEmpty(config.jumpUrl)
                && ("web_view".equals(jumpType) || "browser".equals(jumpType));
        MultiActionClickListener onClickListener;
        if (clickable) {
            onClickListener = new MultiActionClickListener(this, singleTextBinding3, planMessage, 7);
        }
        else {
            onClickListener = null;
        }
        final View textView = singleTextBinding3.textView;
        textView.setOnClickListener(onClickListener);
        // setOnClickListener(null) does not reset the clickable flag, so it is set explicitly to
        // keep a recycled view from staying clickable.
        textView.setClickable(clickable);
    }
}
