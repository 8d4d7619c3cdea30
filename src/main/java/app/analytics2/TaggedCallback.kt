package app.analytics2

import android.graphics.Bitmap
import androidx.appcompat.app.y0_2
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
import app.tagged.TaggedForUpload
import app.transfer.AuthRequest
import app.transfer.UploadResult
import app.upload.AuthHandler
import app.upload.ImageUploadTask
import app.upload.UploadHelper
import app.upload.VideoUploadTask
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
import com.obnotro.livchat.ui.widgets.EmptyMarkerInterface3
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
    EmptyMarkerInterface3,
    JsonConsumer,
    AnimationListener,
    OnSelectedChangeListener,
    ObjFunction,
    io.reactivex.Observer<Any?>,
    OnRefreshListener,
    ObjPredicate {
    private fun ignoreFailure(e: Exception) {
    }

    override fun onStart() {
    }

    override fun accept(o: Any?) {
        when (kind) {
            // The throwable is not inspected, so every error leads to dispatch(0).
            15 -> {
                val error = o as Throwable?
                (target as FragmentCallbackDispatcher).onResult(0)
            }

            18 -> {
                @Suppress("UNCHECKED_CAST")
                val list = o as List<Any?>?
                if (list != null && list.size > 0) {
                    val presenter = target as LiveCallPresenter
                    presenter.beautyFilters.clear()
                    presenter.beautyFilters.addAll(list)
                    // The saved index is reapplied after the list is replaced, so it refers to the
                    // new items.
                    presenter.applyBeautyFilter(ConfigurationPreferences.getInstance().readInt("selected_beauty_index"))
                }
            }

            else -> {
                // A null callback drops the bitmap silently.
                val bitmap = o as Bitmap?
                val callback = target as ResultCallback?
                callback?.onResult(bitmap)
            }
        }
    }

    override fun apply(o: Any): Any {
        val request = o as AuthRequest?
        return (target as AuthHandler).authenticate(request)
    }

    /**
     * Kind 24 handles a video upload and any other kind an image upload. The file size is stored
     * on the message when the upload subscribes. File.length() gives 0 for a missing file.
     */
    override fun onSubscribe(d: Disposable) {
        when (kind) {
            24 -> {
                val holder = target as y0_2
                (holder.b as Message).setValueForKey(File((holder.d as VideoUploadTask).filePath).length(), "file-length")
            }

            else -> {
                val holder = target as y0_2
                (holder.b as Message).setValueForKey(File((holder.d as ImageUploadTask).filePath).length(), "file-length")
            }
        }
    }
    override fun onNext(o: Any) {
        when (kind) {
            24 -> {
                val result = o as UploadResult
                val complete = result.isComplete()
                val holder = target as y0_2
                val message = holder.b as Message
                // Text and URL are written only once the result is complete. Every result, partial
                // or not, is still forwarded with the message attached.
                if (complete) {
                    message.setTextString("VIDEO")
                    message.setValueForKey(result.url, "video-url")
                    message.getText()
                }
                result.message = message
                (holder.c as Emitter<Any?>).onNext(result)
            }

            else -> {
                val result = o as UploadResult
                val complete = result.isComplete()
                val holder = target as y0_2
                val message = holder.b as Message
                if (complete) {
                    val url = result.url
                    // Stored as "url,null,dimensions", with the URL first.
                    message.setTextString("$url,null,${message.getImageDimensions()}")
                    message.setValueForKey(url, "image-url")
                    message.getText()
                }
                result.message = message
                (holder.c as Emitter<Any?>).onNext(result)
            }
        }
    }
    /**
     * Once the upload stream completes, the message itself is sent. The observer is a new handler
     * of kind 17 wrapping this callback.
     */
    override fun onComplete() {
        when (kind) {
            24 -> {
                val holder = target as y0_2
                val message = holder.b as Message
                message.getText()
                UploadHelper.upload((holder.d as VideoUploadTask).uploader, message).subscribe(MultiTypeHandler(this, 17))
            }

            else -> {
                val holder = target as y0_2
                val message = holder.b as Message
                message.getText()
                UploadHelper.upload((holder.d as ImageUploadTask).uploader, message)
                    .subscribe(TaskDispatcher(this, 17) as io.reactivex.SingleObserver<Any?>)
            }
        }
    }

    override fun onSuccess(o: Any?) {
        when (kind) {
            // Kind 11 forwards to TaggedForUpload; any other kind expects a String and a
            // TaskDispatcher target.
            11 -> {
                val v = o as Void?
                (target as TaggedForUpload).onSuccess(v)
            }

            else -> {
                val s = o as String?
                (target as TaskDispatcher).onSuccess(s)
            }
        }
    }

    /**
     * Errors go to the same emitter as results, whatever the kind.
     */
    override fun onError(e: Throwable) {
        (((target as y0_2).c) as Emitter<Any?>).onError(e)
    }
    /**
     * Only kind 11 reacts; failures for other kinds are dropped.
     */
    override fun onFailure(e: Exception) {
        when (kind) {
            11 -> {
                (target as TaggedForUpload).onFailure(e)
            }

            else -> {
            }
        }
    }

    override fun onProgress(progress: Int) {
        val host = target
        when (kind) {
            // Kind 4 drives a web page binding; other kinds go through the activity, whose binding
            // is skipped while null.
            4 -> {
                (host as WebPageBinding2).progress.progress = progress
            }

            else -> {
                val binding: androidx.databinding.ViewDataBinding? = (host as ActivityPageActivity).binding
                if (binding != null) {
                    (binding as AbstractChatWebBinding).progressBar.progress = progress
                }
            }
        }
    }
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
        if (selected) {
            (target as PrivateVideoUnlockPresenter).refreshLockState()
        }
    }
    /**
     * Identity comparison, so this holds only for the very same EntryType instance. A non-Entry
     * argument throws ClassCastException.
     */
    override fun test(o: Any): Boolean {
        return (o as ChatEvent).type === target as ChatEventType?
    }

    override fun onRefresh(layout: RefreshLayout) {
        val fragment = target as SameCityFragment
        // Paging state is cleared before loadAnchors(true) runs.
        fragment.pageKey = null
        fragment.nextPageIndex = -1
        fragment.loadAnchors(true)
    }
    override fun onEnd() {
        val task = target as CoinPurchaseListener
        // The prompt view is hidden only when no further prompt is shown.
        if (!VideoCallFragment.pollNextPrompt(task.fragment)) {
            ViewAnimations.animateHide(task.fragment.binding.promptView, true)
        }
    }

}

