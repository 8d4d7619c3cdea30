/*
 * Full-screen VIP subscription dialog. initViews creates the view model and its payment manager,
 * observes the view model's plan data for the grid, builds the looping feature pager and registers
 * the dialog with VideoCallManager; onDestroy releases the payment manager and video view and
 * unregisters it. Tapping a plan selects it through onItemClick, the title view's listener then
 * buys the selected plan, and the action button closes the dialog. The launch source passed to
 * newInstance decides which feature the pager puts last.
 */
package vip.subscription;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;

import adapter.BaseListAdapter;

import app.billing.channel.DispatchingCallback;

import app.payment.PaymentManager;

import app.databinding.VideoBannerBindingBase;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.billing.ui.coin.BillingItemDelegate;
import com.obnotro.livchat.module.billing.ui.vip.widgets.CycleViewPager2;
import com.obnotro.livchat.module.billing.ui.vip.widgets.indicator.DotsIndicator;
import com.obnotro.livchat.module.home.ChatInterceptor;
import com.obnotro.livchat.module.home.HomeDataConsumer;
import com.obnotro.livchat.module.home.VideoCallManager;
import com.obnotro.livchat.ui.widgets.ItemClickCallback;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.UIHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import dialog.BaseBindingFragment;

/**
 * Serves as the plan grid's item-click callback and as an interceptor that VideoCallManager holds
 * between initViews and onDestroy.
 */
public class VipSubscribeDialog extends BaseBindingFragment<VideoBannerBindingBase> implements ItemClickCallback, ChatInterceptor {
    public String storyId = null;
    public String step = null;
    public VipViewModel viewModel;
    public BaseListAdapter adapter;
    /**
     * The plan last accepted by onItemClick; while null, the buy click does nothing.
     */
    public PlanItem selectedItem;
    public String source = null;
    public String root = null;

    /**
     * Stores the launch values as fragment arguments, which survive recreation of the fragment;
     * initViews reads them back.
     */
    public static VipSubscribeDialog newInstance(String source, String root, String step, String storyId) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        bundle.putString("root", root);
        bundle.putString("story_id", storyId);
        bundle.putString("step", step);
        VipSubscribeDialog vipSubscribeDialog = new VipSubscribeDialog();
        vipSubscribeDialog.setArguments(bundle);
        return vipSubscribeDialog;
    }

    /**
     * Always true while the dialog is registered with VideoCallManager.
     */
    @Override
    public final boolean shouldIntercept() {
        return true;
    }

    @Override
    public final void applyDialogWindow() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_vip_sub;
    }

    @Override
    public final void initViews() {
        Bundle arguments = getArguments();
        // Scoped to this fragment, so after a configuration change the same view model returns
        // with its features already filled, which is why they are only seeded when empty.
        this.viewModel = (VipViewModel) new androidx.lifecycle.ViewModelProvider(this).get(VipViewModel.class);
        this.adapter = new BaseListAdapter();
        this.adapter.register(PlanItem.class, new BillingItemDelegate(this, 4));
        getContext();
        ((VideoBannerBindingBase) this.binding).listView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ((VideoBannerBindingBase) this.binding).listView.setAdapter(this.adapter);
        ((VideoBannerBindingBase) this.binding).loadingView.changeVisibility(0);
        this.viewModel.liveData.observe(this, new HomeDataConsumer(this, 6));
        ((VideoBannerBindingBase) this.binding).actionButton.setOnClickListener(new ClickListener(this, 0));
        ((VideoBannerBindingBase) this.binding).titleView.setOnClickListener(new ClickListener(this, 1));
        // Missing keys read as empty strings, but with no arguments at all the four fields stay
        // null.
        if (arguments != null) {
            this.source = arguments.getString("source", "");
            this.root = arguments.getString("root", "");
            this.storyId = arguments.getString("story_id", "");
            this.step = arguments.getString("step", "");
        }
        VipViewModel vipViewModel = this.viewModel;
        FragmentManager childFragmentManager = getChildFragmentManager();
        String source = this.source;
        String root = this.root;
        String storyId = this.storyId;
        String step = this.step;
        vipViewModel.getClass();
        FragmentActivity activity = getActivity();
        // The payment manager is built only while the activity is alive; otherwise billingManager
        // stays null and ClickListener ignores buy clicks.
        if (UIHelper.isActivityAlive(activity)) {
            // Weak, so the view model, which can outlive this fragment, does not keep it in
            // memory; onVerifyResponse reads it to dismiss the dialog.
            vipViewModel.dialogRef = new WeakReference<>(this);
            DispatchingCallback.BundleSource c = DispatchingCallback.createBundleSource();
            c.source = source;
            c.root = root;
            c.storyId = storyId;
            c.step = step;
            c.activityName = activity.getClass().getSimpleName();
            DispatchingCallback dispatchingCallback = new DispatchingCallback(c);
            vipViewModel.billingManager = new PaymentManager(getContext(), vipViewModel, childFragmentManager, dispatchingCallback);
            vipViewModel.billingManager.pauseAll();
        }
        VipViewModel vipViewModel2 = this.viewModel;
        // dialogKeys and features are parallel lists: the key at each index names the launch
        // source for the feature at the same index.
        if (vipViewModel2.features.isEmpty()) {
            FeatureItem featureItem = new FeatureItem(R.string.infinite_like, R.string.infinite_like_con);
            FeatureItem featureItem2 = new FeatureItem(R.string.unlock_show_feature, R.string.unlock_show_feature_con);
            FeatureItem featureItem3 = new FeatureItem(R.string.free_message, R.string.free_message_con);
            FeatureItem featureItem4 = new FeatureItem(R.string.private_video_s, R.string.private_video_con);
            FeatureItem featureItem5 = new FeatureItem(R.string.super_exposure, R.string.super_exposure_con);
            FeatureItem featureItem6 = new FeatureItem(R.string.who_like_me, R.string.who_like_me_con);
            FeatureItem featureItem7 = new FeatureItem(R.string.premium_logo, R.string.premium_logo_con);
            vipViewModel2.dialogKeys.add("home_page_vip_dialog");
            vipViewModel2.dialogKeys.add("show_vip_dialog");
            vipViewModel2.dialogKeys.add("free_message_dialog");
            vipViewModel2.dialogKeys.add("private_video");
            vipViewModel2.dialogKeys.add("profile_boost");
            vipViewModel2.dialogKeys.add("like_me_user_click");
            vipViewModel2.dialogKeys.add("unique_logo");
            vipViewModel2.features.add(featureItem);
            vipViewModel2.features.add(featureItem2);
            vipViewModel2.features.add(featureItem3);
            vipViewModel2.features.add(featureItem4);
            vipViewModel2.features.add(featureItem5);
            vipViewModel2.features.add(featureItem6);
            vipViewModel2.features.add(featureItem7);
            // Two sources map to the free message key and one to the home page key; any other
            // source is looked up directly, giving -1 when unknown.
            int indexOf = TextUtils.equals(source, "free_message_top_dialog") || TextUtils.equals(source, "official") ? vipViewModel2.dialogKeys.indexOf("free_message_dialog") : TextUtils.equals(source, "home_page_camera") ? vipViewModel2.dialogKeys.indexOf("home_page_vip_dialog") : vipViewModel2.dialogKeys.indexOf(source);
            // Not found, or the first key, means no reordering.
            if (indexOf >= vipViewModel2.dialogKeys.size() || indexOf <= 0) {
                indexOf = 0;
            }
            // Rotates both lists so the matched entry comes last: for private_video at index 3 the
            // keys become profile_boost, like_me_user_click, unique_logo, home_page_vip_dialog,
            // show_vip_dialog, free_message_dialog, private_video.
            if (indexOf > 0 && indexOf < vipViewModel2.dialogKeys.size()) {
                List subList = vipViewModel2.dialogKeys.subList(0, indexOf + 1);
                List subList2 = vipViewModel2.dialogKeys.subList(indexOf + 1, vipViewModel2.dialogKeys.size());
                // A new list is assigned instead of clearing the old one, because the subList
                // views read from the old list and changing it would invalidate them.
                vipViewModel2.dialogKeys = new ArrayList();
                vipViewModel2.dialogKeys.addAll(subList2);
                vipViewModel2.dialogKeys.addAll(subList);
                List subList3 = vipViewModel2.features.subList(0, indexOf + 1);
                List subList4 = vipViewModel2.features.subList(indexOf + 1, vipViewModel2.features.size());
                vipViewModel2.features = new ArrayList();
                vipViewModel2.features.addAll(subList4);
                vipViewModel2.features.addAll(subList3);
            }
        }
        // The pager gets the features list itself, so the rotated order is the page order.
        TopPagerAdapter topPagerAdapter = new TopPagerAdapter(vipViewModel2.features);
        // Dot radius 3 dp, dot spacing 10 dp and a 25 dp top margin, converted to pixels for this
        // device.
        int dipToPixels = DeviceUtils.dipToPixels(App.instance, 3);
        int dipToPixels2 = DeviceUtils.dipToPixels(App.instance, 10);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 49;
        layoutParams.topMargin = DeviceUtils.dipToPixels(App.instance, 25);
        CycleViewPager2 cycleViewPager2 = ((VideoBannerBindingBase) this.binding).pageViewer;
        int color = getResources().getColor(R.color.white);
        int color2 = getResources().getColor(R.color.white_alpha_30);
        Context context = cycleViewPager2.getContext();
        DotsIndicator dotsIndicator = new DotsIndicator(context);
        dotsIndicator.setRadius(dipToPixels);
        dotsIndicator.setSelectedColor(color);
        dotsIndicator.setUnSelectedColor(color2);
        dotsIndicator.setDotsPadding(dipToPixels2);
        dotsIndicator.setInflateLayoutParams(layoutParams);
        cycleViewPager2.setOrientation(0);
        cycleViewPager2.setOffscreenPageLimit(1);
        cycleViewPager2.setAdapter(topPagerAdapter);
        cycleViewPager2.setIndicator(dotsIndicator);
        cycleViewPager2.setAutoTurning(3000L);
        VideoBannerBindingBase bannerBinding = (VideoBannerBindingBase) this.binding;
        // The banner's backdrop image (merged helper glide g_2.n over the cover image and the video view; its video
        // part is not in the tree).
        bannerBinding.coverImage.setImageResource(2131231181);
        // Paired with the removal in onDestroy so the manager does not keep a destroyed dialog.
        VideoCallManager.getInstance().addInterceptor(this);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        // Clears the window background and sets the slide-in animation; requestFeature has to run
        // before the dialog shows its content.
        Window window = onCreateDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.requestFeature(1);
            window.setWindowAnimations(R.style.DialogWindowSlideInAnimation);
        }
        // Neither the back key nor an outside touch closes the dialog; it closes through the close
        // button or the view model's dismiss.
        onCreateDialog.setCancelable(false);
        onCreateDialog.setCanceledOnTouchOutside(false);
        onCreateDialog.show();
        // Stretches the window to full width and height and pads below the top system bar; any
        // exception here, such as a null window, is swallowed and the default size stays.
        try {
            Window window2 = onCreateDialog.getWindow();
            UIHelper.applyTopSystemBarInsetPadding(window2.getDecorView());
            WindowManager.LayoutParams attributes = window2.getAttributes();
            attributes.width = -1;
            attributes.height = -1;
            window2.setAttributes(attributes);
        } catch (Exception unused) {
        }
        return onCreateDialog;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        VipViewModel vipViewModel = this.viewModel;
        if (vipViewModel != null) {
            PaymentManager paymentManager = vipViewModel.billingManager;
            if (paymentManager != null) {
                // Clearing billingManager after release makes later buy clicks do nothing, since
                // ClickListener checks it for null.
                paymentManager.release();
                vipViewModel.billingManager = null;
            }
        }
        ViewDataBinding viewDataBinding = this.binding;
        if (viewDataBinding != null) {
            ((VideoBannerBindingBase) viewDataBinding).videoView.release();
        }
        // Undoes the addInterceptor call in initViews.
        VideoCallManager.getInstance().interceptors.remove(this);
    }

    @Override
    public final void onItemClick(Object obj) {
        PlanItem planItem = (PlanItem) obj;
        // Re-tapping the selected plan, or tapping a row built as not subscribable such as the
        // lifetime VIP rows, changes nothing.
        if (this.selectedItem == planItem || !planItem.subscribable) {
            return;
        }
        List list = this.adapter.items;
        int indexOf = list.indexOf(planItem);
        int previous = 0;
        // Clears every row and remembers the last selected one; previous stays 0 when none was, so
        // row 0 is redrawn. Example: row 2 selected, tap row 4, rows 4 and 2 are redrawn.
        for (int index = 0; index < list.size(); index++) {
            PlanItem item = (PlanItem) list.get(index);
            if (item.selected) {
                previous = index;
            }
            item.selected = false;
        }
        planItem.selected = true;
        this.selectedItem = planItem;
        this.adapter.notifyItemChanged(indexOf);
        this.adapter.notifyItemChanged(previous);
    }

    @Override
    public final void onPause() {
        super.onPause();
        ViewDataBinding viewDataBinding = this.binding;
        // Pauses the banner video while the fragment is not in the foreground; onResume resumes
        // it.
        if (viewDataBinding != null) {
            ((VideoBannerBindingBase) viewDataBinding).videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewDataBinding viewDataBinding = this.binding;
        if (viewDataBinding != null) {
            ((VideoBannerBindingBase) viewDataBinding).videoView.resume();
        }
    }
}
