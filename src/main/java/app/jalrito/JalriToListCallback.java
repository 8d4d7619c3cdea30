/*
 * Handles the greeting-list response. On success it records the requested type id as the cache's
 * language, stores the returned greet array in JalriToCache, and then, if a picker was supplied,
 * asks it to pick a random greeting from that same array. A failure is only logged and leaves the
 * cache as it was.
 */
package app.jalrito;

import com.obnotro.livchat.module.api.ApiCallback;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.AppUtils;

public final class JalriToListCallback implements ApiCallback {
    public final JalriToCache holder;
    public final String typeId;
    public final JalriToPicker listener;

    public JalriToListCallback(JalriToCache holder, String typeId, JalriToPicker listener) {
        this.holder = holder;
        this.typeId = typeId;
        this.listener = listener;
    }

    public final void onFail(String str) {
        AppUtils.formatLogMessage("error reason = " + str);
    }

    public final void onSuccess(Object obj) {
        VCProto.MsgJalriToListResponse msgJalriToListResponse = (VCProto.MsgJalriToListResponse) obj;
        this.holder.cachedLanguage = this.typeId;
        JalriToCache jalriToCache = this.holder;
        VCProto.MsgJalriToInfo[] msgJalriToInfoArr = msgJalriToListResponse.msgGreetInfo;
        jalriToCache.greets = msgJalriToInfoArr;
        JalriToPicker jalriToPicker = this.listener;
        // A null listener means the call only refreshes the cache.
        if (jalriToPicker != null) {
            jalriToPicker.pickRandomGreet(msgJalriToInfoArr);
        }
    }
}
