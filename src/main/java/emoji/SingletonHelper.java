package emoji;

import com.obnotro.livchat.module.live.MaterialUtils;

import app.shop.item.MaterialCategoryGroup;

import java.util.ArrayList;

/**
 * The one source of the sticker panel's categories (EmojisView makes it once): the emoji material
 * categories of the stored main info, each with its sticker items.
 */
public final class SingletonHelper {
    public static SingletonHelper instance;

    public ArrayList<MaterialCategoryGroup> loadCategories() {
        return MaterialUtils.loadEmojiCategories();
    }
}
