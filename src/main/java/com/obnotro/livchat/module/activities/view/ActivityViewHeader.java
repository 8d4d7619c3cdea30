/*
 * A chat header variant in which a click on the icon view goes to a back listener that the host
 * sets.
 */
package com.obnotro.livchat.module.activities.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.obnotro.livchat.module.chat.header.MessageChatHeader;

public class ActivityViewHeader extends MessageChatHeader {
    private View.OnClickListener backClickListener;

    public ActivityViewHeader(Context context) {
        super(context);
    }

    public ActivityViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivityViewHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only clicks on the icon are handled. setOnBackPressedListener must be called before the icon
     * is clicked, since the listener is called without a null check.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == mChatHeaderBinding.icon.getId()) {
            backClickListener.onClick(v);
        }
    }

    public void setOnBackPressedListener(View.OnClickListener listener) {
        this.backClickListener = listener;
    }
}
