/*
 * Two callback classes share one shape: a target object and an int kind, where the kind picks what
 * each callback does and what type it casts target to. TaggedCallbackLibraryKinds forwards load,
 * menu and volume callbacks to its target, and its time-offset load callbacks log the error and
 * call processManifest(true) when the offset cannot be resolved. TaggedCallbackUploadKinds drives
 * one message upload. onSubscribe records the file's size on the message, onNext fills in the
 * message's text and URL once a result is complete and passes each result to the holder's emitter,
 * and onComplete sends the message on through UploadHelper. Errors end that same emitter.
 */
package app.analytics2

import androidx.appcompat.app.y0_2
import app.tagged.TaggedForUpload
import app.transfer.AuthRequest
import app.transfer.UploadResult
import app.upload.AuthHandler
import app.upload.ImageUploadTask
import app.upload.UploadHelper
import app.upload.VideoUploadTask
import app.content.TaskDispatcher
import co.weldania.core.dao.Message
import com.obnotro.livchat.utility.MultiTypeHandler
import io.reactivex.Emitter
import io.reactivex.disposables.Disposable
import java.io.File
import android.content.SharedPreferences
import android.view.MenuItem
import androidx.appcompat.view.menu.m_2
import androidx.appcompat.view.menu.o_2
import androidx.mediarouter.media.s_2
import app.load.LoadTask
import app.load.LoadTaskCallback
import app.load.LoadTaskRunner
import app.media.StreamMediaSource
import app.retry.RetryDecision
import app.task.PooledTask
import com.facebook.FacebookSdk
import com.google.android.exoplayer2.util.a_2
import com.google.android.gms.internal.play_billing.zzbt
import com.google.android.material.navigation.NavigationBarView
import com.obnotro.livchat.App
import svga.LoadCallback
import svga.LoadResult
import svga.SvgaPlayer
import java.io.IOException
import java.lang.reflect.Field
import java.util.ArrayList
import java.util.ConcurrentModificationException
import java.util.HashMap

/**
 * The library roles R8 merged into [TaggedCallback]: a Play Billing handler (5), the Facebook token preferences (7),
 * a mediarouter volume router (8), an accessible reflective field (1), SVGAPlayer's load callback, ExoPlayer's
 * time-offset load callbacks and Material NavigationBarView's menu callback. They read those libraries' internals,
 * the libraries run their own copies, and nothing in the app builds these kinds: this file is left out of the build
 * (README).
 */
class TaggedCallbackLibraryKinds(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) :
    LoadTaskCallback,
    m_2,
    LoadCallback {
    /**
     * Kind 5 wraps the handler's own target, cast to zzbt, so a handler holding anything else
     * fails the cast here.
     */
    constructor(handler: MultiTypeHandler) : this(handler.target as zzbt, 5)
    /**
     * The kind decides what target holds: 7 the Facebook token-manager preferences, 8 a new s_2
     * made with 2, and any other kind an empty HashMap.
     */
    constructor(kind: Int) : this(
        when (kind) {
            7 -> {
                // Mode 0 is Context.MODE_PRIVATE, so these preferences belong to the app alone.
                val sharedPreferences: SharedPreferences = FacebookSdk.getApplicationContext()
                    .getSharedPreferences("com.facebook.AuthenticationTokenManager.SharedPreferences", 0)
                sharedPreferences
            }

            8 -> s_2(2)
            else -> HashMap<Any?, Any?>()
        },
        kind,
    )
    /**
     * Making the field accessible once, here, lets later reflective reads through target reach it
     * even when it is private.
     */
    constructor(field: Field) : this(field, 1) {
        field.isAccessible = true
    }

    /**
     * The result is not handled on the calling thread: it is posted to the player's handler as a
     * PooledTask of kind 20, so it runs on that handler's thread.
     */
    override fun onLoaded(result: LoadResult?) {
        (target as SvgaPlayer).handler.post(PooledTask(20, this, result))
    }

    /**
     * target is cast before enabled is checked, so a wrong target fails even on a disabled call.
     * Only an enabled call passes value to the router.
     */
    fun setVolume(value: Int, enabled: Boolean) {
        val router = target as s_2
        if (enabled) {
            router.b(value)
            return
        }
    }
    /**
     * A transfer start needs no action.
     */
    override fun onTransferStart(task: LoadTask, elapsedMs: Long, durationMs: Long, released: Boolean) {
    }
    /**
     * errorCount is ignored, so even the first IOException stops the load: it is logged, the
     * manifest is processed anyway with processManifest(true), and NO_RETRY is returned.
     */
    override fun onLoadError(
        task: LoadTask,
        elapsedMs: Long,
        durationMs: Long,
        error: IOException,
        errorCount: Int,
    ): RetryDecision {
        // The target is a TaggedForUpload whose own target is the media source.
        val source = (target as TaggedForUpload).target as StreamMediaSource
        a_2.c("Failed to resolve time offset.", error)
        source.processManifest(true)
        return LoadTaskRunner.NO_RETRY
    }

    /**
     * If the flag read under a_2.h is false, the load counts as failed and takes the same steps as
     * onLoadError, with an IOException wrapping a ConcurrentModificationException. If the flag is
     * true, the callback's onInitialized runs.
     */
    override fun onLoadCompleted(task: LoadTask, elapsedMs: Long, durationMs: Long) {
        val callback = target as TaggedForUpload
        // Reading the flag under the same lock it is written under gives this thread the value
        // another thread last set.
        val initialized = synchronized(a_2.h) {
            a_2.i_2
        }
        if (!initialized) {
            val error = IOException(ConcurrentModificationException())
            val source = callback.target as StreamMediaSource
            a_2.c("Failed to resolve time offset.", error)
            source.processManifest(true)
            return
        }
        callback.onInitialized()
    }

    /**
     * target is still cast to NavigationBarView, but the callback never consumes a selection: it
     * returns false for every item.
     */
    override fun d(menu: o_2?, item: MenuItem?): Boolean {
        val view = target as NavigationBarView
        return false
    }

    /**
     * This menu callback does nothing.
     */
    override fun i(menu: o_2?) {

    }

}

/**
 * The upload roles of [TaggedCallback]: a message upload whose holder (`y0_2`: message b, emitter c, upload task d),
 * upload tasks, results, auth handler and TaggedForUpload are all absent from the first commit, and nothing in the
 * tree builds these kinds (the app sends images through app.chat2.ImageMessageSubscriber and XMPPUploadHandler).
 * Moved here word for word; left out of the build (README).
 */
class TaggedCallbackUploadKinds(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : io.reactivex.Observer<Any?>, app.functional.ObjFunction {
    /**
     * Each auth request, possibly null, goes straight to the target's authenticate, and that
     * answer becomes the function's result.
     */
    override fun apply(o: Any): Any {
        val request = o as AuthRequest?
        return (target as AuthHandler).authenticate(request)
    }

    /**
     * Before any upload result arrives, the message records the file's size in bytes under
     * "file-length", and a missing file records 0. Kind 24 takes the path from a video task; every
     * other kind takes it from an image task.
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
    /**
     * Every result is passed to the holder's emitter with the message attached. Only a complete
     * result rewrites the message first.
     */
    override fun onNext(o: Any) {
        when (kind) {
            24 -> {
                val result = o as UploadResult
                val complete = result.isComplete()
                val holder = target as y0_2
                val message = holder.b as Message
                if (complete) {
                    // A finished video message gets the text "VIDEO" and keeps its URL under
                    // "video-url".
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
                    // The image text joins the URL, the literal null and the image dimensions with
                    // commas: for a URL u and dimensions d it is "u,null,d".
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
     * When the upload stream ends, the message is sent on. Video kinds subscribe a
     * MultiTypeHandler and image kinds a TaskDispatcher, both of kind 17 with this as their
     * target.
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

    /**
     * An upload error of any kind ends the holder's emitter with that error.
     */
    override fun onError(e: Throwable) {
        (((target as y0_2).c) as Emitter<Any?>).onError(e)
    }

    /**
     * Only kind 11 reacts, handing the value to its TaggedForUpload target; other kinds ignore
     * success.
     */
    override fun onSuccess(o: Any?) {
        when (kind) {
            11 -> {
                val v = o as Void?
                (target as TaggedForUpload).onSuccess(v)
            }
        }
    }

    /**
     * As with success, only kind 11 passes the failure to its target.
     */
    override fun onFailure(e: Exception) {
        when (kind) {
            11 -> {
                (target as TaggedForUpload).onFailure(e)
            }
        }
    }
}
