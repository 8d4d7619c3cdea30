/*
 * Plain holder for the ongoing chat built by HelpCenterHomeEntity.parseDataJson. It has no logic
 * of its own, and every field keeps whatever that parser set.
 */
package net.garrimex.data.model.helpcenter;

public class HelpCenterOngoingChat {

    private String lastMessage;
    private long messageTime;
    /**
     * The parser sets this to 2 when customerType is 2 and to 1 in every other case.
     */
    private int senderType;
    private String ticketId;
    private boolean hasUnread;

    public String getLastMessage() {
        return lastMessage;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public int getSenderType() {
        return senderType;
    }

    public String getTicketId() {
        return ticketId;
    }

    public boolean isHasUnread() {
        return hasUnread;
    }

    public void setHasUnread(boolean hasUnread) {
        this.hasUnread = hasUnread;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }

    public void setSenderType(int senderType) {
        this.senderType = senderType;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }
}
