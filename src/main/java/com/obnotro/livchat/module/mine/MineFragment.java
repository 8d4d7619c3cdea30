/*
 * Runs the "me" tab menu: it wires the menu rows to one click handler and keeps the
 * payment-history entry in step with the account's main info. Whether the entry and its guide
 * badge show depends on the main info carrying a payment-history URL. The fragment is registered
 * with AccountManager from onActivityCreated until onDestroy, and each main-info update re-runs
 * that visibility check. Clicks are told apart by view id and open the VIP dialog, the coin store,
 * payment history, settings or the account info dialog.
 */
package com.obnotro.livchat.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.account.AccountManager;
import app.account.MainInfoListener;
import app.analytics2.AnalyticsEvents;
import app.config.ConfigurationPreferences;
import app.fragment.BaseFragment2;
import app.databinding.MineMenuBinding;
import vip.subscription.VipSubscribeDialog;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.billing.ui.coin.BuyCoinFragment;
import com.obnotro.livchat.module.live.fragment.LiveDialogFragment;
import com.obnotro.livchat.module.paymenthistory.PaymentHistoryActivity;
import com.obnotro.livchat.module.setting.SettingActivity;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.UIHelper;

public class MineFragment extends BaseFragment2<MineMenuBinding> implements MainInfoListener, View.OnClickListener {

    @Override
    public final void tryLazyLoad() {
        // set spacer height
        UIHelper.applyTopSystemBarInsetHeight(binding.spacer);
        // set onClick listener
        UIHelper.setOnClickListener(binding.rowTwo, this);
        UIHelper.setOnClickListener(binding.rowOne, this);
        UIHelper.setOnClickListener(binding.itemTwo, this);
        UIHelper.setOnClickListener(binding.itemThree, this);
        UIHelper.setOnClickListener(binding.itemOne, this);

        // The entry state is set once when the view loads; onMainInfoUpdated repeats the check
        // when the main info changes.
        updatePaymentEntry();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.para_mine_layout;
    }

    /**
     * Example: a main info with a non-empty paymentHistoryUrl and the guide flag unset shows both
     * the entry and its guide; once the flag is stored, only the entry stays. A null main info or
     * an empty URL hides both.
     */
    public final void updatePaymentEntry() {
        boolean showPayEntry = false;
        VCProto.MainInfoResponse mainInfo = AccountManager.getInstance().mainInfo;
        if ((mainInfo != null && !TextUtils.isEmpty(mainInfo.paymentHistoryUrl))) {
            showPayEntry = true;
        }
        binding.itemTwo.setVisibility(showPayEntry ? View.VISIBLE : View.GONE);
        boolean hasShow = ConfigurationPreferences.getInstance().readBoolean("has_show_pay_history_guide");
        binding.versionView.setVisibility(showPayEntry && !hasShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onMainInfoUpdated(VCProto.MainInfoResponse mainInfoResponse) {
        updatePaymentEntry();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AccountManager.getInstance().addMainInfoListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_vip) {
            LiveDialogFragment dialog = VipSubscribeDialog.newInstance("vip_store", "me", null, null);
            dialog.show(getChildFragmentManager(), dialog.getClass().getSimpleName());
        } else if (v.getId() == R.id.ll_gems) {
            BuyCoinFragment.newInstance("me", "me", false).show(getChildFragmentManager(), BuyCoinFragment.class.getSimpleName());
        } else if (v.getId() == R.id.payment_history) {
            // The guide flag is saved first so later runs of updatePaymentEntry keep the guide
            // hidden. The URL is null when no main info is loaded, and it is still passed on as
            // the target_url extra.
            ConfigurationPreferences.getInstance().setBoolean("has_show_pay_history_guide", true);
            binding.versionView.setVisibility(View.GONE);
            Activity activity = getActivity();
            VCProto.MainInfoResponse mainInfo = AccountManager.getInstance().mainInfo;
            String url = mainInfo == null ? null : mainInfo.paymentHistoryUrl;
            Intent intent = new Intent(activity, PaymentHistoryActivity.class);
            intent.putExtra("target_url", url);
            activity.startActivity(intent);
        } else if (v.getId() == R.id.settings) {
            FragmentActivity activity = getActivity();
            activity.startActivity(new Intent(activity, SettingActivity.class));
            activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        } else if (v.getId() == R.id.account_info) {
            AnalyticsEvents.logSimpleEvent("event_me_account_click");
            // The dialog goes on the activity's fragment manager, so the context must be an
            // AppCompatActivity at this point.
            new AccountInfoDialogFragment().show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "AccountInfoDialog");
        }
    }

    @Override
    public final void onDestroy() {
        // This pairs with the registration in onActivityCreated and runs before the parent's
        // teardown.
        AccountManager.getInstance().removeMainInfoListener(this);
        super.onDestroy();
    }
}
