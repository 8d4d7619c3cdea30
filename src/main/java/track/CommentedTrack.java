package track;

import java.util.List;

import com.obnotro.livchat.module.chat.content.AbsMessageFragment;

/**
 * A load-more page that MessageLoadCallback hands on 400 ms late: it goes in above the messages the
 * chat screen shows (AbsMessageFragment.showOlderPage). kind and flag are kept as the caller passes
 * them (15, false).
 */
public final class CommentedTrack implements Runnable {
    public final AbsMessageFragment fragment;
    public final List page;
    public final int kind;
    public final boolean flag;

    public CommentedTrack(AbsMessageFragment fragment, List page, int kind, boolean flag) {
        this.fragment = fragment;
        this.page = page;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        fragment.showOlderPage(page);
    }
}
