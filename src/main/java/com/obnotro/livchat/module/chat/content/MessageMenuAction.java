/*
 * A labelled message action whose execute branch is picked by kind, with a payload whose type must
 * match it. Kinds 0 and 1 call showReport on a ReportAction. Kind 2 reads a FragmentHolder and
 * opens a report dialog for the fragment's targetJid, subtitled with the voice message string. Any
 * other kind, including the 3 set by the label-only constructor, copies the payload as plain text
 * to the clipboard and shows a toast.
 */
package com.obnotro.livchat.module.chat.content;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.widget.Toast;

import app.chat.message.ChatMessage;
import app.message.action.MessageAction;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.dialog.ReportDialog;

import stream.StreamUtils;

import session.ChatSession;

public final class MessageMenuAction extends MessageAction {
    public final int kind;
    /**
     * The three-argument constructor accepts only a StreamUtils, so a String payload for the copy
     * branch must be assigned to this public field.
     */
    public Object payload;

    public MessageMenuAction(String label) {
        super(label);
        this.kind = 3;
    }

    @Override
    public final void execute(ChatSession messageEnv, ChatMessage chatMessage) {
        switch (this.kind) {
            case 0:
                ((ReportAction) this.payload).showReport();
                return;
            case 1:
                ((ReportAction) this.payload).showReport();
                return;
            case 2:
                FragmentHolder fragmentHolder = (FragmentHolder) this.payload;
                AbsMessageFragment fragment = fragmentHolder.fragment;
                String string = fragment.getString(R.string.voice_message);
                ReportDialog dialog = ReportDialog.newInstance(fragment.targetJid, "message");
                dialog.subtitleText = string;
                dialog.show(fragment.getFragmentManager(), "ReportFragment");
                return;
            default:
                try {
                    ClipboardManager clipboardManager = (ClipboardManager) App.instance.getSystemService("clipboard");
                    String text = (String) this.payload;
                    // A null payload copies an empty string instead of failing.
                    if (text == null) {
                        text = "";
                    }
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
                    Toast.makeText(App.instance, App.instance.getResources().getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
                    return;
                } catch (SecurityException unused) {
                    return;
                }
        }
    }

    /**
     * The payload must suit the kind: a ReportAction for 0 and 1, or a FragmentHolder for 2.
     */
    public MessageMenuAction(String label, StreamUtils payload, int kind) {
        super(label);
        this.kind = kind;
        this.payload = payload;
    }
}
