package com.obnotro.livchat.module.live.fragment;

import app.anchor.AnchorProfile;
import app.functional.ObjFunction;

import com.obnotro.livchat.protocol.nano.VCProto;

// Maps a profile response to an AnchorProfile, or a bare profile for the jid when no info came back.
public final class AnchorInfoMapper implements ObjFunction {
    public final String jid;

    public AnchorInfoMapper(String jid) {
        this.jid = jid;
    }

    @Override
    public Object apply(Object obj) {
        VCProto.AnchorInfo anchorInfo = ((VCProto.AnchorProfileResponse) obj).anchorInfo;
        // A response without anchorInfo still yields a profile holding only this jid, so apply
        // never returns null.
        if (anchorInfo != null) {
            return AnchorProfile.fromAnchorInfo(anchorInfo);
        }
        return new AnchorProfile(this.jid);
    }
}
