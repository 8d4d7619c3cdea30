/*
 * Builds a two-delegate list adapter over Message rows: ReplyEvaluationAdapter first, then an
 * anonymous BaseMsgAdapter that fills the reply layout. The text row reads the reply out of the
 * message's JSON content. It shows a status label only for status 3, and a tap on that label
 * becomes onRetrySendingMessage on the wrapper the page set. update(Message) puts one message at
 * the top, while update(List) replaces the whole list.
 */
package net.garrimex.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

import net.garrimex.core.net.json.JsonHelper;
import net.garrimex.core.ui.adapter.MultiItemTypeAdapter;
import net.garrimex.core.ui.adapter.ViewHolder;
import net.garrimex.data.model.rpa.msg.base.Message;
import net.garrimex.ui.adapter.cs.BaseMsgAdapter;
import net.garrimex.ui.adapter.task.ReplyEvaluationAdapter;
import net.garrimex.ui.adapter.wrapper.OnAdapterEventWrapper;
import net.garrimex.utils.ResResolver;

/**
 * A ticket's replies, newest first (the page lays them out reversed): ratings through
 * ReplyEvaluationAdapter, every other reply as its text; a failed reply of the user's is tapped to
 * send it again.
 */
public class TaskReplyListAdapter extends MultiItemTypeAdapter<Message> {
    /**
     * Null until the page calls setOnAdapterEventWrapper; retry taps are ignored while it is null.
     */
    private OnAdapterEventWrapper onAdapterEventWrapper;

    public TaskReplyListAdapter(Context context, Fragment fragment) {
        super(context);
        addItemViewDelegate(new ReplyEvaluationAdapter(context, fragment));
        addItemViewDelegate(new BaseMsgAdapter(context, fragment) {
            @Override
            public int getItemViewLayoutId() {
                return ResResolver.getLayoutId("garrimex_ada_task_reply");
            }

            @Override
            public boolean isForViewType(Message msg, int position) {
                // Accepts every message; it does not check the message's type.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, final Message msg, int position) {
                super.convert(holder, msg, position);
                // The content is TaskReplyDraft's display JSON: {"content":{"reply":..,"attachments":[..]}}.
                TextView content = holder.getView(ResResolver.getViewId("garrimex_tv_reply"));
                content.setText(JsonHelper.optString(JsonHelper.getJsonObject(JsonHelper.getJsonObject(msg.getContent()), "content"), "reply"));
                TextView status = holder.getView(ResResolver.getViewId("garrimex_tv_reply_status"));
                // Status 3 is the one the chat page toasts as a failed send; any other status
                // hides the retry label.
                status.setVisibility(msg.getMsgStatus() == 3 ? View.VISIBLE : View.GONE);
                status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is looked up at tap time, not taken from the bound
                        // position, because update(Message) inserts at index 0 and shifts every
                        // row. A result of -1 means the message has left the list, and the tap
                        // does nothing.
                        int at = mDatas.indexOf(msg);
                        if (at >= 0 && onAdapterEventWrapper != null) {
                            onAdapterEventWrapper.onRetrySendingMessage(at, msg);
                        }
                    }
                });
            }
        });
    }

    public void setOnAdapterEventWrapper(OnAdapterEventWrapper wrapper) {
        this.onAdapterEventWrapper = wrapper;
    }

    /** Adds one new message as the newest. */
    public void update(Message message) {
        mDatas.add(0, message);
        // Only the new first row is announced, so the rows below move down by one and the whole
        // list is not rebound.
        notifyItemInserted(0);
    }

    public void update(List<Message> messages) {
        setDataList(messages);
    }
}
