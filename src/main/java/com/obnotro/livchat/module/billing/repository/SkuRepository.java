/*
 * Keeps the billing sku items grouped by placement id, then by sku. They are rebuilt from the
 * IabSku list in the account's main info, merged with previously cached items, pushed to the
 * Google Pay channel and saved under "cache_key_bsi". loadCachedSkus reads that cache, or the
 * bundled default json, back into the same nested shape. SkuLoader uses it to seed skuMap, and
 * CallbackDispatcher type 0 calls refreshSkus after a successful main info response.
 */
package com.obnotro.livchat.module.billing.repository;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.obnotro.livchat.App;
import com.obnotro.livchat.module.billing.model.SkuItem;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.AppUtils;
import com.obnotro.livchat.utility.TaskDispatcher;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.account.AccountManager;
import app.billing.channel.GooglePayChannel;
import sku.SkuPlacement;

public final class SkuRepository {
    public final HashSet skuKeys = new HashSet<>();
    /**
     * Outer key is a placement id and inner map goes from sku to SkuItem, matching the shape
     * SkuMapType parses.
     */
    public final HashMap skuMap = new HashMap<>();
    /**
     * May be null; every use checks it first.
     */
    public final GooglePayChannel listener;

    public SkuRepository(GooglePayChannel googlePayChannel) {
        this.listener = googlePayChannel;
    }

    /**
     * Reads the cached sku items, falling back to the bundled default json.
     */
    public static Map loadCachedSkus() {
        String readDefaultJson;
        try {
            byte[] readCacheBytes = TaskDispatcher.getInstance().readCacheBytes("cache_key_bsi");
            // A cache of two bytes or fewer counts as absent, so a stored "{}" falls back to the
            // default json.
            if (readCacheBytes == null || readCacheBytes.length <= 2) {
                readDefaultJson = AppUtils.readDefaultJson(App.instance);
            } else {
                readDefaultJson = new String(readCacheBytes);
            }
            // Text of one character or less, or any exception while reading or parsing, yields an
            // empty map.
            if (!TextUtils.isEmpty(readDefaultJson) && readDefaultJson.length() > 1) {
                return JSON.parseObject(readDefaultJson, new SkuMapType());
            }
            return new HashMap();
        } catch (Exception e) {
            e.printStackTrace();
            return new HashMap();
        }
    }

    public static HashMap getAllSkus() {
        HashMap hashMap = new HashMap();
        // Flattens the groups into sku to IabSku. A sku listed under two placements keeps only the
        // value from whichever group is iterated last.
        HashMap groupSkusByPlacement = groupSkusByPlacement();
        if (!groupSkusByPlacement.isEmpty()) {
            for (Map map : (Collection<Map>) groupSkusByPlacement.values()) {
                hashMap.putAll(map);
            }
        }
        return hashMap;
    }

    public static HashMap groupSkusByPlacement() {
        VCProto.IabSku[] iabSkuArr;
        HashMap hashMap = new HashMap();
        VCProto.MainInfoResponse mainInfoCopy = AccountManager.getInstance().getMainInfoCopy();
        // No main info, or no IabSku entries, gives an empty map.
        if (mainInfoCopy != null && (iabSkuArr = mainInfoCopy.iabSkus) != null && iabSkuArr.length > 0) {
            for (VCProto.IabSku iabSku : iabSkuArr) {
                SkuPlacement placement = SkuPlacement.fromPlacement(iabSku.placement);
                // Skus whose placement SkuPlacement does not recognise are skipped.
                if (placement != null) {
                    Map map = (Map) hashMap.get(placement);
                    if (map == null) {
                        map = new HashMap();
                    }
                    // A repeated sku within one placement overwrites the earlier entry.
                    map.put(iabSku.sku, iabSku);
                    hashMap.put(placement, map);
                }
            }
        }
        return hashMap;
    }

    /**
     * Rebuilds the sku items from the main info, merged with the cached ones, and caches the result.
     */
    public final void refreshSkus() {
        HashMap groupSkusByPlacement = groupSkusByPlacement();
        boolean isEmpty = groupSkusByPlacement.isEmpty();
        HashMap skuMap = this.skuMap;
        GooglePayChannel googlePayChannel = this.listener;
        // With no skus in main info, the channel gets the current items unchanged and nothing is
        // written to cache.
        if (isEmpty) {
            if (googlePayChannel != null) {
                googlePayChannel.updateSkuItems(skuMap);
            }
            return;
        }
        // This must run before skuMap is cleared below, or the cached values would be gone before
        // the merge.
        HashMap flattenCachedSkus = flattenCachedSkus();
        HashMap merged = new HashMap();
        for (SkuPlacement placement : (Set<SkuPlacement>) groupSkusByPlacement.keySet()) {
            HashMap placementSkus = new HashMap();
            for (VCProto.IabSku iabSku : (Collection<VCProto.IabSku>) ((Map) groupSkusByPlacement.get(placement)).values()) {
                // Each fresh item is merged with the cached item for the same sku, which is null
                // when none was cached.
                SkuItem skuItem = SkuItem.parse(iabSku).mergeCachedSku((SkuItem) flattenCachedSkus.get(iabSku.sku));
                placementSkus.put(iabSku.sku, skuItem);
            }
            merged.put(placement.getId(), placementSkus);
        }
        skuMap.clear();
        skuMap.putAll(merged);
        if (googlePayChannel != null) {
            googlePayChannel.updateSkuItems(skuMap);
        }
        // The merged map is saved as JSON bytes, and loadCachedSkus reads it back.
        TaskDispatcher.getInstance().saveResponseAsync("cache_key_bsi", JSON.toJSON(skuMap).toString().getBytes());
    }

    /**
     * Flattens skuMap to sku to SkuItem across placements. A sku held under two placements keeps
     * the value from the group iterated last.
     */
    public final HashMap flattenCachedSkus() {
        HashMap hashMap = new HashMap();
        for (Map map : (Collection<Map>) this.skuMap.values()) {
            hashMap.putAll(map);
        }
        return hashMap;
    }

    /**
     * Type token so fastjson keeps the nested generic map types when parsing.
     */
    private static final class SkuMapType extends TypeReference<Map<String, Map<String, SkuItem>>> {
        public SkuMapType() {
        }
    }
}
