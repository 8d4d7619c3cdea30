/*
 * A translatable message with sender fields and optional sensitive-info masking. getTitle returns
 * text, or the masked text when sensitiveInfo says it is masked. getFormattedText returns null for
 * received text and otherwise the target language stripped of "-" and "_".
 */
package app.chat.message2;

import android.text.TextUtils;

import app.chat.message.MessageType;
import sensitive.SensitiveInfo;
import com.obnotro.livchat.support.mvvm.utility.TextHelper;

public class TranslatableMessage extends TranslatableMessageBase {
    // Read by the message rows.
    public String senderType;
    public String senderJid;

    // The values MessageMapper reads from the stored message.
    public String textAction;
    public String textJid;

    public String originalText = null;
    public String originalTitle = null;
    public SensitiveInfo sensitiveInfo;


    @Override
    public String getTitle() {
        String result = text;

        // The title field is never read here, so a masked or plain text is always returned.
        if (sensitiveInfo != null && sensitiveInfo.isMasked()) {
            result = sensitiveInfo.maskedText;
        }

        return result;
    }

    @Override
    public final String getFormattedText() {
        if (messageType == MessageType.ReceivedText) {
            return null;
        }

        String text = this.targetLanguage;

        if (!TextUtils.isEmpty(text)) {
            // If removeAll throws, the exception is swallowed and the unmodified targetLanguage is
            // returned.
            try {
                text = TextHelper.removeAll(TextHelper.removeAll(text, "-"), "_");
            } catch (Exception ignore) {
            }
        }

        return text;
    }
}
