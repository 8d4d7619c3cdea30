/*
 * Shows the anchors of a RecommendFriendListResponse, passed under the "Resp" argument, in a
 * three-column grid. initViews checks the argument and dismisses when there is nothing to show. It
 * then wires the close icon and hands a root-view tap, with every anchor, to
 * AddFriendClickListener. Finally it fills the list, bumps the stored show count and logs a popup
 * event. applyDialogWindow, onCreateDialog and onStart set the window's background, animation,
 * cancel rules, size and padding.
 */
package app.friend.recommend;

import android.view.Gravity;
import androidx.collection.ArrayMap;

import com.obnotro.livchat.module.like.LikeManager;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.ViewDataBinding;

import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import app.config.ConfigurationPreferences;

import app.databinding.RecyclerLayoutBinding;

import com.google.gson.Gson;
import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.like.FriendRecommendRepository;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.ui.widgets.GridLayoutManagerWrapper;
import com.obnotro.livchat.utility.DeviceUtils;

import dialog.BaseBindingFragment;

import java.util.ArrayList;
import java.util.Collections;


import adapter.BaseListAdapter;

public class FriendRecommendDialog extends BaseBindingFragment<RecyclerLayoutBinding> {
    @Override
    public final void applyDialogWindow() {
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        // Color 0 is fully transparent, so only the layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().setWindowAnimations(R.style.DialogWindowSlideInAnimation);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_friend_recommend_dialog;
    }

    @Override
    public final void initViews() {
        // Four cases dismiss at once: no arguments, no "Resp" key, a null response, or a null or
        // empty anchor array.
        Bundle arguments = getArguments();
        if (arguments == null) {
            dismissAllowingStateLoss();
            return;
        }
        if (!arguments.containsKey("Resp")) {
            dismissAllowingStateLoss();
            return;
        }
        VCProto.RecommendFriendListResponse response = (VCProto.RecommendFriendListResponse) arguments.getParcelable("Resp");
        VCProto.AnchorInfo[] anchorInfoArr = response == null ? null : response.anchorInfo;
        if (anchorInfoArr == null || anchorInfoArr.length <= 0) {
            dismissAllowingStateLoss();
            return;
        }
        // The root click receives the same array that the grid displays.
        ViewDataBinding currentBinding = this.binding;
        if (currentBinding != null) {
            // The close icon closes the dialog.
            ((RecyclerLayoutBinding) currentBinding).iconView.setOnClickListener(v -> dismissAllowingStateLoss());
            ((RecyclerLayoutBinding) this.binding).root.setOnClickListener(new AddFriendClickListener(this, anchorInfoArr));
        }
        ViewDataBinding listBinding = this.binding;
        if (listBinding != null) {
            getContext();
            ((RecyclerLayoutBinding) listBinding).recyclerView.setLayoutManager(new GridLayoutManagerWrapper(3));
            // Only AnchorInfo items are registered, and each is bound by RecommendItemAdapter. The
            // array is copied into a new ArrayList for setItems.
            BaseListAdapter baseListAdapter = new BaseListAdapter();
            baseListAdapter.register(VCProto.AnchorInfo.class, new RecommendItemAdapter());
            ((RecyclerLayoutBinding) this.binding).recyclerView.setAdapter(baseListAdapter);
            ArrayList arrayList = new ArrayList();
            Collections.addAll(arrayList, anchorInfoArr);
            baseListAdapter.setItems(arrayList);
        }
        ((FriendRecommendRepository) LikeManager.getInstance().friendRecommendRepository).getClass();
        // Counts how often the dialog was shown.
        try {
            // The stats are parsed, showCount is incremented and the JSON is written back. If
            // parsing yields null or anything throws, the exception is swallowed and nothing is
            // saved.
            String json = ConfigurationPreferences.getInstance().readString("friend_recommend_info");
            RecommendStats stats = new Gson().fromJson(json, RecommendStats.class);
            stats.showCount++;
            ConfigurationPreferences.getInstance().setString("friend_recommend_info", new Gson().toJson(stats));
        } catch (Exception e) {
        }
        // The popup event is logged only when all the early checks have passed.
        ArrayMap newParams = AnalyticsEvents.newParams();
        newParams.put("jid", AccountManager.getCurrentJid());
        AnalyticsEvents.getSender().log("event_recommend_friends_popup", newParams);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        // A back press dismisses the dialog, but a touch outside it does not.
        onCreateDialog.setCancelable(true);
        onCreateDialog.setCanceledOnTouchOutside(false);
        return onCreateDialog;
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Any failure while sizing the window is swallowed, which leaves the default layout.
        try {
            Window window = getDialog().getWindow();
            View decorView = window.getDecorView();
            String tag = DeviceUtils.TAG;
            // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT. With 24dp of padding on the
            // decor view, the dialog spans the screen less 24dp on each side and is as tall as its
            // content.
            decorView.setPadding(DeviceUtils.dipToPixels(App.instance, 24), 0, DeviceUtils.dipToPixels(App.instance, 24), 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = -1;
            attributes.height = -2;
            window.setAttributes(attributes);
        } catch (Exception e) {
        }
    }
}
