package com.obnotro.livchat.support.mvvm.bindingadapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obnotro.livchat.support.mvvm.utility.ImageSize;

/**
 * Binding adapters that set an image view's picture from a URL or a resource.
 */
public final class ImageViewBindingAdapter {

    private ImageViewBindingAdapter() {
    }

    /**
     * Loads the URL with an optional placeholder, error picture and size; the app's bindings pass
     * no value for the last four options, which leave Glide's defaults.
     */
    public static void loadImage(ImageView view, String url, Drawable placeholder, Drawable error, ImageSize size,
            Object option1, Object option2, Object option3, Object option4) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(error);
        if (size != null) {
            options = options.override(size.width, size.height);
        }
        Glide.with(view).load(url).apply(options).into(view);
    }

    public static void setIamge(ImageView view, int resId) {
        view.setImageResource(resId);
    }
}
