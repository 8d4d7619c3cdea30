package ui.activity;

import app.gift.GiftData;

/**
 * onData receives the loaded GiftData, and onError receives the failure.
 */
public interface LoadCallback {

  void onData(GiftData data);

  void onError(Throwable t);

  /**
   * The entry image loader: fetches the image at url through Glide for the activity's lifetime and
   * hands its shape (width / height) to callback.onData on the main thread; a failed load goes to
   * callback.onError. The image stays in Glide's cache for the views that show it next.
   */
  static void load(android.app.Activity activity, final String url, final LoadCallback callback) {
    com.bumptech.glide.Glide.with(activity).asBitmap().load(url).into(
        new com.bumptech.glide.request.target.CustomTarget<android.graphics.Bitmap>() {
          @Override
          public void onResourceReady(android.graphics.Bitmap bitmap,
              com.bumptech.glide.request.transition.Transition<? super android.graphics.Bitmap> transition) {
            GiftData data = new GiftData();
            data.value = bitmap.getHeight() == 0 ? 0f : (float) bitmap.getWidth() / bitmap.getHeight();
            callback.onData(data);
          }

          @Override
          public void onLoadFailed(android.graphics.drawable.Drawable errorDrawable) {
            callback.onError(new java.io.IOException("image load failed: " + url));
          }

          @Override
          public void onLoadCleared(android.graphics.drawable.Drawable placeholder) {
          }
        });
  }
}
