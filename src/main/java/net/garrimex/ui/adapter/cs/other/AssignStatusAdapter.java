/*
 * Binds status hint rows for message types 3, 6 and 7. It shows the message text, or, for types
 * other than 6 and 7, a fixed switched-to-agent string when the text is empty. Empty text, or any
 * exception during binding, hides the row instead of showing it blank.
 */
package net.garrimex.ui.adapter.cs.other;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import net.garrimex.common.ThemeColors;
import net.garrimex.core.ui.adapter.ViewHolder;
import net.garrimex.data.model.rpa.msg.base.Message;
import net.garrimex.ui.adapter.cs.BaseMsgAdapter;
import net.garrimex.utils.ResResolver;
import net.garrimex.utils.Styles;

public class AssignStatusAdapter extends BaseMsgAdapter {

    public AssignStatusAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return ResResolver.getLayoutId("garrimex_ada_msg_assign");
    }

    @Override
    public void convert(ViewHolder holder, Message message, int position) {
        // The root view of the item layout must be a TextView for this cast to succeed.
        TextView tvContainer = (TextView) holder.getConvertView();

        try {
            String hintText = resolveHintText(message);
            if (TextUtils.isEmpty(hintText)) {
                tvContainer.setVisibility(View.GONE);
                return;
            }
            tvContainer.setVisibility(View.VISIBLE);
            Styles.reRenderTextView(tvContainer, hintText, Styles.getColorWithAlpha(ThemeColors.BotCardColors.textColor, 0.7f), true, 14);
        } catch (Exception e) {
            tvContainer.setVisibility(View.GONE);
        }
    }

    private String resolveHintText(Message message) {
        String hintText = message.getContent();
        int msgType = message.getMsgType();

        // Types 6 and 7 keep empty content, so their row ends up hidden. Any other type with empty
        // content falls back to the string resource.
        if (msgType != 6 &&
                msgType != 7 &&
                TextUtils.isEmpty(hintText)) {
            hintText = ResResolver.getString("garrimex_switched_to_agent");
        }

        return hintText;
    }

    @Override
    public boolean isForViewType(Message item, int position) {
        int messageType = item.getMsgType();
        return messageType == 3 ||
                messageType == 6 ||
                messageType == 7;
    }
}
