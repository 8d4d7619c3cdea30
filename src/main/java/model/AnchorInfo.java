package model;

/**
 * An anchor as the anchor list service reports it: JID, name and status.
 */
public class AnchorInfo {
    public String jid;
    public String name;
    public AnchorStatus status;
}
