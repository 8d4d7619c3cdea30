/*
 * One callback object stands in for many listener and function interfaces, and the constructor's
 * kind picks which branch a shared method runs. Kind 23 handles a web-jump response: it logs the
 * result and queues a message built from it on the help service's thread. Kind 24 logs a load
 * error. Kind 28 makes apply refresh the user; any other kind makes apply copy a login response's
 * flags into the account and preferences. The other overrides resize a view to the bottom inset,
 * test a payment count, or only cast their argument.
 */
package app.session

import app.account.AccountManager
import app.analytics2.AnalyticsEvents
import android.text.TextUtils
import android.view.View
import app.chat.ConnectionFinder
import com.facebook.login.widget.LoginButton
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import com.google.firebase.abt.component.AbtRegistrar
import com.google.protobuf.nano.MessageNano
import com.obnotro.livchat.module.api.ApiHelper
import com.obnotro.livchat.module.billing.util.BillingManager
import com.obnotro.livchat.protocol.nano.VCProto
import com.obnotro.livchat.utility.TaskDispatcher
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import app.settings.ServiceConfig
import taskcallbacks.DefaultCallback
import app.chat.ui.DeferredMessageTask
import app.functional.JsonConsumer
import app.functional.ObjFunction
import app.functional.ObjPredicate
import app.payment.PendingPayment
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.analytics.AppDataStore
import com.facebook.CallbackManager
import io.reactivex.android.schedulers.AndroidSchedulers
import app.player.PlayerRef
import app.config.ConfigurationPreferences
import app.executor.Schedulers
import upload.UploadOptions
import userstatus.UserStatusHandler
import java.util.concurrent.TimeUnit

// One class serving many callbacks; kind selects the behaviour.
class ResponseHandler(@JvmField val kind: Int) :
    ListenerSet.Event<Any?>, ListenerSet.IterationFinishedEvent<Any?>, JsonConsumer, ComponentFactory<Any>, OnApplyWindowInsetsListener, UploadOptions, ActivityResultCallback<Any?>, ObjPredicate, ObjFunction {

    /**
     * Both arguments are ignored and the handler is always built with kind 6, whose invoke(t)
     * branch only casts and returns.
     */
    constructor(host: Any?, state: Any?) : this(6)

    /**
     * Only casts the value; a non-null value that is not a PlayerRef throws ClassCastException.
     */
    override fun invoke(t: Any, e: FlagSet) {
        val c = t as PlayerRef?
    }

    /**
     * Progress reports are ignored.
     */
    override fun onUploadProgress(uploaded: Long, total: Long) {}
    /**
     * Kinds 23 and 24 do work; 17 only dereferences the value and 18 only casts it. Every other
     * kind casts to PaymentReportResponse and stops.
     */
    override fun accept(t: Any?) {
        when (kind) {
            23 -> {
                val response = t as VCProto.WebJumpInfoResponse?
                if (response != null && response.status == 1 && response.info != null) {
                    // Success needs status 1 and a present info. It is logged before the
                    // help-service id is checked, so an empty id still logs success but sends
                    // nothing.
                    AnalyticsEvents.logWebMessageLoadResult(response.info.webUrl, "", true)
                    val linkUrl = response.info.webUrl
                    val imgUrl = response.info.imageUrl
                    val title = response.info.messageTitle
                    val content = response.info.messageText
                    val customerServiceId = ServiceConfig.instance.xmppHelpService
                    // With no help service configured there is no thread to post into, so the
                    // response is dropped.
                    if (TextUtils.isEmpty(customerServiceId)) {
                        return
                    }
                    // The help service's stored thread (made when missing), linked to the help service's user, as
                    // the conversation list finds its threads.
                    val stream = AppDataStore.threadManager().createThread(customerServiceId,
                        arrayListOf(AppDataStore.getUserService().loadUserFromJid(customerServiceId)))
                    // The task carries the response's text, link, image and title, and map applies
                    // it to the thread the stream emits.
                    val deferredMessageTask = DeferredMessageTask(customerServiceId, content, linkUrl, imgUrl, title)
                    // Work is subscribed on the app's main scheduler and results are observed on
                    // the Android main thread.
                    val flowableTask = stream.map(deferredMessageTask)
                        .subscribeOn(Schedulers.mainScheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                    // Emitted values are discarded. ON_ERROR_MISSING hands any error to RxJava's
                    // global error handler instead of a callback here.
                    flowableTask.subscribe(
                        io.reactivex.internal.functions.Functions.emptyConsumer(), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING
                    )
                } else {
                    // The failure is logged with a fixed reason that names the three checks above.
                    AnalyticsEvents.logWebMessageLoadResult(
                        "",
                        "webJumpInfoResponse == null || webJumpInfoResponse.status != 1 || webJumpInfoResponse.info == null",
                        false
                    )
                }
            }
            24 -> {
                // A null throwable logs an empty message, while a throwable with no message passes
                // null through.
                val error = t as Throwable?
                val message = if (error != null) error.message else ""
                AnalyticsEvents.logWebMessageLoadResult("", message, false)
            }
            17 -> {
                // R8's null check of the value; its holder type is not in the tree.
                t!!.javaClass
                return
            }
            18 -> {
                // Only casts the value; nothing else happens for this kind.
                val thread = t as co.weldania.core.dao.Thread?
                return
            }
            else -> {
                // Only casts the value; a non-null value of another type throws
                // ClassCastException.
                val response = t as VCProto.PaymentReportResponse?
            }
        }
    }

    /**
     * The insets are returned unchanged, so they keep passing to child views.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The view's height follows the bottom inset of inset type 2.
        val currentHeight = insets.getInsets(2).bottom

        // Example: a bottom inset of 48 px sets the height to 48. When the height is already 48,
        // layoutParams is not reassigned, which avoids requesting a new layout on every inset
        // dispatch.
        if (view.layoutParams.height != currentHeight) {
            val params = view.layoutParams
            params.height = currentHeight
            view.layoutParams = params
        }

        return insets
    }

    /**
     * Kind 28 ignores t and returns the result of updateUser. Otherwise the login response is
     * persisted and then returned, and a null response passes through untouched.
     */
    override fun apply(t: Any): Any? {
        return if (kind == 28) {
            ApiHelper.updateUser()
        } else {
            val response = t as VCProto.LoginResponse?
            if (response != null) {
                val accountManager = AccountManager.getInstance()
                val enableSameCity = response.enableSameCity
                val mainInfo = accountManager.mainInfo
                // enableSameCity is written only when main info exists. The whole main info is
                // then serialised into the "main_info_cache" entry, and a null re-read writes an
                // empty byte array.
                if (mainInfo != null) {
                    mainInfo.enableSameCity = enableSameCity
                    val dispatcher = TaskDispatcher.getInstance()
                    val info = accountManager.mainInfo
                    dispatcher.saveResponseAsync(
                        "main_info_cache",
                        if (info == null) ByteArray(0) else MessageNano.toByteArray(
                            info
                        )
                    )
                }
                ConfigurationPreferences.getInstance()
                    .setString("guide_load_url", response.guideUrl)
                ConfigurationPreferences.getInstance().setBoolean("is_sight", response.sight)
                ConfigurationPreferences.getInstance()
                    .setBoolean("is_show_vip_recommend", response.isShowVipRecommend)
                val prefs = ConfigurationPreferences.getInstance()
                // The interval arrives in minutes and is stored in milliseconds, for example 30
                // becomes 1,800,000.
                val toMillis = TimeUnit.MINUTES.toMillis(response.showVipIntervalTime.toLong())
                // Written straight through the preferences editor; apply saves to disk
                // asynchronously.
                prefs.preferences.edit().putLong("vip_recommend_internal_time", toMillis).apply()
                ConfigurationPreferences.getInstance()
                    .setBoolean("is_vip_internal_time_enable", response.isVipIntervalTimeEnable)
                ConfigurationPreferences.getInstance()
                    .setBoolean("is_test_mode_new", response.jilyTab)
                // The user-info check flag and the user status are copied as-is from the response.
                AccountManager.getInstance().completeUserInfoCheck = response.completeUserInfoCheck
                UserStatusHandler.update(response.userStatus)
            }
            // The same response object is returned, so whatever follows in the chain still
            // receives it.
            response
        }
    }

    override fun onActivityResult(t: Any?) {
        // LoginButton's login result callback, which does nothing with the result.
        t as CallbackManager.ActivityResultParameters?
    }

    override fun create(t: ComponentContainer): Any {
        return AbtRegistrar.a(t)
    }

    /**
     * True only when count is exactly 1; a count of 0 or 2 gives false.
     */
    override fun test(t: Any): Boolean {
        val payment = t as PendingPayment
        return 1 == payment.count
    }

    /**
     * Every kind only casts the value to PlayerRef and has no other effect; a non-null value of
     * another type throws ClassCastException.
     */
    override fun invoke(t: Any) {
        if (kind == 0) {
            val response = t as PlayerRef?
            return
        }
        if (kind == 1) {
            val response = t as PlayerRef?
            return
        }
        if (kind == 2) {
            val response = t as PlayerRef?
            return
        }
        if (kind == 3) {
            val response = t as PlayerRef?
            return
        }
        if (kind == 4) {
            val response = t as PlayerRef?
            return
        }
        if (kind == 5) {
            val response = t as PlayerRef?
            return
        }
        if (kind == 6) {
            val response = t as PlayerRef?
            return
        }
        if (kind == 7) {
            val response = t as PlayerRef?
        } else if (kind == 8) {
            val response = t as PlayerRef?
        } else if (kind == 9) {
            val response = t as PlayerRef?
        } else if (kind == 10) {
            val response = t as PlayerRef?
        } else if (kind == 11) {
            val response = t as PlayerRef?
        } else if (kind == 12) {
            val response = t as PlayerRef?
        } else {
            val response = t as PlayerRef?
        }
    }
}
