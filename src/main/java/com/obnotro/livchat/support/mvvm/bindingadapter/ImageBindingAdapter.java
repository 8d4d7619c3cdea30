package com.obnotro.livchat.support.mvvm.bindingadapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Binding adapters that load a picture or icon from a path or URL into an image view.
 */
public final class ImageBindingAdapter {

    private ImageBindingAdapter() {
    }

    /** A picture the user sends in chat, from its local path or its uploaded URL. */
    public static void sendPicture(ImageView view, String path) {
        Glide.with(view).load(path).into(view);
    }

    public static void loadCategoryIcon(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    public static void loadEmojiCategoryIcon(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    /** What a received chat picture shows until its image is there. */
    public static int getReceiverPicturePlaceHolder() {
        return com.obnotro.livchat.R.drawable.ic_img_default;
    }

    /**
     * A picture received in chat, from its URL; a locked one (paid and not bought, or a gift
     * not yet given) is shown blurred under its lock layer.
     */
    public static void receiverPicture(ImageView view, String url, boolean locked) {
        RequestOptions options = new RequestOptions().placeholder(getReceiverPicturePlaceHolder());
        if (locked) {
            options = options.transform(new app.glide.transformations.OptimizedBlurTransformation(60, 2));
        }
        Glide.with(view).load(url).apply(options).into(view);
    }

    public static void loadGiftCircleImage(ImageView view, String url) {
        loadCircleImage(view, url);
    }

    public static void loadCircleImage(ImageView view, String url) {
        Glide.with(view).load(url).apply(RequestOptions.circleCropTransform()).into(view);
    }
}
