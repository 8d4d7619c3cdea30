/*
 * Runs as an RxJava map step that ignores its input and builds a MaterialResourceInfo. It loads
 * the beauty filter materials and the local stickers, sorts the stickers by the sticker config
 * order, writes a heart icon to the cache directory, and wraps the stickers in one category.
 * Server categories of type 0 from the account's main info are flattened, sorted by priority and
 * appended after the local stickers. The result holds that single merged category alongside the
 * beauty list.
 */
package com.obnotro.livchat.module.live;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import io.reactivex.functions.Function;
import com.obnotro.livchat.R;
import com.obnotro.livchat.model.MaterialResourceInfo;
import com.obnotro.livchat.module.camera.CameraResourceLoader;
import com.obnotro.livchat.protocol.nano.VCProto;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import app.account.AccountManager;
import appcontext.AppContextHolder;
import app.config2.AppConstants;

public final class LocalMaterialLoader implements Function {
    
    @Override
    public final Object apply(Object requestId) {
        ArrayList beautyList = CameraResourceLoader.loadFilterMaterials();
        VCProto.MaterialCategory[] serverRawList = null;
        
        // 加载 本地素材
        VCProto.Material[] materialList;
        // Any failure while loading or sorting local stickers leaves materialList empty, and then
        // the local category holds only server stickers.
        try {
            ArrayList copy = CameraResourceLoader.loadStickerMaterials();
            // Reorders copy in place so that it follows the sticker config list.
            CameraResourceLoader.sortStickersByOrder(CameraResourceLoader.getConfigList("sticker"), copy);
            
            VCProto.Material[] result = new VCProto.Material[copy.size()];
            int index = 0;
            Iterator iterator = copy.iterator();
            while (iterator.hasNext())
                result[index++] = (VCProto.Material) iterator.next();
            materialList = result;
        } catch (Exception e) {
            materialList = new VCProto.Material[0];
        }
        VCProto.MaterialCategory localCategory;
        // After the try, materialList is either the loaded array or an empty one, and a length is
        // never negative, so this branch is always taken and localCategory is non-null below.
        if (materialList != null && materialList.length >= 0) {
            File file = new File(AppContextHolder.context.getCacheDir() + "/ic_heart");
            // The icon is written only when the cache file is missing, so later calls reuse the
            // existing file.
            if (!file.exists()) {
                String path = file.getAbsolutePath();
                Bitmap bitmap = BitmapFactory.decodeResource(AppContextHolder.context.getResources(), R.raw.ic_heart);
                Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                
                File f = new File(path);
                // Creates the cache directory if needed before the stream is opened.
                f.getParentFile().mkdirs();
                
                // heart-shaped icon
                try (FileOutputStream out = new FileOutputStream(f)) {
                    // PNG is lossless, so the quality value 80 does not change the output.
                    bitmap.compress(format, 80, out);
                }
                catch (IOException e) {
                    // A write failure is only printed; the category below still uses this file
                    // path as its icon.
                    e.printStackTrace();
                }
            }
            localCategory = new VCProto.MaterialCategory();
            localCategory.categoryName = "local resource";
            localCategory.categoryIcon = file.getAbsolutePath();
            localCategory.materials = materialList;
            localCategory.categoryId = AppConstants.defaultPosition;
            localCategory.categoryType = 0;
        } else {
            localCategory = null;
        }
        
        ArrayList materials = new ArrayList<>();
        if (localCategory != null) {
            // 添加 本地素材
            materials.addAll(Arrays.asList(localCategory.materials));
        }
        
        // 添加 服务器配置的素材
        if (AccountManager.getInstance().getMainInfoCopy() != null)
            serverRawList = AccountManager.getInstance().getMainInfoCopy().materialCategories;
        // When there is no main info, or it has no categories, only the local stickers end up in
        // the merged list.
        if (serverRawList != null) {
            ArrayList copy2 = new ArrayList<>();
            for (int i = 0; i < serverRawList.length; i++) {
                VCProto.MaterialCategory materialCategory = serverRawList[i];
                int categoryType = materialCategory.categoryType;
                String defaultName = AppConstants.appName;
                // Only categories of type 0 contribute, and their materials are pooled across all
                // such categories.
                if (categoryType == 0)
                    copy2.addAll(Arrays.asList(materialCategory.materials));
            }
            // The priority sort applies only to the server part; the local stickers stay ahead of
            // it in their config order.
            Collections.sort(copy2, new MaterialPriorityComparator());
            if (copy2.size() > 0) {
                materials.addAll(copy2);
            }
        }
        
        // 拷贝合并后的具体数据
        VCProto.Material[] rawMaterials = new VCProto.Material[materials.size()];
        // Example: 3 local and 2 server stickers give an array of 5, with the local stickers at
        // indices 0 to 2.
        for (int i = 0; i < materials.size(); i++)
            rawMaterials[i] = (VCProto.Material) materials.get(i);
        VCProto.MaterialCategory category = localCategory;
        // Replaces the local category's materials with the merged array, so the single returned
        // category carries both local and server stickers.
        category.materials = rawMaterials;
        
        ArrayList<VCProto.MaterialCategory> resultList = new ArrayList<>();
        resultList.add(category);
        
        MaterialResourceInfo resourceInfo = new MaterialResourceInfo();
        resourceInfo.setStickerData(resultList);
        resourceInfo.setBeautyInfoData(beautyList);
        return resourceInfo;
    }
}
