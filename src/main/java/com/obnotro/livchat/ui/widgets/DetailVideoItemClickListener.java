/*
 * Passes a tap on a DetailVideoView item to the view's AdapterView.OnItemClickListener. It uses
 * the item view and position captured at construction.
 */
package com.obnotro.livchat.ui.widgets;

import android.view.View;
import android.widget.AdapterView;

public class DetailVideoItemClickListener implements View.OnClickListener {
    
    private final DetailVideoView detailVideoView;
    
    private final View view;
    
    private final int position;
    
    public DetailVideoItemClickListener(DetailVideoView detailVideoView, View view, int position) {
        this.detailVideoView = detailVideoView;
        this.view = view;
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {
        // With no listener set, the tap is ignored.
        if (detailVideoView.mOnItemClickListener != null) {
            AdapterView.OnItemClickListener listener = detailVideoView.mOnItemClickListener;
            // There is no AdapterView here, so parent is passed as null and id as 0. A listener
            // must not rely on either.
            listener.onItemClick(null, view, position, 0L);
        }
    }
}
