package com.obnotro.livchat.module.chat.content;

import app.chat.message2.SystemMessage;
import app.chat.message2.TranslatableMessage;

import app.chat.message.ChatMessage;

import com.obnotro.livchat.module.dialog.ReportDialog;

import stream.StreamUtils;

/**
 * Opens the report dialog against the fragment's targetJid. Kind 0 needs a TranslatableMessage and
 * shows its text as the subtitle. Any other kind needs a SystemMessage and passes its picture URL as
 * headerImageUrl.
 */
public final class ReportAction extends StreamUtils {
    public final int kind;
    public final AbsMessageFragment fragment;
    public final ChatMessage model;

    public ReportAction(AbsMessageFragment fragment, ChatMessage model, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.model = model;
    }

    public final void showReport() {
        switch (this.kind) {
            case 0: {
                // A model of another type throws a ClassCastException on this cast.
                String text = ((TranslatableMessage) this.model).text;
                AbsMessageFragment fragment2 = this.fragment;
                ReportDialog newInstance = ReportDialog.newInstance(fragment2.targetJid, "message");
                newInstance.subtitleText = text;
                newInstance.show(fragment2.getFragmentManager(), "ReportFragment");
                return;
            }
            default: {
                String str = ((SystemMessage) this.model).imageUrl;
                AbsMessageFragment fragment2 = this.fragment;
                ReportDialog newInstance = ReportDialog.newInstance(fragment2.targetJid, "message");
                newInstance.headerImageUrl = str;
                newInstance.show(fragment2.getFragmentManager(), "ReportFragment");
                return;
            }
        }
    }
}
