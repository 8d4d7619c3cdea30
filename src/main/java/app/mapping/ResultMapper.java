package app.mapping;

import app.anchor.AnchorProfile;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.User;
import com.obnotro.livchat.module.like.LikeManager;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Steps of a chat event's follow-up, told apart by kind. Kind 4 (MessageConsumer, a match-relation
 * message saying the anchor matched or liked the user): apply turns the anchor's jid into its
 * profile with the stored user (off the main thread); accept then records the like back, as a
 * swipe answered with a like back does (SwipeApiCallback): the like lists and the chat bar show
 * the anchor as liked, and the "likes me" list is marked new.
 */
public final class ResultMapper implements Function<Object, Object>, Consumer<Object> {

    public final int kind;

    public ResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object jid) {
        AnchorProfile profile = new AnchorProfile((String) jid);
        profile.user = DaoCore.fetchEntityWithEntityID(User.class, (String) jid);
        return profile;
    }

    @Override
    public void accept(Object profile) {
        LikeManager.getInstance().onLikedBack((AnchorProfile) profile);
        LikeManager.getInstance().setHasNewLikeMe(true);
    }
}
