/*
 * A frame layout that inflates the send-state layout and shows at most one indicator for a chat
 * message. A progress bar shows while sending, the first image shows after a failed send, and the
 * second image shows after a successful send of a sensitive TranslatableMessage.
 * updateMessageState stores the message and adapter that onClick later passes to
 * onSendFailedClick, so it must run before clicks do anything.
 */
package com.obnotro.livchat.module.chat.content.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.R;

import app.chat.message.ChatMessage;
import app.chat.message.SendStatus;
import app.chat.message2.TranslatableMessage;
import app.databinding.ImageProgressBinding;

import chat.thread.ChatAdapter;

import sensitive.SensitiveInfo;

public class SendStateView extends FrameLayout implements View.OnClickListener {
    private ChatMessage messageModel;
    /**
     * Null until updateMessageState runs, and onClick ignores clicks while it is null.
     */
    private ChatAdapter onItemClickListener;
    private ImageProgressBinding viewSendStateBinding;

    @Override
    public void onClick(View view) {
        // Only a view with id send_failed forwards the click, and init registers this listener on
        // firstImage alone.
        if (view.getId() == R.id.send_failed) {
            ChatAdapter chatAdapter = this.onItemClickListener;
            if (chatAdapter != null) {
                chatAdapter.onSendFailedClick(this.messageModel);
            }
        }
    }

    public SendStateView(Context context) {
        super(context);
        init();
    }

    public SendStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SendStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Passing this view with attachToParent true adds the inflated layout as a child of this
        // frame.
        this.viewSendStateBinding = (ImageProgressBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_send_state, this, true);
        this.viewSendStateBinding.firstImage.setOnClickListener(this);
    }

    public void updateMessageState(ChatMessage messageModel2, ChatAdapter onItemClickListener2) {
        this.messageModel = messageModel2;
        this.onItemClickListener = onItemClickListener2;
        // A status other than the three handled below leaves every indicator as the previous call
        // set it.
        SendStatus status = messageModel2.sendStatus;
        if (status == SendStatus.Sending) {
            this.viewSendStateBinding.progressBar.setVisibility(VISIBLE);
            this.viewSendStateBinding.firstImage.setVisibility(GONE);
            this.viewSendStateBinding.secondImage.setVisibility(GONE);
        } else if (status == SendStatus.SendFailed) {
            this.viewSendStateBinding.progressBar.setVisibility(GONE);
            this.viewSendStateBinding.firstImage.setVisibility(VISIBLE);
            this.viewSendStateBinding.secondImage.setVisibility(GONE);
        } else if (status == SendStatus.SendSuccess) {
            // For example, a sent TranslatableMessage whose sensitiveInfo.isSensitive() is true
            // shows only secondImage. A null sensitiveInfo or a message of another type hides all
            // three indicators.
            boolean isShowSecondImage = false;
            if (messageModel2 instanceof TranslatableMessage) {
                SensitiveInfo sensitiveInfo = ((TranslatableMessage) messageModel2).sensitiveInfo;
                if (sensitiveInfo != null && sensitiveInfo.isSensitive()) {
                    isShowSecondImage = true;
                }
            }
            if (isShowSecondImage) {
                this.viewSendStateBinding.progressBar.setVisibility(GONE);
                this.viewSendStateBinding.firstImage.setVisibility(GONE);
                this.viewSendStateBinding.secondImage.setVisibility(VISIBLE);
                return;
            }
            this.viewSendStateBinding.progressBar.setVisibility(GONE);
            this.viewSendStateBinding.firstImage.setVisibility(GONE);
            this.viewSendStateBinding.secondImage.setVisibility(GONE);
        }
    }
}
