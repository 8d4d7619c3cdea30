package com.obnotro.livchat.module.chat.content.user;

import android.text.TextUtils;

import com.obnotro.livchat.module.api.ApiCallback;
import com.obnotro.livchat.protocol.nano.VCProto;

/**
 * The plan message of the chat screen (get_plan_msg): the first configured message with content
 * becomes the fragment's plan message, shown once the list is ready (showPlanMessage).
 */
public final class PlanMsgCallback implements ApiCallback<VCProto.GetPlanMsgResponse> {
    public final MessageUserFragment fragment;

    public PlanMsgCallback(MessageUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(VCProto.GetPlanMsgResponse response) {
        if (response == null || response.callMsg == null) {
            return;
        }
        for (VCProto.PlanMsgConfig config : response.callMsg) {
            if (config != null && !TextUtils.isEmpty(config.msgContent)) {
                fragment.planMsgConfig = config;
                fragment.showPlanMessage();
                return;
            }
        }
    }

    @Override
    public void onFail(String error) {
    }
}
