/*
 * Runs one small job chosen by an integer kind, with two untyped payloads that each branch casts
 * to the types it expects. The jobs cover WebRTC ICE candidates, remote media tracks, an
 * incoming-call screen, a message list page, a grid of anchor profiles, coin purchase, camera
 * mirroring, view placement and billing results. A kind paired with payloads of the wrong type
 * fails at run time with ClassCastException. Kind 12 does no work itself: it queues a new kind 9
 * task on the client's executor, so candidate removal runs there.
 */
package app.task

import app.rtc.call.CallSessionRef
import android.app.Application
import android.content.Intent
import android.graphics.RectF
import android.graphics.Typeface
import android.os.StrictMode
import android.util.Log
import android.view.View
import co.weldania.xmpp.webrtc.xmpp.Call
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager
import com.google.android.gms.internal.play_billing.zzbt
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.material.behavior.SwipeDismissBehavior
import com.torletor.apprtc.PeerConnectionClient
import com.torletor.apprtc.PeerConnectionObserver
import com.obnotro.livchat.App
import com.obnotro.livchat.module.camera.AnchorItemBinder
import com.obnotro.livchat.module.chat.content.AbsMessageFragment
import com.obnotro.livchat.module.live.LiveActivity
import com.obnotro.livchat.module.live.LiveCameraController
import com.obnotro.livchat.module.live.LiveHelper
import com.obnotro.livchat.module.live.SourceEmitter
import com.obnotro.livchat.module.live.CallState
import com.obnotro.livchat.module.live.fragment.CloudAnchorsDialog
import com.obnotro.livchat.module.live.fragment.AnchorInfoMapper
import com.obnotro.livchat.module.api.ApiProvider
import com.obnotro.livchat.module.live.fragment.VideoChatFragment
import com.obnotro.livchat.module.live.present.LiveCallPresenter
import com.obnotro.livchat.module.notify.ErrorNotifier
import com.obnotro.livchat.utility.DeviceUtils
import com.obnotro.livchat.utility.TaskDispatcher
import app.analytics2.AnalyticsEvents
import app.anchor.AnchorProfile
import app.billing.channel.GooglePayChannel
import app.dispatch.LimitedDispatcher
import taskcallbacks.ThreadListLoader
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.VideoSink
import java.util.concurrent.Future
import java.util.logging.Level

class PooledTask(taskType: Int, primary: Any?, secondary: Any?) : Runnable {

    /**
     * Selects the branch in run; kinds without a branch here do nothing.
     */
    @JvmField
    val taskType: Int = taskType

    /**
     * First payload, cast per kind, for example an IceCandidate, an IceCandidate array, a String,
     * a MediaStream, a List, a Boolean or a View.
     */
    @JvmField
    var primary: Any? = primary

    /**
     * Object the job acts on, such as a client, observer, fragment or presenter; for kind 22 it is
     * the RectF holding the target position.
     */
    @JvmField
    val secondary: Any? = secondary

    /**
     * Takes the same values in a different order and passes them to the primary constructor by
     * position; flag is not stored.
     */
    constructor(secondary: Any?, primary: Any?, taskType: Int, flag: Boolean) : this(
        taskType, primary, secondary
    )

    /**
     * Type 10: message is delivered to the pending message listeners and extra is ignored.
     */
    constructor(client: PeerConnectionClient, extra: String, message: String) : this(10, message, client)

    override fun run() {
        when (taskType) {
            // Adds one remote candidate; when the client has no peer connection the safe call
            // skips it.
            8 -> {
                (secondary as PeerConnectionClient).peerConnection
                    ?.addIceCandidate(primary as IceCandidate?)
            }
            9 -> {
                val client = secondary as PeerConnectionClient
                val peerConnection = client.peerConnection
                if (peerConnection != null) {
                    // Queued candidates are handed to the client first, and only then are the
                    // given candidates removed; both steps need a live peer connection.
                    PeerConnectionClient.addQueuedCandidates(
                        client
                    )
                    peerConnection.removeIceCandidates(primary as Array<IceCandidate>?)
                }
            }
            10 -> {
                // Each pending entry is cast to CallSessionRef, and sessions without a listener
                // are skipped.
                val it = (secondary as PeerConnectionClient).pendingMessages.iterator()
                while (it.hasNext()) {
                    val messageListener = (it.next() as CallSessionRef).session.listener
                    messageListener?.onMessageReceived(primary as String?)
                }
            }
            11 -> {
                val conn = (secondary as PeerConnectionObserver).client
                val candidate = primary as IceCandidate

                // Builds
                // {"type":"chat-signal","data":{"type":"candidates","candidate":sdp,"sdpMLineIndex":n,"sdpMid":mid}};
                // on a JSONException the trace is printed and nothing is sent.
                try {
                    val candidateTo = JSONObject().apply {
                        put("type", "candidates")
                        put("candidate", candidate.sdp)
                        put("sdpMLineIndex", candidate.sdpMLineIndex)
                        put("sdpMid", candidate.sdpMid)
                    }

                    val result = JSONObject().apply {
                        put("type", "chat-signal")
                        put("data", candidateTo)
                    }

                    // Sent to the client's remote peer as a single string.
                    conn.signalingChannel.sendMessage(result.toString(), conn.remotePeerId, null)
                } catch (t: JSONException) {
                    t.printStackTrace()
                }
            }
            // Forwards removal to the client's executor as kind 9 through the reordered
            // constructor, so it does not run on the current thread.
            12 -> {
                val conn = (secondary as PeerConnectionObserver).client
                val candidates = primary as Array<IceCandidate>?
                conn.executor.execute(PooledTask(conn, candidates, 9, false))
            }
            13 -> {
                val conn = (secondary as PeerConnectionObserver).client
                if (conn.peerConnection != null) {
                    val stream = primary as MediaStream

                    // A stream with more than one audio or more than one video track is ignored.
                    // Example: 1 video and 0 audio tracks attaches the video, then returns before
                    // any audio setup.
                    if (stream.audioTracks.size <= 1 && stream.videoTracks.size <= 1) {
                        // Takes a copy of the listeners; only the first one receives the video
                        // track as its sink.
                        val renderers = ArrayList(conn.listeners)
                        if (stream.videoTracks.size == 1 && !renderers.isEmpty()) {
                            conn.videoTrack = stream.videoTracks[0]
                            conn.videoTrack!!.setEnabled(true)
                            conn.videoTrack!!.addSink(renderers[0] as VideoSink?)
                        }

                        // Returning here leaves run entirely, so nothing after this branch is
                        // reached.
                        if (stream.audioTracks.size != 1) {
                            return
                        }

                        conn.audioTrack = stream.audioTracks[0]
                        conn.audioTrack!!.setEnabled(true)

                    }
                }
            }
            14 -> {
                val app = App.instance

                var call: Call? = null
                // Looks up the call by App.sProcessName; any exception is printed and call stays
                // null, so launching the activity still goes ahead.
                try {
                    call = XMPPCallManager.shared().getCallById(App.sProcessName)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                call?.setSource("fcm")

                // Cleared after the lookup, so a later kind 14 task does not find the same call
                // again.
                App.sProcessName = null

                val callId = primary as String

                AnalyticsEvents.logCallIn(callId, "app_receiver", LiveHelper.getCallSourceById(callId), "online")

                // The context comes from the App passed as secondary.
                val pkg = (secondary as App).applicationContext

                with(Intent(pkg, LiveActivity::class.java)) {
                    putExtra("EXTRA_CALL_STREAMS", "VIDEO")
                    putExtra("EXTRA_CONVER_STATE", CallState.RING)
                    putExtra("callid", callId)
                    // NEW_TASK is required to start an activity from a context that is not an
                    // Activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    pkg.startActivity(this)
                }
            }
            15 -> {
                val fragment = secondary as AbsMessageFragment<*>

                // Requires a non-empty list, otherwise removeAt(0) throws; the first item is
                // replaced by the new page placed at the top.
                fragment.adapter.items.removeAt(0)
                fragment.adapter.notifyItemRemoved(0)

                // Dividers are inserted before the page is added, so the range notified matches
                // the divided size.
                val dividedItems = fragment.insertDateDividers(primary as List<Any?>)
                fragment.adapter.items.addAll(0, dividedItems)
                fragment.adapter.notifyItemRangeInserted(0, dividedItems.size)
                // Cleared last, so the scroll listener may request another page only after
                // insertion.
                fragment.scrollListener.loadingMore = false
            }
            16 -> {
                val fragment = secondary as CloudAnchorsDialog
                // Column width is half the content width minus 16dp. Example: 1080px wide at
                // density 3 gives 540 - 48 = 492px; 136dp is 408px, so itemWidth is 492.
                val columnWidth = fragment.binding.contentLayout.width / 2 - DeviceUtils.dipToPixels(App.instance, 8) * 2

                val itemWidth =
                    maxOf(columnWidth.toFloat(), DeviceUtils.dipToPixelsFloat(App.instance, 136.0f)).toInt()
                val binder = AnchorItemBinder()
                binder.itemWidth = itemWidth
                binder.mode = CloudAnchorsDialog.defaultMode
                binder.clickHandler = fragment.dismissHandler
                fragment.cloudAnchorAdapter.register(
                    AnchorProfile::class.java, binder
                )

                // The binder is registered before the items are set, so every AnchorProfile has a
                // binder when the list is bound.
                fragment.binding.recyclerView.adapter = fragment.cloudAnchorAdapter

                val anchors = primary as ArrayList<AnchorProfile>

                // The adapter gets its own copy of the list.
                fragment.cloudAnchorAdapter.items = ArrayList(anchors)

                // Only for a non-empty list: each anchor's profile is requested by jid with
                // concatMap, so results keep the list's order.
                if (anchors.isNotEmpty()) {
                    app.rx.RxUtils.subscribeOnMain(
                        SourceEmitter(anchors, 6).concatMap<Any> { (it as AnchorProfile).let { anchor -> ApiProvider.requestAnchorProfile(anchor.jid).map(AnchorInfoMapper(anchor.jid)) } },
                        TaskDispatcher(fragment, 16),
                        ThreadListLoader(11),
                        app.content.TaskDispatcher(fragment, 12)
                    )
                }
            }
            17 -> {
                val fragment =
                    secondary as VideoChatFragment
                fragment.showBuyCoinFragment(primary as String)
            }
            18 -> {
                val presenter = (secondary as TaskDispatcher).target as LiveCallPresenter

                // Cleared first, before the mirror is applied and the panels are redrawn.
                presenter.emojiBusy.set(false)

                val controller = LiveCameraController.INSTANCE
                val shouldMirror = primary as Boolean
                // Renderer and filter are each skipped when null; both get the same mirror flag.
                controller.localRenderer?.setMirror(shouldMirror)
                controller.videoFilter?.mirrored = shouldMirror

                // The panels are redrawn with the fragment's current muted state.
                presenter.fragment.updateVideoPanels(
                    presenter.fragment.muted
                )

            }
            22 -> {
                val view = primary as View
                val rect = secondary as RectF
                // Moves the view's top-left corner to the rect's top-left; the view's size is not
                // changed.
                view.x = rect.left
                view.y = rect.top
            }
            // Hands the map of SKU lists to the channel's purchase listener.
            23 -> {
                (secondary as GooglePayChannel).purchaseListener.onResult(primary as HashMap<String, MutableList<com.obnotro.livchat.module.billing.model.SkuItem>>)
            }
            else -> {
                // The other kinds are library code (PooledTaskLibraryKinds.kt).
            }
        }
    }
}
