/*
 * Abstract data-binding holder for the chat screen that collects its header, footer, message list,
 * emoji and sticker panels, voice recorder and send controls as final fields. Unlike most holders
 * here it passes 1 as the base class's count of observed local fields. The sticker panel is held
 * as another binding, a ShadowCardBinding, not as a view, so its own views are reached through
 * that object.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnotro.livchat.module.chat.content.MessageChatRecycleView;
import com.obnotro.livchat.module.chat.footer.MessageChatFooter;
import com.obnotro.livchat.module.chat.footer.sticker.EmojisView;
import com.obnotro.livchat.module.chat.header.MessageChatHeader;
import com.obnotro.livchat.ui.widgets.recorder.RecorderView;
import com.ytjojo.shadowlayout.ShadowLayout;

public abstract class ChatActivityBinding extends androidx.databinding.ViewDataBinding {

    public final MessageChatFooter footer;
    public final MessageChatHeader header;
    public final EmojisView emojisView;
    public final ConstraintLayout inputContainer;
    public final ConstraintLayout contentContainer;
    public final FrameLayout overlayFrame;
    public final ShadowCardBinding stickerPanel;
    public final ImageView voiceButton;
    public final RecorderView recorderView;
    public final MessageChatRecycleView messageList;
    public final ConstraintLayout bottomPanel;
    public final ConstraintLayout emojiPanel;
    public final TextView sendText;
    public final ShadowLayout sendShadow;
    public final ShadowLayout recordShadow;
    public final ImageView moreButton;

    /**
     * Each parameter is copied to the field of the same name with no checks, so a null argument
     * leaves that field null. Arguments must follow this exact order: several share a type, such
     * as the four ConstraintLayouts and two ShadowLayouts, so a swap would still compile but wire
     * the wrong view.
     */
    public ChatActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, MessageChatFooter footer, MessageChatHeader header, EmojisView emojisView, ConstraintLayout inputContainer, ConstraintLayout contentContainer, FrameLayout overlayFrame, ShadowCardBinding stickerPanel, ImageView voiceButton, RecorderView recorderView, MessageChatRecycleView messageList, ConstraintLayout bottomPanel, ConstraintLayout emojiPanel, TextView sendText, ShadowLayout sendShadow, ShadowLayout recordShadow, ImageView moreButton) {
        // The 1 sets how many observed local fields the base class tracks for this binding.
        super(bindingComponent, root, 1);
        this.footer = footer;
        this.header = header;
        this.emojisView = emojisView;
        this.inputContainer = inputContainer;
        this.contentContainer = contentContainer;
        this.overlayFrame = overlayFrame;
        this.stickerPanel = stickerPanel;
        this.voiceButton = voiceButton;
        this.recorderView = recorderView;
        this.messageList = messageList;
        this.bottomPanel = bottomPanel;
        this.emojiPanel = emojiPanel;
        this.sendText = sendText;
        this.sendShadow = sendShadow;
        this.recordShadow = recordShadow;
        this.moreButton = moreButton;
    }

}
