/*
 * Sends a dialog cancel to one target chosen by kind: kind 0 finishes an activity, kind 1 forwards
 * the dialog to a chat footer, kind 2 disposes a payment manager's tasks, and any other kind
 * cancels a task. Each branch casts target, so a kind and target type that do not match throws.
 */
package com.obnotro.livchat.module.billing.ui.intent

import android.content.DialogInterface
import com.obnotro.livchat.module.chat.footer.MessageChatFooter
import app.payment.PaymentManager
import disposables.DisposableTask
import y4.CancellableTask

// The kind selects which target's cancel handling runs.
public class CancelListener(val target : Any, val kind : Int)
    : DialogInterface.OnCancelListener {

    override fun onCancel(`di` : DialogInterface) {
        when (kind) {
            0 -> {
                (target as IntentPaymentActivity).finish()
            }

            1 -> {
                (target as MessageChatFooter).onCancelDialog(`di`)
            }

            2 -> {
                // Dispose every pending task, then forget them all.
                val disposables = (target as PaymentManager).disposables
                for (task in disposables as ArrayList<DisposableTask>) {
                    task.dispose()
                }
                // Clearing after the loop stops a later cancel from disposing the same tasks
                // again.
                disposables.clear()
            }

            else -> {
                (target as CancellableTask).cancel()
            }
        }
    }
}
