/*
 * API callback that fills the marquee banner with plan messages. On success it collects the
 * trimmed, non-empty contents of the response's call messages and shows them, or hides the banner
 * when none remain. On failure it hides the banner.
 */
package com.obnotro.livchat.module.live;

import android.text.TextUtils;
import android.view.View;

import com.obnotro.livchat.module.api.ApiCallback;
import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlanMessageCallback implements ApiCallback {

    public final MarqueeHolder holder;

    public PlanMessageCallback(MarqueeHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess(Object obj) {
        VCProto.GetPlanMsgResponse response = (VCProto.GetPlanMsgResponse) obj;

        List<String> messages = Collections.emptyList();

        // A null response is treated the same as an empty message array.
        VCProto.PlanMsgConfig[] callMsgArr = (response == null) ? null : response.callMsg;

        if (!(callMsgArr == null || callMsgArr.length == 0)) {
            messages = new ArrayList<>(callMsgArr.length);

            for (VCProto.PlanMsgConfig planMsgConfig : callMsgArr) {
                // Skips null entries and empty contents; content made only of whitespace is also
                // dropped once it has been trimmed.
                if (planMsgConfig == null
                    || android.text.TextUtils.isEmpty(planMsgConfig.msgContent)) {
                    continue;
                }

                String content = planMsgConfig.msgContent.trim();

                if (!android.text.TextUtils.isEmpty(content)) {
                    messages.add(content);
                }
            }
        }

        // Example: contents " hi ", "" and "  " yield ["hi"], so the banner is shown with one
        // text.
        if (messages.isEmpty()) {
            holder.marqueeView.setVisibility(View.GONE);
        } else {
            holder.marqueeView.setVisibility(View.VISIBLE);
            holder.marqueeView.setTexts(messages);
        }
    }

    @Override
    public final void onFail(String s) {
        // The list is always empty here, so a failure always hides the banner.
        List<String> messages = Collections.emptyList();

        if (messages.isEmpty()) {
            holder.marqueeView.setVisibility(View.GONE);
        } else {
            holder.marqueeView.setVisibility(View.VISIBLE);
            holder.marqueeView.setTexts(messages);
        }
    }
}
