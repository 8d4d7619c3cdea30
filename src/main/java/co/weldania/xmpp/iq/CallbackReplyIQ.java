/*
 * Builds the outgoing callback reply: the caller supplies the element name and namespace and fills
 * in target, jid, reply and, optionally, reason.
 */
package co.weldania.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;

/**
 * This user's answer to a CallbackIQ: reply 1 accepts, 0 refuses with a reason.
 */
public class CallbackReplyIQ extends IQ {
    private String target;
    private String jid;
    private int reply;
    private String reason;

    public CallbackReplyIQ(String element, String namespace) {
        super(element, namespace);
        // The type is fixed to set in the constructor, so every reply built here goes out as a set
        // IQ.
        setType(Type.set);
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setReply(int reply) {
        this.reply = reply;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.attribute("action", "callback-reply");
        xml.optAttribute("target", target);
        xml.optAttribute("jid", jid);
        // reply is always written, so a reply that was never set goes out as 0, the refusing
        // value.
        xml.attribute("reply", reply);
        xml.optAttribute("reason", reason);
        xml.setEmptyElement();
        return xml;
    }
}
