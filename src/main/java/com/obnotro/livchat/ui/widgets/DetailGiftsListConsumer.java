/*
 * Puts a mapped gift list into the DetailGiftsView's adapter and refreshes it. The input must be a
 * List or the cast throws.
 */
package com.obnotro.livchat.ui.widgets;

import java.util.List;

import app.functional.JsonConsumer;

public class DetailGiftsListConsumer implements JsonConsumer {

    private final DetailGiftsView detailGiftsView;

    public DetailGiftsListConsumer(DetailGiftsView detailGiftsView) {
        this.detailGiftsView = detailGiftsView;
    }

    @Override
    public void accept(Object o) {
        List items = (List) o;
        //  notify adapter
        detailGiftsView.adapter.data = items;
        // A full data-set notice is used because the whole list is replaced at once.
        detailGiftsView.adapter.notifyDataSetChanged();
    }
}
