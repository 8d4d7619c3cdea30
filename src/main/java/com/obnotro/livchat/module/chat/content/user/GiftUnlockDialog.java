/*
 * Dialog offering a gift for an unlock, built from the prop whose id is held in messageId. The
 * creator must set messageId and unlockModel before the activity is created, or the dialog closes
 * itself at once. The view shows the prop's icon and gem price, sends left-button clicks through a
 * DispatchingClickListener and closes on the right button.
 */
package com.obnotro.livchat.module.chat.content.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.databinding.CardBinding2;
import app.chat.ui.DispatchingClickListener;
import propertyutil.PropUtils;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.module.live.fragment.LiveDialogFragment;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.AppUtils;

public class GiftUnlockDialog extends LiveDialogFragment {
    public CardBinding2 binding;
    public MultiTaskRunnable unlockModel;
    public String messageId;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both fields must be set; if either is null, the dialog dismisses itself instead of
        // staying open.
        if (messageId != null && unlockModel != null) {
            return;
        }
        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        applyDialogWindow();
        binding = (CardBinding2) DataBindingUtil.inflate(inflater, R.layout.dialog_send_gift_for_unlock, null, false);
        VCProto.VPBProp prop = LiveHelper.findPropById(messageId);
        // When no prop matches messageId, the inflated layout is returned with no icon, price or
        // click handlers.
        if (prop != null) {
            AppUtils.loadImage(binding.icon, PropUtils.getIconUrl(prop));
            binding.price.setText(String.valueOf(prop.gemsPrice));
            binding.btnLayout.setSelected(true);
            binding.leftView.setOnClickListener(new DispatchingClickListener(this, 15));
            binding.rightView.setOnClickListener(new GiftDialogDismissListener(this));
        }
        return binding.getRoot();
    }
}
