/*
 * Builds emoji sticker groups. loadEmojiCategories fetches the emoji categories and turns each
 * material into a MaterialItem through buildMaterialItem. It sorts each category's items by
 * priority, wraps them in one group per category, then sorts the groups by category id.
 */
package com.obnotro.livchat.module.live;

import android.text.TextUtils;

import com.obnotro.livchat.model.MaterialType;
import com.obnotro.livchat.protocol.nano.VCProto;

import app.shop.item.MaterialCategoryGroup;
import app.shop.item.MaterialItem;
import sticker.ImageFormat;
import download.StickerCache;
import sticker.StickerPaths;

import java.util.ArrayList;
import java.util.Collections;

public abstract class MaterialUtils {
    public static MaterialItem buildMaterialItem(VCProto.MaterialCategory mc, String dirPath, VCProto.Material material) {
        // The PNG path is built only when both the directory and the material name are non-empty;
        // otherwise item.name stays null. item.name holds that path and item.count holds the
        // priority.
        boolean packageEnabled = !TextUtils.isEmpty(dirPath);
        String materialName = material.name;
        boolean hasMaterialName = !TextUtils.isEmpty(materialName);
        String amount = null;
        if (packageEnabled && hasMaterialName) {
            amount = StickerPaths.resolve(StickerPaths.build(dirPath, materialName), ImageFormat.PNG);
        }
        int priority = material.priority;
        MaterialItem item = new MaterialItem();
        item.name = amount;
        item.selected = false;
        item.type = 2;
        item.position = 0;
        item.count = priority;
        item.material = material;

        return item;
    }

    public static ArrayList<MaterialCategoryGroup> loadEmojiCategories() {
        ArrayList<MaterialCategoryGroup> categories = new ArrayList<>();
        ArrayList<VCProto.MaterialCategory> data = LiveHelper.getMaterialCategories(MaterialType.EMOJI);
        if (!data.isEmpty()) {
            for (VCProto.MaterialCategory mc : data) {
                ArrayList<MaterialItem> items = new ArrayList<>();
                // A category with null materials yields a group with an empty item list.
                if (mc != null && mc.materials != null) {
                    StickerCache sc = StickerCache.getInstance();
                    String url = mc.packageUrl;
                    sc.getClass();
                    String dirPath = StickerCache.resolveDir(url);
                    for (VCProto.Material material : mc.materials) {
                        items.add(buildMaterialItem(mc, dirPath, material));
                    }
                    // Items are sorted ascending by priority, kept in count; priorities 3, 1, 2
                    // become 1, 2, 3.
                    Collections.sort(items, (a, b) -> Integer.compare(a.count, b.count));
                }
                ArrayList<MaterialItem> copy = new ArrayList<>(items);
                int cid = mc.categoryId;
                MaterialCategoryGroup group = new MaterialCategoryGroup();
                group.items = copy;
                group.total = cid;
                group.category = mc;

                categories.add(group);
            }
            // Groups are sorted ascending by categoryId, kept in total. Integer.compare avoids the
            // overflow that subtraction could hit.
            Collections.sort(categories, (a, b) -> Integer.compare(a.total, b.total));
        }

        return categories;
    }
}
