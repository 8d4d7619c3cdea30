package emoji;

import com.obnotro.livchat.module.live.MaterialUtils;

import io.reactivex.functions.Function;

/**
 * Turns the main info's material categories, already held by the account, into the sticker panel's
 * emoji category groups.
 */
public final class ResultMapper implements Function<Object, Object> {

    @Override
    public Object apply(Object materialCategories) {
        return MaterialUtils.loadEmojiCategories();
    }
}
