/*
 * A FrameLayout that fills itself with the view_album_item layout through data binding in every
 * constructor. The two shorter constructors delegate to the three-argument one, and the returned
 * binding is not kept.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.R;

public class AlbumItemView extends FrameLayout {

    public AlbumItemView(Context context) {
        this(context, null);
    }

    public AlbumItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_album_item, this, true);
    }
}
