package net.garrimex.ui.adapter.cs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

import net.garrimex.common.ThemeColors;
import net.garrimex.core.ui.adapter.ItemViewDelegate;
import net.garrimex.core.ui.adapter.ViewHolder;
import net.garrimex.data.model.rpa.msg.base.FileMessage;
import net.garrimex.data.model.rpa.msg.base.Message;
import net.garrimex.ui.adapter.wrapper.OnAdapterEventWrapper;
import net.garrimex.utils.ClipboardUtil;
import net.garrimex.utils.DateFormatUtil;
import net.garrimex.utils.ResResolver;
import net.garrimex.utils.Styles;

/**
 * Draws one kind of message row; binds the views every message row shares (its time), and gives
 * the rows their bubbles (an agent's on the start side, the user's on the end side; the corner by
 * the sender is square) and the long press that copies a message.
 */
public abstract class BaseMsgAdapter implements ItemViewDelegate<Message> {
    protected final Context mContext;
    protected final Fragment mFragment;
    /** Whether the layout runs right to left (the bubbles' square corner follows it). */
    protected boolean isCurrentRtl;
    protected OnAdapterEventWrapper mOnAdapterEventWrapper;

    public BaseMsgAdapter(Context context) {
        this(context, null);
    }

    public BaseMsgAdapter(Context context, Fragment fragment) {
        this.mContext = context;
        this.mFragment = fragment;
        this.isCurrentRtl = context != null
                && context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public void setOnAdapterEventWrapper(OnAdapterEventWrapper wrapper) {
        this.mOnAdapterEventWrapper = wrapper;
    }

    public int getViewId(String name) {
        return ResResolver.getViewId(name);
    }

    public static int dip2px(Context context, float dp) {
        return Styles.dpToPx(context, dp);
    }

    /** Whether the message carries another one it quotes (it then sits in a plain tinted box). */
    public boolean isCarriedQuotedMessage(Message message) {
        return message instanceof FileMessage && !TextUtils.isEmpty(((FileMessage) message).getRefMsgId());
    }

    public Drawable getAdminBackgroundDrawable(boolean rtl, boolean quoted) {
        return bubble(Styles.getColorWithAlpha(ThemeColors.Colors.msgBackgroundColor, ThemeColors.Colors.msgBackgroundAlpha), rtl, false);
    }

    public Drawable getUserBackgroundDrawable(boolean rtl, boolean quoted) {
        return bubble(Styles.getColorWithAlpha(ThemeColors.Colors.highlightColor, quoted ? 0.6 : 0.15), rtl, true);
    }

    /** A rounded bubble whose corner at the sender's side (top start for agents, top end for the user) is square. */
    private Drawable bubble(int color, boolean rtl, boolean user) {
        float r = 12;
        boolean squareLeft = user == rtl;
        return Styles.getDrawableWithCorner(color, squareLeft ? 0 : r, squareLeft ? r : 0, r, r);
    }

    /** Long press on the row's container copies a quotable message's text. */
    public void setupContainerWithActionAndQuotation(ViewHolder holder, final Message msg) {
        holder.getConvertView().setOnLongClickListener(!msg.isQuotable() ? null : new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardUtil.copy(mContext, msg.getContent());
                return true;
            }
        });
    }

    @Override
    public void convert(ViewHolder holder, Message msg, int position) {
        TextView time = holder.getView(ResResolver.getViewId("garrimex_tv_time"));
        if (time != null) {
            time.setText(DateFormatUtil.dateFormat(msg.getTimestamp(), null));
        }
    }

    /** Whether the row shows the sender's picture. */
    public boolean isPortraitVisible() {
        return false;
    }

    @Override
    public void onDataSourceUpdated(List<Message> list) {
    }
}
