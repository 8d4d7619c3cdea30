/*
 * Bottom sheet that shows the account id and password from AccountManager's main info copy, with
 * buttons to copy either one to the clipboard and two buttons that dismiss the sheet. onCreateView
 * fills the views and attaches the listeners. onStart stretches the sheet to full height and posts
 * SheetLayoutRunnable to set the peek height after layout. show and dismissAllowingStateLoss catch
 * IllegalStateException, so showing or closing after the activity has saved its state does not
 * crash.
 */
package com.obnotro.livchat.module.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import app.databinding.CopyDialogBase;
import dialog.BaseBottomSheetDialogFragment;
import androidx.collection.ArrayMap;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.AppUtils;
import com.obnotro.livchat.utility.DeviceUtils;

public class AccountInfoDialogFragment extends BaseBottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Set in onCreateView. It stays null when there is no main info, and in that case the copy
     * listeners are never attached.
     */
    public VCProto.AccountInfo accountInfo;

    @Override
    public final void dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; a view with any other id does nothing.
        if (v.getId() == R.id.view_copy_id) {
            // Both branches send the same event and differ only in the channel parameter, ID or
            // Password.
            ArrayMap params = AnalyticsEvents.newParams();
            params.put("channel", "ID");
            AnalyticsEvents.sendEvent("event_me_account_copy_click", params);
            AppUtils.copyToClipboard(v.getContext(), "id", accountInfo.id);
        } else if (v.getId() == R.id.view_copy_password) {
            ArrayMap params = AnalyticsEvents.newParams();
            params.put("channel", "Password");
            AnalyticsEvents.sendEvent("event_me_account_copy_click", params);
            AppUtils.copyToClipboard(v.getContext(), "pw", accountInfo.passwd);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CopyDialogBase dataBinding = (CopyDialogBase) DataBindingUtil.inflate(inflater, R.layout.dialog_account_info, null, false);
        // The copy buttons get listeners only when both the response and its accountInfo exist.
        // The dismiss and close buttons get theirs in every case.
        VCProto.MainInfoResponse response = AccountManager.getInstance().getMainInfoCopy();
        if (response != null) {
            accountInfo = response.accountInfo;
            if (accountInfo != null) {
                dataBinding.idText.setText(accountInfo.id);
                String password = accountInfo.passwd;

                dataBinding.passwordText.setText(password);

                dataBinding.copyIdButton.setOnClickListener(this);
                dataBinding.copyPasswordButton.setOnClickListener(this);
            }
        }

        dataBinding.dismissButton.setOnClickListener(new DialogDismissClickListener(this));
        dataBinding.closeButton.setOnClickListener(new DialogCloseClickListener(this));

        return dataBinding.getRoot();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Returns early when there is no dialog or window yet, which skips all the sizing below.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }

        View view = dialog.getWindow().getDecorView();
        // 8 dp of padding on each side of the decor view leaves a gap between the sheet and the
        // screen edges.
        view.setPadding(DeviceUtils.dipToPixels(App.instance, 8), 0,
                DeviceUtils.dipToPixels(App.instance, 8), 0);
        View containerLayout = getDialog().findViewById(R.id.design_bottom_sheet);
        // design_bottom_sheet is the Material bottom sheet container; making it match its parent
        // lets it span the full height.
        containerLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        View currentView = getView();
        if (currentView != null) {
            // Posted so it runs after layout, once the view has its bottom sheet parent. Mode 0
            // sets the peek height to the real screen height.
            currentView.post(new SheetLayoutRunnable(0, currentView));
        }
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        try{
            super.show(manager, tag);
        }catch (IllegalStateException e){
            // When show fails because state was already saved, the fragment is added with a
            // state-loss commit instead, unless it is already added. Container id 0 adds it
            // without placing it in any view.
            if(!isAdded()){
                androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(0, this, tag);
                transaction.commitAllowingStateLoss();
            }
        }
    }

}
