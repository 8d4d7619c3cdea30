/*
 * Renders a user's reply evaluation in the chat list, for messages whose type code is 205. The
 * base adapter draws the shared parts of the row first. This adapter then sets a rating bar to the
 * message's grade and shows the message text below it. A message that is not a UserMessage gets no
 * rendering from convert.
 */
package net.garrimex.ui.adapter.task;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import net.garrimex.common.UiConfig;
import net.garrimex.core.ui.adapter.ViewHolder;
import net.garrimex.data.model.rpa.msg.UserMessage;
import net.garrimex.data.model.rpa.msg.base.Message;
import net.garrimex.ui.adapter.cs.BaseMsgAdapter;
import net.garrimex.ui.widget.GarriMexRatingBar;
import net.garrimex.utils.ResResolver;
import net.garrimex.utils.Styles;

public class ReplyEvaluationAdapter extends BaseMsgAdapter {

    public ReplyEvaluationAdapter(Context context, Fragment fragment) {
        super(context, fragment);
    }

    @Override
    public int getItemViewLayoutId() {
        return ResResolver.getLayoutId("garrimex_ada_task_reply_evaluation");
    }

    @Override
    public void convert(ViewHolder holder, net.garrimex.data.model.rpa.msg.base.Message msg, int position) {
        if (msg instanceof UserMessage) {
            UserMessage userMessage = (UserMessage) msg;
            super.convert(holder, userMessage, position);

            //init view
            GarriMexRatingBar ratingBar = holder.getView(ResResolver.getViewId("garrimex_rating_bar"));
            // The rating bar shows the grade stored on the message. The base convert has already
            // bound the common row views by this point.
            ratingBar.setCurrGrade(userMessage.getEvaluateGrade());

            //评价tip
            TextView evaluation = holder.getView(ResResolver.getViewId("garrimex_tv_evaluation"));
            // The evaluation tip shows the message content at size 15 in the theme text colour.
            // The visibility flag is true only when the content is non-empty, so an empty content
            // does not show a blank tip.
            Styles.reRenderTextView(evaluation, msg.getContent(), Styles.getColor(UiConfig.ThemeColors.textColor),
                    !TextUtils.isEmpty(msg.getContent()), 15);
        }
    }

    @Override
    public boolean isForViewType(net.garrimex.data.model.rpa.msg.base.Message msg, int position) {
        // Only the type code 205 routes a message to this adapter. Any other type is left to other
        // adapters.
        return msg.getMsgType() == 205;
    }

    @Override
    public boolean isPortraitVisible() {
        return true;
    }
}
