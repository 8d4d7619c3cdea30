/*
 * Reports the outcome of several API calls through one ApiCallback, choosing the branch by kind in
 * both onSuccess and onFail. Kind 0 ends an FCM auto-login attempt for a NotifyManager, kind 1
 * finishes an avatar upload for a FillAgeFragment, kind 2 finishes an unblock in a
 * BlackListActivity, and any other kind logs out of XMPP on success and passes the failure reason
 * on to target. What target and argument hold depends on kind, so a mismatched pairing fails with
 * a ClassCastException in the cast.
 */
package com.obnotro.livchat.module.notify

import android.content.Intent
import android.view.View
import android.widget.Toast

import com.trello.rxlifecycle2.LifecycleTransformer

import app.analytics2.AnalyticsEvents

import com.obnotro.livchat.App
import com.obnotro.livchat.R
import com.obnotro.livchat.module.api.ApiCallback
import com.obnotro.livchat.module.api.ApiHelper
import com.obnotro.livchat.module.dialog.SwitchApiCallback
import com.obnotro.livchat.module.setting.BlackListActivity
import com.obnotro.livchat.utility.UIHelper
import com.obnotro.livchat.utility.AppUtils

import app.databinding.ProfileBinding
import app.databinding.RecyclerToolbarBinding

import model.MessageWrapper

import app.profile.dialog.FillAgeFragment

class SwitchingApiCallback(private val kind: Int, @JvmField val target: Any?, private val argument: Any?) :
    ApiCallback<Any?> {

    /**
     * Reorders the arguments into the primary constructor; z is not used.
     */
    constructor(argument: Any?, target: Any?, kind: Int, z: Boolean)
            : this(kind, target, argument)

    override fun onSuccess(t: Any?) {
        when (kind) {
            // fcmReconnectFlag is cleared on success and on failure alike, so a later reconnect is
            // not blocked; argument is the parameter map for the analytics event.
            0 -> {
                (target as NotifyManager).fcmReconnectFlag.set(false)
                AnalyticsEvents.logFcmAutoLoginResult(
                    argument as Map<String, Any>,
                    "Success",
                    null
                )
            }
            1 -> {
                // t must be a MessageWrapper; its URL is stored on the fragment, while the image
                // shown is loaded from target, which must be a String, and a null binding skips
                // the view updates.
                val avatar = (t as MessageWrapper).getUrl
                val activity = argument as FillAgeFragment
                activity.avatarUrl = avatar
                AppUtils.loadImage((activity.binding as ProfileBinding?)?.ivAvatar, target as String)
                (activity.binding as ProfileBinding?)?.clContainer?.visibility = View.GONE
                activity.updateNextButton()
            }
            // After unblocking, the list reloads and a local broadcast, seen only by receivers in
            // this process, asks discovery screens to refresh.
            2 -> {
                AnalyticsEvents.logUnblockResult(argument as String, true)
                val activity = target as BlackListActivity
                activity.dialog?.dismiss()
                Toast.makeText(App.instance, R.string.unblocked, Toast.LENGTH_SHORT).show()
                (activity.binding as RecyclerToolbarBinding).recyclerView.onRefresh()
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity)
                    .sendBroadcast(Intent("com.obnotro.livchat.ACTION_REFRESH_DISCOVERY"))
            }
            else -> {
                // argument is the caller's lifecycle binding (or null). The nested callback gets
                // this instance with code 7.
                ApiHelper.logoutXMPP(argument as LifecycleTransformer<*>?, SwitchApiCallback(this, 7) as ApiCallback<Void>)
            }
        }
    }

    override fun onFail(reason: String?) {
        when (kind) {
            0 -> {
                (target as NotifyManager).fcmReconnectFlag.set(false)
                AnalyticsEvents.logFcmAutoLoginResult(
                    argument as Map<String, Any>,
                    "Failure",
                    reason
                )
            }
            1 -> {
                val activity = argument as FillAgeFragment
                (activity.binding as ProfileBinding?)?.clContainer?.visibility = View.GONE
                UIHelper.showToast(activity.resources.getString(R.string.upload_fail))
            }
            2 -> {
                AnalyticsEvents.logUnblockResult(argument as String, false)
                Toast.makeText(App.instance, R.string.unblock_fail, Toast.LENGTH_SHORT).show()
            }
            else -> {
                (target as ApiCallback<*>).onFail(reason)
            }
        }
    }

}
