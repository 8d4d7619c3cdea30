package app.task;

import com.obnotro.livchat.module.like.BaseLikeShipFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.anchor.AnchorProfile;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * A like list's next page (kind 8, RelatedAnchorsCallback): emits the page's anchors whose jid the
 * list does not show yet, which the fragment then appends. The shown jids are read when the task
 * is made (on the main thread); the page is filtered where it is subscribed.
 */
public final class AnchorListTask implements ObservableOnSubscribe<List<AnchorProfile>> {
    public final BaseLikeShipFragment fragment;
    public final List<AnchorProfile> anchors;
    public final int kind;
    private final HashSet<String> shownJids = new HashSet<>();

    public AnchorListTask(BaseLikeShipFragment fragment, List<AnchorProfile> anchors, int kind, boolean unused) {
        this.fragment = fragment;
        this.anchors = anchors;
        this.kind = kind;
        if (fragment.binding != null && fragment.binding.recyclerView.getAdapter() != null) {
            for (Object item : fragment.binding.recyclerView.getAdapter().data) {
                if (item instanceof AnchorProfile) {
                    shownJids.add(((AnchorProfile) item).jid);
                }
            }
        }
    }

    @Override
    public void subscribe(ObservableEmitter<List<AnchorProfile>> emitter) {
        List<AnchorProfile> page = new ArrayList<>();
        for (AnchorProfile anchor : anchors) {
            if (!shownJids.contains(anchor.jid)) {
                page.add(anchor);
            }
        }
        emitter.onNext(page);
        emitter.onComplete();
    }
}
