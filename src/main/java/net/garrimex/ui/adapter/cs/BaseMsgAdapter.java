package net.garrimex.ui.adapter.cs;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

import net.garrimex.core.ui.adapter.ItemViewDelegate;
import net.garrimex.core.ui.adapter.ViewHolder;
import net.garrimex.data.model.rpa.msg.base.Message;
import net.garrimex.utils.DateFormatUtil;
import net.garrimex.utils.ResResolver;

/** Draws one kind of message row; binds the views every message row shares (its time). */
public abstract class BaseMsgAdapter implements ItemViewDelegate<Message> {
    protected final Context mContext;
    protected final Fragment mFragment;

    public BaseMsgAdapter(Context context) {
        this(context, null);
    }

    public BaseMsgAdapter(Context context, Fragment fragment) {
        this.mContext = context;
        this.mFragment = fragment;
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
