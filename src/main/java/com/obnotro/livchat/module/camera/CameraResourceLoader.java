/*
 * Loads bundled camera resources from the app's assets. Filter and sticker folders are first
 * copied into a cache directory keyed by the app's version code. Each copied subfolder then
 * becomes a VCProto.Material whose thumbnail and download paths point at the copied files. Filter
 * folders also carry a JSON file parsed into BeautyInfo, and the filter list is reordered to
 * follow the "filter" array in beauty_config.json.
 */
package com.obnotro.livchat.module.camera;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obnotro.livchat.model.BeautyInfo;
import com.obnotro.livchat.protocol.nano.VCProto;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import appcontext.AppContextHolder;

public abstract class CameraResourceLoader {
    /**
     * Reads the whole beauty_config.json asset into a UTF-8 string, parses it as a JSON object and
     * returns the array under key as a fixed-size list of strings, in file order.
     */
    public static List getConfigList(String key) {
        InputStream is = null;
        String text = "";
        try {
            AssetManager am = AppContextHolder.context.getAssets();
            is = am.open("beauty_config.json");
            int lenght = is.available();
            byte[] buffer = new byte[lenght];
            is.read(buffer);
            text = new String(buffer, "utf8");
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                }
            }
        }
        JSONObject config = (JSONObject) JSON.parse(text);
        JSONArray items = config.getJSONArray(key);
        return Arrays.asList(items.toArray(new String[items.size()]));
    }

    /**
     * Returns a list of BeautyInfo, each linked to its filter Material, or null if any step
     * throws, since every exception is caught and printed here.
     */
    public static ArrayList loadFilterMaterials() {
        try {
            int verCode = AppContextHolder.context.getPackageManager().getPackageInfo(AppContextHolder.context.getPackageName(), 0).versionCode;
            // The version code gives each app version its own folder, so new assets get copied
            // even though copyAssets skips a folder that already exists.
            String rootPath = AppContextHolder.context.getCacheDir() + "/LocalResource-" + verCode + "/filter";
            File rootFile = new File(rootPath);
            copyAssets("filter", rootPath);
            VCProto.Material material;
            ArrayList<BeautyInfo> infos = new ArrayList<>();
            File[] files = rootFile.listFiles();
            BeautyInfo beautyInfo;
            for (File file : files) {
                beautyInfo = null;
                File[] files2 = file.listFiles();
                if (files2 == null) {
                    continue;
                }
                material = new VCProto.Material();
                material.name = file.getName();
                // Each entry is classified by name: a .png sets the thumbnail, a name ending in
                // "filter" or any subfolder sets the download path, and any other file is parsed
                // as BeautyInfo; if several entries fill one role, the one listed last wins.
                for (File file2 : files2) {
                    if (file2.getName().endsWith(".png")) {
                        material.thumbUrl = file2.getAbsolutePath();
                    } else if (file2.getName().endsWith("filter") || file2.isDirectory()) {
                        material.downloadUrl = file2.getAbsolutePath();
                    } else {
                        beautyInfo = parseBeautyInfo(file2);
                    }
                }
                // A folder with no such JSON file yields no BeautyInfo and is left out of the
                // result.
                if (beautyInfo != null) {
                    beautyInfo.setFilterMaterial(material);
                    infos.add(beautyInfo);
                }
            }
            // Moves filters named in the config's "filter" array to the front in that order;
            // unnamed ones follow in listing order.
            sortBeautyInfosByOrder(getConfigList("filter"), infos);
            return infos;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Reads the whole file as UTF-8 and maps its JSON onto a BeautyInfo with fastjson.
     */
    public static BeautyInfo parseBeautyInfo(File beautyInfoFile) {
        BeautyInfo beautyInfo = null;
        String path = beautyInfoFile.toString();
        String content = "";
        FileInputStream fin = null;

        try {
            fin = new FileInputStream(path);
            int length = fin.available();

            byte[] buffer = new byte[length];
            fin.read(buffer);
            content = new String(buffer, "utf8");
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException ex) {
                }
            }
        }
        beautyInfo = JSON.parseObject(content, BeautyInfo.class);
        beautyInfo.toString();
        return beautyInfo;
    }

    /**
     * Same folder scan as loadFilterMaterials but for stickers: every subfolder becomes a
     * Material, even one without a thumbnail, and the list comes back unsorted in listing order,
     * or null if anything throws.
     */
    public static ArrayList loadStickerMaterials() {
        int verCode = 0;

        try {
            verCode = AppContextHolder.context.getPackageManager().getPackageInfo(AppContextHolder.context.getPackageName(), 0).versionCode;
            String rootPath = AppContextHolder.context.getCacheDir() + "/LocalResource-" + verCode + "/sticker";
            File rootFile = new File(rootPath);
            copyAssets("sticker", rootPath);

            ArrayList<VCProto.Material> stickers = new ArrayList<>();
            for (File file : rootFile.listFiles()) {
                File[] files2 = file.listFiles();
                if (files2 == null) {
                    continue;
                }
                VCProto.Material material = new VCProto.Material();
                material.name = file.getName();
                for (File file2 : files2) {
                    if (file2.getName().endsWith(".png")) {
                        material.thumbUrl = file2.getAbsolutePath().toString();
                    } else if (file2.getName().endsWith("sticker") || file2.isDirectory()) {
                        material.downloadUrl = file2.getAbsolutePath().toString();
                    }
                }
                stickers.add(material);
            }

            return stickers;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Moves items whose names appear in configs to the front, in config order, and keeps the rest
     * after them in their old order; null or empty items are left alone. For configs [a, b] and
     * items [x, b, a, y]: i = 1 pulls b, so temps = [b]; i = 0 pulls a, so temps = [a, b]; items
     * shrinks to [x, y] and then becomes [a, b, x, y]. Two items with the same name end up in
     * reverse of their old order, because each is inserted at index 0.
     */
    public static void sortStickersByOrder(List configs, ArrayList<VCProto.Material> items) {
        if (items != null && items.size() > 0) {
            ArrayList<VCProto.Material> temps = new ArrayList<>();
            for (int i = configs.size() - 1; i >= 0; i--) {
                CharSequence config = (CharSequence) configs.get(i);

                Iterator<VCProto.Material> it = items.iterator();
                while (it.hasNext()) {
                    VCProto.Material sticker = it.next();
                    if (TextUtils.equals(config, sticker.name)) {
                        it.remove();
                        temps.add(0, sticker);
                    }
                }
            }

            items.addAll(0, temps);
        }
    }

    /**
     * Same reordering as sortStickersByOrder, matched on getName(); items must be non-null, and an
     * empty list returns at once.
     */
    public static void sortBeautyInfosByOrder(List configs, ArrayList<BeautyInfo> items) {
        int count = items.size();
        if (count <= 0) return;
        ArrayList<BeautyInfo> temps = new ArrayList<>();
        for (int i = configs.size() - 1; i >= 0; i--) {
            CharSequence config = (CharSequence) configs.get(i);

            Iterator<BeautyInfo> it = items.iterator();
            while (it.hasNext()) {
                BeautyInfo item = it.next();
                if (TextUtils.equals(config, item.getName())) {
                    it.remove();
                    temps.add(0, item);
                }
            }
        }

        items.addAll(0, temps);
    }

    /**
     * Copies the asset folder (with its subfolders) to targetPath the first time; a folder that exists already
     * is kept as it is. A missing asset folder copies nothing.
     */
    public static void copyAssets(String assetPath, String targetPath) throws IOException {
        File target = new File(targetPath);
        if (target.exists()) {
            return;
        }
        AssetManager assets = AppContextHolder.context.getAssets();
        String[] names = assets.list(assetPath);
        if (names == null || names.length == 0) {
            return;
        }
        // Copies into a sibling ".tmp" folder and renames it only when done, so an interrupted
        // copy never leaves a half-filled targetPath that the exists check above would treat as
        // complete.
        File temp = new File(targetPath + ".tmp");
        temp.mkdirs();
        for (String name : names) {
            String child = assetPath + "/" + name;
            // An asset name that lists children is treated as a folder and copied recursively into
            // the temp folder, where the nested call does its own temp-and-rename.
            String[] grandChildren = assets.list(child);
            if (grandChildren != null && grandChildren.length > 0) {
                copyAssets(child, temp.getPath() + "/" + name);
            } else {
                // Streams the file in 8 KB chunks; try-with-resources closes both streams even
                // when a copy fails.
                try (InputStream in = assets.open(child); java.io.FileOutputStream out = new java.io.FileOutputStream(new File(temp, name))) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        }
        // A failed rename leaves the temp folder in place and surfaces as an IOException.
        if (!temp.renameTo(target)) {
            throw new IOException("Cannot move " + temp + " to " + target);
        }
    }
}
