/*
 * Success handler for MatchInfoLoader. It wraps the response's matchingNumber in a SUCCESS
 * ApiResult and hands it to the owner's deliver, without checking any status field.
 */
package app.match.api;

import com.obnotro.livchat.protocol.nano.VCProto;

import api.ApiResult;
import api.ApiResultStatus;
import app.functional.JsonConsumer;

public final class MatchInfoConsumer implements JsonConsumer {
    public final MatchInfoLoader owner;

    public MatchInfoConsumer(MatchInfoLoader loader) {
        this.owner = loader;
    }

    @Override
    public final void accept(Object o) {
        Integer count = ((VCProto.MatchInfoResponse) o).matchingNumber;
        ApiResult result = new ApiResult(ApiResultStatus.SUCCESS, count, null);
        this.owner.deliver(result);
    }
}
