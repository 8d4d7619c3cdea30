package com.obnotro.livchat.ui.widgets.list;

import java.util.ArrayList;
import java.util.List;

import recycler.OneItemType;

/**
 * What a RecyclerLayout lists: markers are the row types, asked in order for each item.
 */
public class RecyclerConfig {
    public final List<OneItemType> markers = new ArrayList<>();
    public int spanCount = 2;
}
