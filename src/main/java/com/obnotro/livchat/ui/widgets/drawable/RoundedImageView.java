package com.obnotro.livchat.ui.widgets.drawable;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's rounded image (avatars, covers): the served com.makeramen:roundedimageview view under
 * the name the layouts and bindings use; layouts set its riv_* attributes.
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {
    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
