/*
 * Helpers that check user ids against ApiHelper's block list: one warns with a toast when a single
 * id is blocked, the other filters a list of anchors in place.
 */
package com.obnotro.livchat.module.dialog;

import android.text.TextUtils;
import android.widget.Toast;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiHelper;
import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class BlockUtils {
    /**
     * Returns true, after a short toast, only for a non-empty blocked id; a null or empty id
     * returns false without a lookup.
     */
    public static boolean showIfBlocked(String jid) {
        if (!TextUtils.isEmpty(jid) && ApiHelper.isBlocked(jid)) {
            Toast.makeText(App.instance, R.string.already_blocked, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    public static void removeBlocked(ArrayList<VCProto.AnchorInfo> anchorList) {
        Iterator<VCProto.AnchorInfo> iterator = anchorList.iterator();
        while (iterator.hasNext()) {
            String jid = iterator.next().jid;
            // Unlike showIfBlocked, an empty id here counts as removable, so anchors with no id
            // are dropped too.
            if (TextUtils.isEmpty(jid) || ApiHelper.isBlocked(jid)) {
                try {
                    // Removing through the iterator keeps the loop valid while the list shrinks.
                    iterator.remove();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
