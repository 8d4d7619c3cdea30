/*
 * Glide target that hands a loaded image to a receiver chosen by kind, with target cast to match.
 * Kind 0 reduces the bitmap to one colour on an Rx pipeline and delivers it to a
 * FragmentCallbackDispatcher through tagged delegates. Kind 1 shows the bitmap in a video chat
 * fragment's bound image view. Kind 2 crops it into a RemoteViews avatar, and kind 3 uses a
 * drawable as a layout background. Any other kind forwards the bitmap to a BitmapCallback. Kind
 * and target type must agree, or the casts fail.
 */
package com.obnotro.livchat.module.live;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics2.TaggedCallback;
import app.databinding.CallRoomBinding;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import io.reactivex.Observable;
import app.wrap.TaggedDelegate;
import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.live.fragment.FragmentCallbackDispatcher;
import com.obnotro.livchat.module.live.fragment.VideoChatFragment;
import com.obnotro.livchat.module.notify.ErrorNotifier;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.UIHelper;
import bitmap.BitmapCallback;

public final class ImageLoadCallback extends CustomTarget {
    public final int kind;
    public final Object target;

    public ImageLoadCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResourceReady(Object o, Transition transition) {
        Object target = this.target;
        switch (kind) {
            case 0:
                Bitmap resource = (Bitmap) o;
                FragmentCallbackDispatcher mc = (FragmentCallbackDispatcher) target;
                Observable<Bitmap> source = Observable.just(resource);
                // The pipeline maps the single bitmap to its colour with rippleColorOf. The value
                // goes to TaggedDelegate and errors go to TaggedCallback, both bound to the same
                // dispatcher.
                io.reactivex.functions.Function<Bitmap, Integer> notifier = ImageLoadCallback::rippleColorOf;
                Observable<Integer> observable = source.map(notifier);
                TaggedDelegate sub = new TaggedDelegate(mc, 10);
                TaggedCallback err = new TaggedCallback(mc, 15);
                app.rx.RxUtils.subscribeOnMain(observable, sub, err);
                return;
            case 1:
                resource = (Bitmap) o;

                VideoChatFragment mc2 = (VideoChatFragment) target;
                CallRoomBinding crb = mc2.binding;
                // A null binding means the fragment's view isn't bound, so the bitmap is dropped.
                if (crb != null) {
                    crb.includedView.imageView.setImageBitmap(resource);
                }
                return;
            case 2:
                resource = (Bitmap) o;

                RemoteViews mc4 = (RemoteViews) target;
                // The avatar is cropped to 38 dp converted to pixels for the current device.
                int size = DeviceUtils.dipToPixels(App.instance, 38);
                String signatureHash = DeviceUtils.signatureHash;
                Bitmap bitmap = UIHelper.getCroppedBitmap(resource, size);
                mc4.setImageViewBitmap(R.id.iv_my_avatar, bitmap);
                return;
            case 3:
                // Kind 3 casts to Drawable rather than Bitmap, so its request must load drawables.
                Drawable resource3 = (Drawable) o;

                ConstraintLayout cl = (ConstraintLayout) target;
                cl.setBackground(resource3);
                return;
            default:
                BitmapCallback mc5 = (BitmapCallback) target;
                resource = (Bitmap) o;
                mc5.onBitmapLoaded(resource);
        }
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        switch (kind) {
            // Only kind 4 forwards failures. A BitmapCallback reached through another default
            // kind, such as 5, gets no failure notice.
            case 4:
                BitmapCallback mc2 = (BitmapCallback) target;
                Throwable e = new Throwable("Unable to load image");
                mc2.onLoadFailed(e);
                return;
            default:
                return;
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    /** The avatar's ripple colour: the bitmap's average colour (it scaled to one pixel). */
    public static Integer rippleColorOf(Bitmap bitmap) {
        // Scaling to 1x1 with filtering blends the pixels into one colour. createScaledBitmap can
        // return the input itself when it is already 1x1, so the identity check keeps the caller's
        // bitmap from being recycled.
        Bitmap pixel = Bitmap.createScaledBitmap(bitmap, 1, 1, true);
        int color = pixel.getPixel(0, 0);
        if (pixel != bitmap) {
            pixel.recycle();
        }
        return color;
    }
}
