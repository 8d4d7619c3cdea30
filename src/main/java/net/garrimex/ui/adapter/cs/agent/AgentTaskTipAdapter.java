/*
 * Binds chat rows of message type 106 that show a task tip: the message text plus a "view details"
 * link. When a row is bound, convert lets the base adapter bind the shared parts, then takes the
 * tip from an agent or bot message. Tapping the link posts a TASK_DETAIL page-hopping event on the
 * default EventBus, carrying the tip's task id under "task_code".
 */
package net.garrimex.ui.adapter.cs.agent;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import net.garrimex.common.ThemeColors;
import net.garrimex.core.ui.adapter.ViewHolder;
import org.greenrobot.eventbus.EventBus;
import net.garrimex.data.event.PageHoppingEvent;
import net.garrimex.data.model.rpa.msg.AgentMessage;
import net.garrimex.data.model.rpa.msg.BotMessage;
import net.garrimex.data.model.rpa.msg.base.Message;
import net.garrimex.data.model.rpa.msg.bot.TaskTip;
import net.garrimex.ui.adapter.cs.BaseMsgAdapter;
import net.garrimex.utils.ResResolver;
import net.garrimex.utils.Styles;

public class AgentTaskTipAdapter extends BaseMsgAdapter {

    public AgentTaskTipAdapter(Context context, Fragment fragment) {
        super(context, fragment);
    }

    @Override
    public int getItemViewLayoutId() {
        return ResResolver.getLayoutId("garrimex_ada_msg_agent_task_tip");
    }

    @Override
    public boolean isForViewType(Message item, int position) {
        // The choice rests only on the type code, so a type-106 message of some other class still
        // reaches convert and takes its null-tip branch.
        return item.getMsgType() == 106;
    }

    @Override
    public void convert(final ViewHolder holder, final Message item, int position) {
        // The base binding runs first so the shared row parts are set even when the tip branch
        // returns early.
        super.convert(holder, item, position);

        // Only AgentMessage and BotMessage carry a task tip. For any other type, or a null tip,
        // the row's tip text and click listener are cleared and binding stops here.
        final TaskTip taskTip = resolveTaskTip(item);
        if (taskTip == null) {
            ((TextView) holder.getView(getViewId("garrimex_tv_task_tip"))).setText("");
            ((TextView) holder.getView(getViewId("garrimex_tv_learn_more"))).setOnClickListener(null);
            return;
        }

        final LinearLayout containerView = holder.getView(getViewId("garrimex_agent_faq_container"));
        containerView.setBackground(getAdminBackgroundDrawable(isCurrentRtl, false));

        TextView tvTaskTip = holder.getView(getViewId("garrimex_tv_task_tip"));
        // The shown text is the message content, not a field of the tip, drawn in the theme's tip
        // color at 0.8 alpha.
        Styles.reRenderTextView(tvTaskTip, item.getContent(), Styles.getColorWithAlpha(ThemeColors.TaskTipColors.textColor, 0.8));

        TextView tvLearnMore = holder.getView(getViewId("garrimex_tv_learn_more"));
        Styles.reRenderTextView(tvLearnMore, ResResolver.getString("garrimex_view_details"), Color.parseColor(ThemeColors.TaskTipColors.linkColor));
        // Holders are reused, so the listener is replaced on every bind; it captures this row's
        // tip, so a recycled row never opens an earlier row's task.
        tvLearnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putString("task_code", taskTip.getTaskId());
                EventBus.getDefault().post(new PageHoppingEvent(PageHoppingEvent.TASK_DETAIL, args));
            }
        });
    }

    /**
     * A tip getter on the message may itself return null, and convert treats that the same as an
     * unsupported message class.
     */
    private static TaskTip resolveTaskTip(Message item) {
        if (item instanceof AgentMessage) {
            return ((AgentMessage) item).getTaskTip();
        }

        if (item instanceof BotMessage) {
            return ((BotMessage) item).getTaskTip();
        }

        return null;
    }
}
