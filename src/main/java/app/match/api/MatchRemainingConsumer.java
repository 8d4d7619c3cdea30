/*
 * Success handler for MatchSwipeCountLoader. Status 1 delivers the remaining swipe count as a
 * SUCCESS result; any other status delivers ApiResult.error("", 0) instead.
 */
package app.match.api;

import com.obnotro.livchat.protocol.nano.VCProto;

import api.ApiResult;
import api.ApiResultStatus;
import app.functional.JsonConsumer;

public final class MatchRemainingConsumer implements JsonConsumer {
    public final MatchSwipeCountLoader owner;

    public MatchRemainingConsumer(MatchSwipeCountLoader loader) {
        this.owner = loader;
    }

    @Override
    public final void accept(Object o) {
        VCProto.QueryMatchRemainingResponse response = (VCProto.QueryMatchRemainingResponse) o;
        if (response.status == 1) {
            Integer remaining = response.remaining;
            this.owner.deliver(new ApiResult(ApiResultStatus.SUCCESS, remaining, null));
            return;
        }
        this.owner.deliver(ApiResult.error("", 0));
    }
}
