package net.garrimex.ui.cs.bottom;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import net.garrimex.core.util.bus.event.EventCenter;
import net.garrimex.ui.cs.IServiceEventListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** A view of the help centre's bottom bar: hears the module's bus events while shown, reports to its listener. */
public abstract class BottomBaseView extends LinearLayout {
    protected IServiceEventListener mListener;
    /** The page's settings for this bar (e.g. "bottom_during_procedure", "bottom_ticket_finished"). */
    protected Bundle bundle;

    public BottomBaseView(Context context) {
        this(context, null, 0);
    }

    public BottomBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComing(EventCenter eventCenter) {
    }
}
