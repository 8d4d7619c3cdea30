/*
 * Profile header that shows a sign-in area to visitors and, to signed-in users, an edit icon plus
 * avatar, nickname and VIP badge. The view fetches the profile through ApiProvider.getUserInfoV2
 * and keeps the response in _response. It logs each fetch outcome through AnalyticsEvents, then
 * fills the views from the response. Account changes clear _response and rebind, which starts a
 * new fetch. The account listener and the in-flight fetch follow attach and detach.
 */
package com.obnotro.livchat.module.mine.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.account.AccountHelper;
import app.account.AccountInfoListener;
import app.account.AccountManager;

import app.analytics2.AnalyticsEvents;

import app.databinding.ShadowAvatarBinding;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.login.LoginActivity;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.AppUtils;
import com.obnotro.livchat.utility.UIHelper;

import com.bumptech.glide.load.resource.bitmap.Downsampler;


import io.reactivex.disposables.Disposable;

import fillprofile.FillProfileNavigator;

import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;
import java.util.Map;


public class ParaMineInfoView extends FrameLayout implements AccountInfoListener {
    private ShadowAvatarBinding mDataBinding;
    private Disposable disposable;
    /**
     * Last response from getUserInfoV2, kept even when its status is not 1. Null means no response
     * yet, or one cleared by an account change; the edit click and updateUserInfo both do nothing
     * while it is null.
     */
    private VCProto.GetManualPersonalInfoV2Response _response;

    public ParaMineInfoView(Context context) {
        super(context);
        init();
    }

    private void init() {
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.mine_info_layout, this, true);
        // Added in init(). Removed on detach and added again on attach, so a view attached again
        // later still hears account changes.
        AccountManager.getInstance().addAccountListener(this);
        bindData();
    }

    private boolean isVisitor() {
        VCProto.UserInfo userInfo = AccountManager.getInstance().getUserInfoCopy();
        // A missing user info counts as a visitor, and so does role 3.
        if (userInfo == null || userInfo.role == 3) {
            return true;
        } else {
            return false;
        }
    }

    private void onLoginClicked(View view) {
        LoginActivity.start(getContext(), true, "me_signin");
    }

    private void onEditClicked(View view) {
        if (_response == null) {
            return;
        }
        FillProfileNavigator.open(getContext(), _response, "edit_data");
    }

    private void onRefreshResponse(Map param, VCProto.GetManualPersonalInfoV2Response response) throws Exception {
        _response = response;
        if (response != null) {
            int status = response.status;
            // Status 1 logs Success. Any other status logs Failure with the status as the reason,
            // yet the response is still kept and shown.
            if (status == 1) {
                param.put("result", "Success");
            } else {
                param.put("reason", String.valueOf(status));
                param.put("result", "Failure");
            }
        } else {
            param.put("result", "Failure");
            param.put("reason", "data is null");
        }
        AnalyticsEvents.logImproveProfileInterfaceResult(param);
        updateUserInfo();
    }

    /**
     * An error leaves _response unchanged, so the view keeps the data it last showed.
     */
    private static void onRefreshError(Map param, Throwable throwable) throws Exception {
        param.put("result", "Failure");
        param.put("reason", throwable.getMessage());
        AnalyticsEvents.logImproveProfileInterfaceResult(param);
    }

    public final void refreshData() {
        // Disposes any fetch still in flight so only the newest response is applied; each fetch
        // gets its own analytics map.
        UIHelper.dispose(disposable);
        Map<String, Object> param = new HashMap<>();
        disposable = app.rx.RxUtils.subscribeOnMain(ApiProvider.getUserInfoV2(),
                response -> onRefreshResponse(param, response),
                throwable -> onRefreshError(param, throwable));
    }

    private void updateUserInfo() {
        if (_response == null) {
            return;
        }
        try {
            // avatarUrlStatus 3 shows backgroundImage; any other value hides it.
            if (_response.avatarUrlStatus == 3) {
                mDataBinding.backgroundImage.setVisibility(VISIBLE);
            } else {
                mDataBinding.backgroundImage.setVisibility(GONE);
            }
            // Hardware bitmaps are turned off for this Glide load.
            AppUtils.loadImageWithOptions(mDataBinding.avatarImage, _response.avatarUrl, new RequestOptions().set(Downsampler.ALLOW_HARDWARE_CONFIG, Boolean.FALSE));
            mDataBinding.subtitleText.setText(_response.nickName);
            mDataBinding.badgeImage.setVisibility(AccountHelper.getInstance().isVip() ? VISIBLE : GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bindData() {
        mDataBinding.shadowLayout.setOnClickListener(this::onLoginClicked);
        mDataBinding.iconImage.setOnClickListener(this::onEditClicked);

        // Visitors see the sign-in area and no edit icon; signed-in users see the reverse.
        mDataBinding.shadowLayout.setVisibility(isVisitor() ? VISIBLE : GONE);
        mDataBinding.iconImage.setVisibility(isVisitor() ? GONE : VISIBLE);

        // A fetch starts only while no response is held. Every account change clears the held
        // response, so it fetches again.
        if (_response == null) {
            refreshData();
        }
    }

    @Override
    public void onChange(VCProto.AccountInfo accountInfo) {
        _response = null;
        bindData();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a single registration, since init already added this listener. If
        // the fetch started from init has not finished, the bindData below disposes it and starts
        // another.
        AccountManager.getInstance().removeAccountListener(this);
        AccountManager.getInstance().addAccountListener(this);
        bindData();
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregisters the listener and drops any fetch in flight so no response reaches a detached
        // view.
        AccountManager.getInstance().removeAccountListener(this);
        UIHelper.dispose(disposable);
        super.onDetachedFromWindow();
    }

    public ParaMineInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ParaMineInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
