/*
 * Shows a bottom list dialog when an album item is clicked: the entries come from the string array
 * resource the album view names through getItemArrayRes, and the dialog's selection callback is
 * built from this listener, that entry list and the clicked view.
 */
package com.obnotro.livchat.ui.widgets;

import android.view.View;

import com.obnotro.livchat.App;

import java.util.Arrays;
import java.util.List;

public final class AlbumItemClickListener
        implements View.OnClickListener {

    public final AlbumViewBase albumView;
    public final androidx.databinding.ViewDataBinding binding;

    public AlbumItemClickListener(AlbumViewBase albumView, androidx.databinding.ViewDataBinding binding) {
        this.albumView = albumView;
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        AlbumViewBase albumView = this.albumView;
        // Arrays.asList wraps the resource array in a fixed-size list, and this same instance is
        // passed to both the dialog and its callback.
        List deduceItemArray = Arrays.asList(albumView.getResources().getStringArray(albumView.getItemArrayRes()));
        BottomListDialog bottomListDialog = new BottomListDialog(albumView.getContext(), deduceItemArray, new androidx.appcompat.app.y0_2(this, deduceItemArray, v, 14));

        if (!albumView.isEnableDeleteAll() && albumView.mSubBindings.size() == 1) {
            App app = App.instance;
        }
        bottomListDialog.showDialog();
    }
}
