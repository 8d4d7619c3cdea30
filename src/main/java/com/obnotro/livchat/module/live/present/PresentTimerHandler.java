/*
 * Runs a once-a-minute balance check during a live call. Each what-2 message re-arms itself
 * through scheduleCheck. That method estimates how many whole minutes the gem balance covers at
 * the current per-minute rate. When two or fewer remain, it shows a recharge dialog and starts the
 * on-screen countdown. The check only acts while hasPendingSync is set, and showing the dialog
 * clears that flag on the fragment's presenter.
 */
package com.obnotro.livchat.module.live.present;

import android.os.Message;

import app.account.AccountHelper;
import app.account.AccountManager;

import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.module.live.RechargeDialogs;
import com.obnotro.livchat.module.live.fragment.FragmentActionRunner;

import java.util.concurrent.TimeUnit;

public final class PresentTimerHandler extends LiveCallPresenter {

    @Override
    public final boolean handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what != 2) {
            return false;
        }

        // Dropping any queued what-2 message before scheduleCheck posts a new one keeps a single
        // tick pending.
        handler.removeMessages(2);
        scheduleCheck();
        return true;
    }

    /**
     * 检查钱包余额
     */
    public final void scheduleCheck() {
        //可继续聊天时钟
        int leftMin;
        if (hasPendingSync) {
            if (currentEmojiIndex == 0) {
                // A rate of zero means the call costs nothing, so the minutes are unbounded and
                // the prompt never fires; this branch also keeps the division below from dividing
                // by zero.
                leftMin = Integer.MAX_VALUE;
            } else {
                long balance = AccountHelper.getInstance().getGemsBalance();
                if (balance == 0) {
                    leftMin = 0;
                } else {
                    // Whole minutes, rounded down: a balance of 250 at a rate of 100 gives 2,
                    // which is within the prompt threshold.
                    leftMin = (int) (balance / currentEmojiIndex);
                }
            }
            if (!AccountManager.getInstance().isFlagSet()) {
                // A call on the paid user's free call is not charged, so it gets no prompt.
                if (leftMin <= 2 && !(paidCallInfo != null && paidCallInfo.freeCallUsed)) {
                    if (LiveHelper.isActivityAlive(fragment.getActivity())) {
                        LiveCallPresenter presenter = fragment.presenter;
                        if (presenter != null) {
                            presenter.hasPendingSync = false;
                        }
                        RechargeDialogs.showRechargeDialog(fragment.getActivity(), leftMin,
                                new FragmentActionRunner(fragment, 2));
                    }
                    // This runs even when the activity is gone. The length is in milliseconds, so
                    // 2 minutes gives 120000, and a leftMin of 0 gives a zero-length countdown.
                    fragment.binding.countDownView.start(TimeUnit.MINUTES.toMillis(leftMin));
                }
            }
        }
        // Posted on every call, whichever branch ran, so the check repeats each minute.
        handler.sendEmptyMessageDelayed(2, TimeUnit.MINUTES.toMillis(1));
    }
}
