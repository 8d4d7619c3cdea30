/*
 * Carries an anchor's user record, JID and video-chat price; fromAnchorInfo fills it from a
 * protocol AnchorInfo, mapping the vCard through AnchorMapper.
 */
package app.anchor;

import co.weldania.core.dao.User;

import com.obnotro.livchat.protocol.nano.VCProto;

public final class AnchorProfile
{
    public User user;
    public String jid;
    public long timestamp;
    public int videoChatPrice;
    public int charms;
    public AnchorProfile(String entityId) {
        // The entity-ID constructor starts the price at -1, whereas the no-argument constructor
        // leaves it at 0.
        this.videoChatPrice = -1;
        this.user = null;
        this.jid = entityId;
    }
    public static AnchorProfile fromAnchorInfo(VCProto.AnchorInfo anchorInfo){
        int status = anchorInfo.status;
        AnchorUser anchorUser = AnchorMapper.toAnchorUser(anchorInfo.vcard, anchorInfo.jid);
        AnchorProfile profile = new AnchorProfile(anchorInfo.jid);
        profile.user = anchorUser;
        profile.videoChatPrice = anchorInfo.videoChatPrice;
        return profile;
    }
    public AnchorProfile() {
    }
}
