/*
 * Static helpers for the show panel. One loads a cropped, rounded bitmap into an image view with
 * fallback retries, and the other requests a batch of fruits. Each cell is one third of the screen
 * width, with a 120:143 width-to-height ratio. The request helper logs an analytics event and maps
 * the API result through TextPayload on the computation scheduler. It then hands the result to the
 * caller's consumers on the main thread.
 */
package app.show;

import androidx.collection.ArrayMap;

import android.content.Context;
import android.widget.ImageView;

import app.analytics2.AnalyticsEvents;
import app.chat.TextPayload;
import app.executor.Schedulers;
import app.functional.JsonConsumer;
import app.glide.transformations.CropPosition;
import app.glide.transformations.CropTransformation;

import com.bumptech.glide.RequestBuilder;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.utility.AppUtils;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.DimenUtils;

import windows.ImageHolder;

import taskcallbacks.Preconditions;


import java.util.ArrayList;


import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public abstract class ShowImageLoader {
	public static final int itemWidth = DeviceUtils.getScreenWidth() / 3;
	/**
	 * For example, a 1080-pixel screen gives a width of 360 and a height of 360 × 143 / 120 = 429
	 * in integer arithmetic.
	 */
	public static final int itemHeight = itemWidth * 143 / 120;
	public static int defaultSpan = 15;

	public static void loadImage(ImageView imageView, String url, String image, ArrayList imageUrls, ImageHolder target) {
		Context ctx = imageView.getContext();
		int radius = DimenUtils.dpToPx(14.0f);
		// The target keeps the url list so that a failure can call back into this method with the
		// next address.
		FallbackImageTarget listener = new FallbackImageTarget(imageView, url, image, imageUrls, target);
		RequestBuilder request = com.bumptech.glide.Glide.with(ctx).asBitmap().load(image).apply(AppUtils.getDefaultOptions());
		CropTransformation transformation = new CropTransformation();
		transformation.targetWidth = itemWidth;
		transformation.targetHeight = itemHeight;
		transformation.cropType = CropPosition.CENTER;
		transformation.cornerRadius = radius;
		RequestBuilder glideRequest = (RequestBuilder) request.transform(transformation);
		glideRequest.into(listener);
	}


	public static Disposable requestShowFruits(Context ctx, int num, String source, JsonConsumer successCallback, JsonConsumer failCallback) {
		ArrayMap props = AnalyticsEvents.newParams();
		props.put("count", num);
		props.put("source", source);
		AnalyticsEvents.sendEvent("event_show_request", props);
		// Callbacks arrive on the main thread, where they touch views. The returned Disposable
		// lets the caller cancel the request.
		return ApiProvider.requestFruits(num).map(new TextPayload(ctx, source))
				.subscribeOn(Schedulers.computationScheduler).observeOn(AndroidSchedulers.mainThread())
				.subscribe(successCallback, failCallback);
	}
}
