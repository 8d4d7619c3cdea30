/*
 * Runs as a response callback bound to one CloudAnchorsDialog. It walks that dialog's adapter
 * items, pairs each AnchorProfile with the account entries by jid, changes the profiles in place,
 * and asks the adapter to redraw once after the whole pass.
 */
package com.obnotro.livchat.module.live.fragment;

import android.text.TextUtils;

import app.anchor.AnchorProfile;
import app.functional.JsonConsumer;

import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.List;

// Copies charms and video chat price from the account response onto the matching anchor items.
public final class AccountInfoUpdater implements JsonConsumer {
    public final CloudAnchorsDialog dialog;

    public AccountInfoUpdater(CloudAnchorsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(Object obj) {
        VCProto.AccountInfo[] accountInfos;
        VCProto.AccountServiceResponse response = (VCProto.AccountServiceResponse) obj;
        // The cast comes before the null check, so a response of another type throws
        // ClassCastException. A null response, a status other than 1, or a missing or empty
        // accountInfo array leaves the list untouched.
        if (response != null && response.status == 1 && (accountInfos = response.accountInfo) != null && accountInfos.length > 0) {
            List currentJids = this.dialog.cloudAnchorAdapter.items;
            if (!currentJids.isEmpty()) {
                for (Object currentJid : currentJids) {
                    if (currentJid instanceof AnchorProfile) {
                        AnchorProfile anchorProfile = (AnchorProfile) currentJid;
                        for (VCProto.AccountInfo accountInfo : accountInfos) {
                            // TextUtils.equals treats two null jids as equal. Entries without
                            // anchorAccount are skipped, and when several entries share a jid, the
                            // last one wins.
                            if (accountInfo.anchorAccount != null && TextUtils.equals(anchorProfile.jid, accountInfo.jid)) {
                                VCProto.AnchorAccount anchorAccount = accountInfo.anchorAccount;
                                anchorProfile.charms = anchorAccount.charms;
                                anchorProfile.videoChatPrice = anchorAccount.videoChatPrice;
                            }
                        }
                    }
                }
                this.dialog.cloudAnchorAdapter.notifyDataSetChanged();
            }
        }
    }
}
