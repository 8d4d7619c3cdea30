package com.obnotro.livchat.module.billing.repository;

import com.alibaba.fastjson.TypeReference;
import com.obnotro.livchat.module.billing.model.SkuItem;

import java.util.Map;

/**
 * Anonymous type token so fastjson keeps the nested generic map types when parsing.
 */
class SkuRepository$1 extends TypeReference<Map<String, Map<String, SkuItem>>> {
    public SkuRepository$1() {
    }
}
