/*
 * Takes a main-info response and passes its sensitive-word data to
 * WordFilterUtils.prefetchWordFilter, or null when the response itself is null.
 */
package app.account;

import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.ResultCallback;
import com.obnotro.livchat.utility.WordFilterUtils;

public final class SensitiveInfoConsumer implements ResultCallback {
    @Override
    public final void onResult(Object obj) {
        VCProto.MainInfoResponse response = (VCProto.MainInfoResponse) obj;
        WordFilterUtils.prefetchWordFilter(response == null ? null : response.sensitiveInfo);
    }
}
