package model;

/**
 * An anchor as the anchor list service reports it: JID and status.
 */
public class AnchorInfo {
    public String jid;
    public AnchorStatus status;
}
