/*
 * Adapts one object to many callback interfaces: the constructor fixes an integer type and a
 * target, and each callback casts target to the class it expects and works on it. Some callbacks
 * branch on type: accept, and the observer methods where type 15 forwards to a wrapped
 * CompletableObserver. The rest act on the target whatever the type. Callbacks cover a show panel,
 * voice message playback, billing restore queries, call session connect results, effect image
 * visibility and upload progress. A callback fired with a target of another class fails with
 * ClassCastException.
 */
package app.billing.channel

import app.analytics2.AnalyticsEvents

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.TextureView
import android.widget.ImageView

import app.billing.BillingEvent

import app.lifecycle2.LaunchListener

import app.billing.AdapterHolder
import app.billing.BillingRestoreManager

import app.databinding.VoiceReplayBinding
import app.databinding.WindowsPanelBinding



import app.listener.ConnectListener
import com.obnotro.livchat.base.VideoChatActivity
import com.obnotro.livchat.module.chat.content.MessageChatEmpty
import com.obnotro.livchat.module.live.ReportAdapterConsumer
import com.obnotro.livchat.module.login.LoginActivity
import com.obnotro.livchat.module.mine.item.ParaMineInfoView
import com.obnotro.livchat.module.show.player.ShowVideoWrapPlayer
import com.obnotro.livchat.utility.MultiTypeHandler

import app.rtc.call.CallSession
import app.rtc.call.CallState




import app.dialog.DialogCallback

import io.reactivex.disposables.Disposable

import disposables.DisposableUtils

import effects.EffectPlayer


import app.chat.audio.PlaybackCallback


import app.functional.JsonConsumer
import app.functional.ObjFunction


import windows.ImageHolder

import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap




import app.chat.ConnectionFinder
import app.chat.message.ChatMessage
import app.chat.MessageFunction
import app.chat.MessageListener


import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory




import rtc.RtcCallback

import app.show.ShowFragment


import upload.UploadOptions


import app.user.edit.UserEditFragment

import app.chat.voice.PlaybackStateHandler
import app.chat.voice.VoicePlayClickListener

/**
 * Bridge class that dispatches to various callback interfaces.
 */
@Suppress("UNCHECKED_CAST")
class DispatchingCallback : ConnectListener, JsonConsumer, ObjFunction, RtcCallback, io.reactivex.Observer<Any?>, PlaybackCallback, io.reactivex.CompletableObserver, UploadOptions, DialogCallback {

    /**
     * Selects the branch in callbacks that switch on it: 1 in accept and 15 in the observer
     * methods; the constructors also use 7, 13, 21 and 22.
     */
    @JvmField
    val type: Int
    /**
     * Mutable and nullable; each callback casts it to the class it expects, so it must match the
     * callbacks this instance is registered for.
     */
    @JvmField
    var target: Any? = null

    /**
     * Stores both values as given, with no check that target suits the type.
     */
    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * Type 13 leaves target null, 22 makes a ConcurrentHashMap, and any other value (for example
     * 5) makes an XmlPullParserFactory. A factory failure is rethrown unchecked, so no half-built
     * instance is returned.
     */
    constructor(type: Int) {
        this.type = type

        when (type) {
            13 -> this.target = null
            22 -> this.target = ConcurrentHashMap<Any, Any>()
            else -> {
                try {
                    this.target = XmlPullParserFactory.newInstance()
                } catch (e: XmlPullParserException) {
                    throw RuntimeException("Couldn't create XmlPullParserFactory instance", e)
                }
            }
        }
    }

    /**
     * Always uses type 21 with the image view as target, which is what onAction and onDismissed
     * cast it to.
     */
    constructor(imageView: ImageView, holder: MessageChatEmpty) {
        this.type = 21
        this.target = imageView
    }

    /**
     * Type 7: copies each BundleSource field into a new Bundle under fixed string keys; fields
     * still null are stored as null strings.
     */
    constructor(bundleSource: BundleSource) {
        this.type = 7
        val bundle = Bundle()
        this.target = bundle
        bundle.putString("source", bundleSource.source)
        bundle.putString("targetJid", bundleSource.targetJid)
        val storyId = bundleSource.storyId
        val step = bundleSource.step
        bundle.putString("story_id", storyId)
        bundle.putString("step", step)
        bundle.putString("root", bundleSource.root)
        bundle.putString("source_type", bundleSource.sourceType)
        bundle.putString("activityName", bundleSource.activityName)
        bundle.putString("sid", bundleSource.sid)
    }

    companion object {
        /**
         * Only sourceType and sid get non-null values; every other field stays null until the
         * caller sets it.
         */
        @JvmStatic
        fun createBundleSource(): BundleSource {
            val bundleSource = BundleSource()
            bundleSource.sourceType = ""
            bundleSource.sid = ""
            return bundleSource
        }
    }

    /** Where a purchase was started from, copied into the type-7 Bundle by the constructor above. */
    class BundleSource {
        @JvmField var source: String? = null
        @JvmField var targetJid: String? = null
        @JvmField var storyId: String? = null
        @JvmField var step: String? = null
        @JvmField var root: String? = null
        @JvmField var sourceType: String? = null
        @JvmField var sid: String? = null
        @JvmField var activityName: String? = null
    }

    private fun ignoreError(e: Throwable) {}

    private fun ignoreSubscription(disposable: Disposable) {}

    /**
     * A lost billing connection is ignored here; nothing reconnects.
     */
    override fun onBillingDisconnected() {
        // no-op
    }

    /**
     * Type 1 treats value as a non-null Throwable, since the !! throws on null. It clears the
     * windows panel with four null holders, plays "click" and logs a failed show request with the
     * error text. Any other type ignores value and refreshes the ParaMineInfoView target.
     */
    override fun accept(value: Any?) {
        when (type) {
            1 -> {
                val arg0 = value as Throwable?
                val showFragment = target as ShowFragment
                val strArr = arrayOfNulls<ImageHolder>(4)
                (showFragment.binding as WindowsPanelBinding).windowsView.updateAll(strArr)
                (showFragment.binding as WindowsPanelBinding).windowsView.playAll("click")
                AnalyticsEvents.logShowRequestResult(0, "request_fail", "click", false, arg0!!.toString())
            }
            else -> {
                val paraMineInfoView = target as ParaMineInfoView
                paraMineInfoView.refreshData()
            }
        }
    }

    /**
     * Ignores its input and returns the player's current frame as a bitmap; the player's surface
     * view must be a TextureView or the cast throws.
     */
    override fun apply(value: Any): Any? {
        val showVideoWrapPlayer = target as ShowVideoWrapPlayer
        val videoBitmap = (showVideoWrapPlayer.getVideoSurfaceView() as TextureView).bitmap
        return videoBitmap
    }

    /**
     * Queries run only when result.p() is true. In-app purchases are queried first and then
     * subscriptions, each with its own handler, through the restore manager's billing manager.
     */
    override fun onBillingSetupFinished(result: BillingEvent) {
        if (result.p()) {
            val restoreManager = target as BillingRestoreManager
            val listener2 = MultiTypeHandler(restoreManager, 25)
            val billingManager = restoreManager.billingManager
            billingManager.queryPurchasesByType("inapp", listener2)
            billingManager.queryPurchasesByType("subs", AdapterHolder(restoreManager))
        }
    }




    /**
     * Undoes the playing state: clears the flag, stops the replay animation, disposes the progress
     * timer if one exists and resets progress to 0, the same as onPlayFinished.
     */
    override fun onPlayError() {
        val voicePlayClickListener = target as VoicePlayClickListener
        voicePlayClickListener.message.playing = false
        val holder = voicePlayClickListener.holder
        (holder.binding as VoiceReplayBinding).replayView.stopPlay()
        holder.timer?.let { DisposableUtils.dispose(it) }
        (holder.binding as VoiceReplayBinding).progressLayout.setProgress(0)
    }

    /**
     * The flag and animation update on every start, but the report only runs the first time.
     * isPlayed is set before subscribing, so a replay does not report again.
     */
    override fun onPlayStarted() {
        val voicePlayClickListener = target as VoicePlayClickListener
        val localMessage = voicePlayClickListener.message
        localMessage.playing = true
        val holder = voicePlayClickListener.holder
        (holder.binding as VoiceReplayBinding).replayView.startPlay()
        val popupViewHolder = voicePlayClickListener.adapter

        if (!localMessage.isPlayed) {
            localMessage.isPlayed = true

            val itemView = holder.itemView
            // The item view's context must be a VideoChatActivity, because the subscription is
            // bound to its lifecycle.
            val context = itemView.getContext() as VideoChatActivity<*>
            val activity = context.bindToLifecycle<Any>()

            val consumer = ReportAdapterConsumer(1, popupViewHolder, holder)

            val errorConsumer = io.reactivex.functions.Consumer<Throwable> { it.printStackTrace() }

            val factory = io.reactivex.Observable.just(localMessage)
            val func = MessageFunction()

            val p0 = factory.map(func)

            // The message is mapped through MessageFunction and the result goes to
            // ReportAdapterConsumer; errors are only printed.
            app.rx.RxUtils.subscribeWithLifecycle(p0, activity, consumer, errorConsumer)
        }

        // The progress timer starts on every play, including replays.
        popupViewHolder.startProgressTimer(holder)
    }


    /**
     * Same reset as onPlayError, so a normal end and a failure leave the row in the same state.
     */
    override fun onPlayFinished() {
        val voicePlayClickListener = target as VoicePlayClickListener
        voicePlayClickListener.message.playing = false
        val holder = voicePlayClickListener.holder
        (holder.binding as VoiceReplayBinding).replayView.stopPlay()
        holder.timer?.let { DisposableUtils.dispose(it) }
        (holder.binding as VoiceReplayBinding).progressLayout.setProgress(0)
    }

    /**
     * 0 is View.VISIBLE. The listener is attached before start() so that events from the start are
     * delivered to the handler wrapping this instance.
     */
    override fun onAction(drawable: LaunchListener) {
        val imageView = target as ImageView
        imageView.visibility = 0

        val stateHandler = PlaybackStateHandler(this)

        drawable.setListener(stateHandler)

        drawable.start()
    }

    /**
     * 8 is View.GONE; clearing the shared EffectPlayer listener stops further effect events from
     * reaching this instance.
     */
    override fun onDismissed() {
        val imageView = target as ImageView
        imageView.visibility = 8
        val instance = EffectPlayer.getInstance()
        instance.setListener(null)
    }


    // onListReady (a label list's holder, LabelListHandler, absent; nothing builds that role) stands in
    // DispatchingCallbackLibraryKinds.



    override fun onComplete() {
        // With type 15, every event goes to the wrapped observer. With any other type, completion
        // delivers the target message to each registered conversation listener in order (a deleted
        // message's row is removed).
        when (type) {
            15 -> {
                (target as io.reactivex.CompletableObserver).onComplete()
            }
            else -> {
                // The listener collection must be an ArrayList or the cast throws; listeners are
                // called in list order.
                val guideViews = ConnectionFinder.getInstance().getConversations().listeners
                for (guideView in guideViews as ArrayList<MessageListener>) {
                    guideView.onMessageUpdated(target as ChatMessage)
                }
            }
        }
    }

    /**
     * Errors reach the wrapped observer only for type 15; any other type drops them.
     */
    override fun onError(th: Throwable) {
        when (type) {
            15 -> {
                (target as io.reactivex.CompletableObserver).onError(th)
            }
            else -> {
            }
        }
    }

    /**
     * The session listener, if set, is told first, and the session is reset after that.
     */
    override fun onFailure(e: Exception) {
        val connectionManager = target as CallSession
        val listener = connectionManager.listener
        listener?.onServerDisconnected("connect failed")
        connectionManager.reset()
    }

    /**
     * Every value is dropped whatever the type; only completion and errors have effects.
     */
    override fun onNext(obj: Any) {
        when (type) {
            else -> {
            }
        }
    }

    /**
     * Type 15 passes the subscription on so the wrapped observer can dispose it; other types drop
     * it.
     */
    override fun onSubscribe(disposable: Disposable) {
        when (type) {
            15 -> {
                (target as io.reactivex.CompletableObserver).onSubscribe(disposable)
            }
            else -> {
            }
        }
    }

    /**
     * The state is set to CONNECTED before the listener is called, so the listener sees the
     * connected state.
     */
    override fun onSuccess(value: Any?) {
        val connectionState = CallState.CONNECTED
        val connectionManager = target as CallSession
        Objects.toString(connectionState)
        connectionManager.state = connectionState
        val connectionListener = connectionManager.listener
        connectionListener?.onServerConnected()
    }

    /**
     * total must be positive, which also avoids dividing by zero. Multiplying by 99 before
     * dividing keeps it in Long and caps the value at 99: 50 of 200 gives 24, and 200 of 200 gives
     * 99. The dialog is updated on the UI thread only while the activity is attached and not
     * finishing.
     */
    override fun onUploadProgress(uploaded: Long, total: Long) {
        if (total > 0) {
            val percent = (uploaded * 99 / total).toInt()
            val editFragment = target as UserEditFragment
            if (editFragment.activity != null && !editFragment.activity!!.isFinishing()) {
                editFragment.activity!!.runOnUiThread { editFragment.loadingDialog.showProgress(percent) }
            }
        }
    }





}
