/*
 * Glide bitmap target that shows a loaded image and, on failure, retries with the next address
 * from a list it shares with ShowImageLoader. On success it stores the bitmap in the holder, sets
 * it on the view and logs a successful download. On failure it removes the list's head and calls
 * ShowImageLoader.loadImage with the new head. Each failure uses up one entry, and once one entry
 * or fewer remain it logs a failed result instead.
 */
package app.show;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.analytics2.AnalyticsEvents;

import windows.ImageHolder;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;

public final class FallbackImageTarget extends CustomTarget<Bitmap> {
	public FallbackImageTarget(ImageView imageView, String url, String fallback, ArrayList list, ImageHolder holder) {
		this.target = holder;
		this.imageView = imageView;
		this.url = url;
		this.urls = list;
		this.fallbackUrl = fallback;
	}

	@Override
	public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
		target.image = resource;
		imageView.setImageBitmap(resource);
		AnalyticsEvents.logShowDownloadResult("", "", url, true);
	}

	@Override
	public final void onLoadFailed(Drawable errorDrawable) {
		// The head is taken to be the address that just failed. With one or zero entries left,
		// nothing is retried.
		if (urls.size() > 1) {
			// drop the failed address and try the next one
			urls.remove(0);
			String image = (String) urls.get(0);
			ShowImageLoader.loadImage(imageView, url, image, urls, target);
		} else {
			AnalyticsEvents.logShowDownloadResult("no_picture", fallbackUrl, url, false);
		}
	}

	@Override
	public final void onLoadCleared(Drawable placeholder) {
	}

	public final ImageHolder target;
	public final ImageView imageView;
	public final String url;
	/**
	 * Holds the image address this attempt loaded, while url is the key passed unchanged through
	 * every retry.
	 */
	public final String fallbackUrl;
	public final ArrayList urls;
}
