package ui.activity;

import android.view.ViewGroup;

import callback.TextCallback;

import com.obnotro.livchat.App;


import entry.EntryConfig;




/**
 * Single entry holder
 */
public abstract class ComponentHolder {

  /**
   * source and config are fixed at construction. cancelled and attached start false and enabled
   * starts true; subclasses change them.
   */
  public final EntryConfig source;
  public final ActivityConfig config;
  public boolean cancelled = false;
  public boolean attached = false;
  public boolean enabled = true;

  public ComponentHolder(EntryConfig source, ActivityConfig config) {
    this.source = source;
    this.config = config;
  }

  /**
   * Entry state query
   * @return whether the entry is ready
   */
  public abstract boolean isReady();

  /**
   * Attach the entry views
   * @param bottomParent bottom parent
   * @param topParent top parent
   * @param callback callback passed to the entry
   */
  public abstract void attachViews(ViewGroup bottomParent, ViewGroup topParent, TextCallback callback);

  /**
   *
   * @param direction scroll direction
   * @return false by default
   */
  public boolean canScroll(int direction) {
    return false;
  }

  /**
   * @return false by default
   */
  public boolean hasMore() {
    return false;
  }

  public abstract void onShow();

  public abstract void onHide();

  /**
   * Preload an image into the cache
   * @param url image url
   */
  public static void loadImage(String url) {
    // Static, so it works before any holder exists. It uses the App instance as context, so the
    // request is not tied to a view's lifetime.
    com.bumptech.glide.Glide.with(App.instance).load(url)
        .apply(com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf(
            com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC))
        .preload();
  }

  /**
   * Bind data to view created before
   */
  public abstract void bind();
}
