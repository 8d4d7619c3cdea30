/*
 * Receives the data loaded for an entry and builds the entry view from it; kind 0 inflates the
 * small icon layout and any other kind inflates the first-show layout. Each path stores the root
 * in the controller and loads the image URL into it through Glide, using an EntryIconListener of
 * the same kind. It then sizes the view from the data, sets a click handler, reapplies the
 * controller's visibility and only then adds the view to the container. Errors are logged only for
 * kinds other than 0.
 */
package app.chat.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.activities.view.ChatEntryView;
import com.obnotro.livchat.utility.DeviceUtils;

import app.analytics2.AnalyticsEvents;

import app.gift.GiftData;

import app.databinding.ActionButtonsBinding;
import app.databinding.ChatEntryBinding;

import ui.activity.LoadCallback;

public final class EntryLoadCallback implements LoadCallback {
    public final EntryController controller;
    public final RxAppCompatActivity activity;
    public final ViewGroup container;
    public final ViewGroup parent;
    public final String url;
    public final int kind;

    public EntryLoadCallback(EntryController controller, ViewGroup container, RxAppCompatActivity activity, String url, ViewGroup parent, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.container = container;
        this.activity = activity;
        this.url = url;
        this.parent = parent;
    }

    @Override
    public final void onError(Throwable th) {
        // Kind 0 ignores errors, so a failed icon data load leaves no entry and no log.
        switch (kind) {
            case 0:
                break;
            default:
                reportError(th);
                break;
        }
    }

    private void reportError(Throwable th) {
        Log.e("EntryLoadCallback", "gift data load failed", th);
    }

    @Override
    public final void onData(GiftData giftData) {
        switch (kind) {
            case 0:
                ChatEntryBinding layoutBinding = (ChatEntryBinding) DataBindingUtil.inflate(LayoutInflater.from(this.container.getContext()),
                        R.layout.layout_main_entry_icon, this.container,
                        false);
                float value = giftData.value;
                // Stored before refreshVisibility, which does nothing while rootView is null, so
                // the new view gets its visibility before it is added.
                this.controller.rootView = layoutBinding.getRoot();
                ChatEntryView entryView = layoutBinding.entryView;
                // Lifts the icon 48 dp above the bottom, converted to pixels for the device.
                entryView.setBottoMovemMargin(DeviceUtils.dipToPixels(App.instance, 48));
                // FitCenter scales the image to fit inside the view without cropping.
                Glide.get(this.activity).getRequestManagerRetriever().get(this.activity).load(this.url).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.FitCenter())).listener(
                        new EntryIconListener(this, layoutBinding, 0)).into(entryView);
                // Sizes the main_entry view inside the root layout from the loaded data.
                ChatEntryPresenter.applyImageRatio(giftData, layoutBinding.rootLayout, R.id.main_entry, null, null);
                layoutBinding.setClickListener(
                        new ActionClickListener(0, this, this.parent));
                this.controller.refreshVisibility();
                this.container.addView(layoutBinding.getRoot());
                break;
            default:
                ActionButtonsBinding layoutBinding2 = (ActionButtonsBinding) DataBindingUtil.inflate(
                        LayoutInflater.from(this.container.getContext()),
                        R.layout.layout_main_entry_first_show, this.container,
                        false);
                float value2 = giftData.value;
                this.controller.rootView = layoutBinding2.getRoot();
                Glide.get(this.activity).getRequestManagerRetriever().get(this.activity).load(this.url).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.FitCenter())).listener(
                        new EntryIconListener(this, layoutBinding2, 1)).into(layoutBinding2.icon);
                ChatEntryPresenter.applyImageRatio(giftData, layoutBinding2.container, R.id.main_entry, null, null);
                // Close and entry taps on this layout remove it and switch to the regular icon
                // through the controller.
                layoutBinding2.setClickHandler(new EntryClickListener(this, this.container, layoutBinding2, this.parent));
                this.controller.refreshVisibility();
                View view = layoutBinding2.getRoot();
                // If refreshVisibility left the view hidden, pendingShow makes
                // the next onHide play the scale-in once, and attached records the hidden state. A
                // view that is already visible is marked not attached.
                if (view.getVisibility() != View.VISIBLE) {
                    this.controller.pendingShow = true;
                    this.controller.attached = true;
                } else {
                    this.controller.attached = false;
                }
                this.container.addView(view);
                // Logged on every first-show insertion, whether the view ends up visible or not.
                AnalyticsEvents.sendEvent("event_activity_ingress_show", AnalyticsEvents.newParams());
                break;
        }
    }
}
