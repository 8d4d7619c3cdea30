package net.garrimex.ui.cs.bottom;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import net.garrimex.core.util.bus.event.EventCenter;
import net.garrimex.data.event.HideAttachmentMenuEvent;
import net.garrimex.data.model.rpa.step.RPAStep;
import net.garrimex.ui.cs.IServiceEventListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** A view of the help centre's bottom bar: hears the module's bus events while shown, reports to its listener. */
public abstract class BottomBaseView extends LinearLayout {
    protected IServiceEventListener mListener;
    /** The page's settings for this bar (e.g. "bottom_during_procedure", "bottom_ticket_finished"). */
    protected Bundle bundle;
    /** The bot's step this bar answers, if any. */
    protected RPAStep mStep;

    public BottomBaseView(Context context) {
        this(context, null, 0);
    }

    public BottomBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The page hands the bar its settings, the step it answers and who hears it. */
    public void setBottomViewEventListener(Bundle bundle, RPAStep step, IServiceEventListener listener) {
        this.bundle = bundle;
        this.mStep = step;
        this.mListener = listener;
    }

    /** A tap in the bar closes an open attachment menu of the page's other bars first. */
    public void onClick(View view) {
        EventBus.getDefault().post(new HideAttachmentMenuEvent());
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
