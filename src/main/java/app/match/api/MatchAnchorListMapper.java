/*
 * Converts a MatchAnchorListResponse into a MatchAnchorListResult inside a single-item Observable,
 * for the loader's flatMap. Anchors whose jid ApiHelper reports as blocked are left out.
 */
package app.match.api;

import com.obnotro.livchat.module.api.ApiHelper;
import com.obnotro.livchat.protocol.nano.VCProto;

import app.functional.ObjFunction;
import io.reactivex.Observable;

import java.util.ArrayList;

public final class MatchAnchorListMapper implements ObjFunction {
    public MatchAnchorListMapper() {
    }

    @Override
    public final Object apply(Object o) {
        VCProto.MatchAnchorListResponse response = (VCProto.MatchAnchorListResponse) o;
        MatchAnchorListResult result = new MatchAnchorListResult();
        ArrayList<VCProto.MatchAnchorItem> anchorList = new ArrayList<>();
        // Only status 1 with a non-empty array fills the list. Otherwise the list stays empty, but
        // the server status is still copied so callers can tell the cases apart.
        if (response.status == 1 && response.anchorInfo.length > 0) {
            for (VCProto.MatchAnchorItem anchor : response.anchorInfo) {
                if (!ApiHelper.isBlocked(anchor.jid)) {
                    anchorList.add(anchor);
                }
            }
        }
        result.status = response.status;
        result.anchors = anchorList;
        return Observable.just(result);
    }
}
