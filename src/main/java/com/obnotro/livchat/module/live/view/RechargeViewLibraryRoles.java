package com.obnotro.livchat.module.live.view;

import com.facebook.login.k_2;

import java.util.ArrayList;

/**
 * Left out of the build: library code R8 inlined into RechargeView.reloadData, moved here word for
 * word. It filled the item-type pool (classes, binders, linkers) of the inlined multi-type adapter
 * library; the tree's BaseListAdapter (SkuAdapter) keeps its own types, so RechargeView no longer
 * builds it.
 */
final class RechargeViewLibraryRoles {
    static void reloadData() {
            k_2 itemState = new k_2();
            itemState.a = new ArrayList<>(1);
            itemState.b = new ArrayList<>(1);
            itemState.c = new ArrayList<>(1);
    }
}
