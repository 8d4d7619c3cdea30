/*
 * A frame layout holding the translation-state layout. Its progress bar is visible only while the
 * given state is Translating, and it is GONE for every other value, null included.
 */
package com.obnotro.livchat.module.chat.content.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.R;

import app.chat.message2.TranslateState;
import app.databinding.LoadingProgressBinding;

public class TranslationStateView extends FrameLayout {
    private LoadingProgressBinding viewSendStateBinding;

    public TranslationStateView(Context context) {
        super(context);
        init();
    }

    public TranslationStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TranslationStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Inflates the layout as a child of this frame and keeps the binding so updateMessageState
        // can toggle its progress bar.
        this.viewSendStateBinding = (LoadingProgressBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_translation_state, this, true);
    }

    public void updateMessageState(TranslateState state) {
        // A null state fails this reference comparison and falls to the hidden branch without
        // throwing.
        if (state == TranslateState.Translating) {
            this.viewSendStateBinding.progressBar.setVisibility(VISIBLE);
        } else {
            this.viewSendStateBinding.progressBar.setVisibility(GONE);
        }
    }
}
