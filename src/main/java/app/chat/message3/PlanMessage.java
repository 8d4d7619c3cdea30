/*
 * Chat message carrying a protocol plan configuration and a label, both fixed at construction and
 * never reassigned.
 */
package app.chat.message3;

import com.obnotro.livchat.protocol.nano.VCProto;

import app.chat.message.ChatMessage;

public final class PlanMessage extends ChatMessage
{
    public final VCProto.PlanMsgConfig config;

    public final String label;

    public PlanMessage(final VCProto.PlanMsgConfig config, final String label) {
        this.config = config;
        this.label = label;
    }
}
