/*
 * Reads header and data counts from the view's adapter on every call. Positions run headers first,
 * then data rows, then anything after them, and only data rows get less than the full row. view is
 * cast by kind, and any kind other than 1 is treated as a OneRecyclerViewFixed.
 */
package com.obnotro.livchat.ui.widgets.list;

import androidx.recyclerview.widget.GridLayoutManager;

import com.obnotro.livchat.ui.widgets.onerecycler.OneRecyclerView;
import com.obnotro.livchat.ui.widgets.onerecycler.OneRecyclerViewFixed;

/**
 * Span sizes of a one-adapter grid: headers and the footer take the whole row, data rows one span
 * unless the view has a custom lookup. kind 1 serves a OneRecyclerView, 2 a OneRecyclerViewFixed.
 */
public final class SpanSizeLookupFactory extends GridLayoutManager.SpanSizeLookup {
    public final Object view;
    public final int kind;

    public SpanSizeLookupFactory(Object view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public int getSpanSize(int position) {
        GridLayoutManager.SpanSizeLookup custom;
        GridLayoutManager layoutManager;
        int headers;
        int dataCount;
        if (kind == 1) {
            OneRecyclerView list = (OneRecyclerView) view;
            custom = list.customSpanSizeLookup;
            layoutManager = list.layoutManager;
            // A missing adapter counts as no headers and no data, so every position gets the full
            // row.
            headers = list.adapter == null ? 0 : list.adapter.headers.size();
            dataCount = list.adapter == null ? 0 : list.adapter.dataCount();
        } else {
            OneRecyclerViewFixed list = (OneRecyclerViewFixed) view;
            custom = list.customSpanSizeLookup;
            layoutManager = list.layoutManager;
            headers = list.adapter == null ? 0 : list.adapter.headers.size();
            dataCount = list.adapter == null ? 0 : list.adapter.dataCount();
        }
        // With 2 headers, 10 data rows and 3 spans: positions 0, 1 and 12 onward take 3 spans, and
        // positions 2 to 11 are data rows.
        if (position < headers || position >= headers + dataCount) {
            return layoutManager.getSpanCount();
        }
        // The custom lookup gets the data index, not the adapter position: position 5 is asked as
        // 3.
        return custom != null ? custom.getSpanSize(position - headers) : 1;
    }
}
