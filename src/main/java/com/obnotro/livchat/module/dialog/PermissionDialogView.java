/*
 * Dialog whose content is one of two data-bound layouts, chosen by layoutType: 0 inflates the
 * unblock layout and any other value inflates the camera permission layout. The inflated binding
 * is kept in the public contentBinding field, so its views can be reached after construction.
 */
package com.obnotro.livchat.module.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.BaseDialog;

import app.databinding.DualFrameBindingBase;
import app.databinding.FramePairBinding2;

public final class PermissionDialogView extends BaseDialog {
    public final int layoutType;
    public ViewDataBinding contentBinding;
    public PermissionDialogView(Context context,int layoutType) {
        // withLayoutType runs as an argument to super, so the static is set before BaseDialog
        // calls createContentView. The layoutType field is only assigned after super returns.
        super(withLayoutType(context, layoutType));
        this.layoutType = layoutType;
    }

    /** The type BaseDialog's constructor builds the content for: it calls createContentView before layoutType is set. */
    private static int pendingLayoutType;

    private static Context withLayoutType(Context context, int layoutType) {
        pendingLayoutType = layoutType;
        return context;
    }


    @Override
    public final View createContentView(FrameLayout parent) {
        // Switches on the static rather than layoutType, because the final field still holds its
        // default of 0 at this point.
        switch (pendingLayoutType){
            case 0:
                contentBinding = (DualFrameBindingBase) DataBindingUtil.inflate(LayoutInflater
                .from(parent.getContext()), R.layout.dialog_unblock, parent, false);
                break;
            default:
                contentBinding = (FramePairBinding2) DataBindingUtil.inflate(LayoutInflater
                        .from(parent.getContext()), R.layout.dialog_camera_permission, parent, false);
                break;
        }

        return contentBinding.getRoot();
    }


}
