/*
 * Routes callbacks from several listener interfaces to one of several hosts. The constructor's
 * kind picks the behaviour, and target is cast to whatever type that behaviour needs, so a kind
 * paired with the wrong target throws ClassCastException when it fires. accept and both progress
 * methods branch on kind; the other methods ignore kind and use target directly.
 */
package app.analytics2

import android.graphics.Bitmap
import app.config.ConfigurationPreferences
import app.content.TaskDispatcher
import app.databinding.AbstractChatWebBinding
import app.databinding.WebPageBinding2
import io.reactivex.disposables.Disposable
import io.reactivex.Emitter
import events.ChatEvent
import events.ChatEventType
import app.functional.JsonConsumer
import app.functional.ObjFunction
import app.functional.ObjPredicate
import app.lifecycle2.AnimationListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.web.ProgressListener
import co.weldania.core.dao.Message
import com.obnotro.livchat.module.activities.pages.ActivityPageActivity
import com.obnotro.livchat.module.billing.ui.coin.OnSelectedChangeListener
import com.obnotro.livchat.module.live.fragment.FragmentCallbackDispatcher
import com.obnotro.livchat.module.live.fragment.VideoCallFragment
import com.obnotro.livchat.module.live.fragment.CoinPurchaseListener
import com.obnotro.livchat.module.live.present.LiveCallPresenter
import com.obnotro.livchat.module.live.present.PrivateVideoUnlockPresenter
import com.obnotro.livchat.module.samecity.SameCityFragment
import com.obnotro.livchat.ui.widgets.BottomBarCheckedListener
import com.obnotro.livchat.utility.MultiTypeHandler
import com.obnotro.livchat.utility.ResultCallback
import com.obnotro.livchat.utility.ViewAnimations
import rtc.RtcCallback
import java.io.File

/**
 * Multi-purpose callback: [kind] selects which behaviour runs against [target].
 */
class TaggedCallback(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) :
    ProgressListener,
    RtcCallback,
    BottomBarCheckedListener,
    JsonConsumer,
    AnimationListener,
    OnSelectedChangeListener,
    OnRefreshListener,
    ObjPredicate {
    private fun ignoreFailure(e: Exception) {
    }

    override fun onStart() {
    }

    /**
     * Kind 15 reports 0 to a FragmentCallbackDispatcher and ignores the delivered throwable. Kind
     * 18 replaces a presenter's beauty filters. Any other kind forwards o as a Bitmap to a
     * ResultCallback.
     */
    override fun accept(o: Any?) {
        when (kind) {
            15 -> {
                val error = o as Throwable?
                (target as FragmentCallbackDispatcher).onResult(0)
            }

            18 -> {
                @Suppress("UNCHECKED_CAST")
                val list = o as List<Any?>?
                if (list != null && list.size > 0) {
                    val presenter = target as LiveCallPresenter
                    // Clearing before addAll makes the filter list match the delivered list
                    // exactly, in its order, with no entries kept from before.
                    presenter.beautyFilters.clear()
                    presenter.beautyFilters.addAll(list)
                    // This runs after the list is replaced, so the stored "selected_beauty_index"
                    // is applied to the new filters.
                    presenter.applyBeautyFilter(ConfigurationPreferences.getInstance().readInt("selected_beauty_index"))
                }
            }

            else -> {
                // A null bitmap is passed through unchanged. A null target means nothing is
                // called.
                val bitmap = o as Bitmap?
                val callback = target as ResultCallback?
                callback?.onResult(bitmap)
            }
        }
    }

    override fun onSuccess(o: Any?) {
        when (kind) {
            // Kind 11 (TaggedForUpload) stands in TaggedCallbackLibraryKinds.kt; every kind here expects
            // a String and a TaskDispatcher target.
            else -> {
                // A null string is forwarded as it is.
                val s = o as String?
                (target as TaskDispatcher).onSuccess(s)
            }
        }
    }

    /**
     * Failures are dropped (kind 11's reaction stands in TaggedCallbackLibraryKinds.kt).
     */
    override fun onFailure(e: Exception) {
        when (kind) {
            else -> {
            }
        }
    }

    /**
     * Kind 4 writes straight to a WebPageBinding2. Other kinds reach the progress bar through the
     * activity's binding.
     */
    override fun onProgress(progress: Int) {
        val host = target
        when (kind) {
            4 -> {
                (host as WebPageBinding2).progress.progress = progress
            }

            else -> {
                // While the activity's binding is null, the update is skipped. A non-null binding
                // must be an AbstractChatWebBinding.
                val binding: androidx.databinding.ViewDataBinding? = (host as ActivityPageActivity).binding
                if (binding != null) {
                    (binding as AbstractChatWebBinding).progressBar.progress = progress
                }
            }
        }
    }
    /**
     * Visibility follows the same kind 4 versus activity split as onProgress.
     */
    override fun setProgressBarVisibility(visibility: Int) {
        val host = target
        when (kind) {
            4 -> {
                (host as WebPageBinding2).progress.visibility = visibility
            }

            else -> {
                val binding: androidx.databinding.ViewDataBinding? = (host as ActivityPageActivity).binding
                if (binding != null) {
                    (binding as AbstractChatWebBinding).progressBar.visibility = visibility
                }
            }
        }
    }

    override fun onSelectedChanged(selected: Boolean) {
        // Only selection triggers a refresh; deselection does nothing.
        if (selected) {
            (target as PrivateVideoUnlockPresenter).refreshLockState()
        }
    }
    override fun test(o: Any): Boolean {
        // Compares by identity, so it matches only events whose type is the very instance held in
        // target. A null target matches only events with a null type.
        return (o as ChatEvent).type === target as ChatEventType?
    }

    override fun onRefresh(layout: RefreshLayout) {
        val fragment = target as SameCityFragment
        // Clears the paging state before loading anchors with true, so the reload does not carry
        // over the previous page key or index.
        fragment.pageKey = null
        fragment.nextPageIndex = -1
        fragment.loadAnchors(true)
    }
    override fun onEnd() {
        val task = target as CoinPurchaseListener
        // The chat list is hidden with an animation only when pollNextPrompt returns false.
        if (!VideoCallFragment.pollNextPrompt(task.fragment)) {
            ViewAnimations.animateHide(task.fragment.binding.chatList, true)
        }
    }

}

