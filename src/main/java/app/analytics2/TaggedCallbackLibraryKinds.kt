package app.analytics2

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
     * Kind 5. The cast fails at construction if the handler's target is not a zzbt.
     */
    constructor(handler: MultiTypeHandler) : this(handler.target as zzbt, 5)
    /**
     * The target depends on kind. Kind 7 gets the Facebook token preferences, kind 8 gets s_2(2),
     * and every other kind gets an empty HashMap.
     */
    constructor(kind: Int) : this(
        when (kind) {
            7 -> {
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
     * Kind 1. Making the field accessible up front lets later reflective reads or writes reach
     * non-public fields without IllegalAccessException.
     */
    constructor(field: Field) : this(field, 1) {
        field.isAccessible = true
    }

    /**
     * Posting to the player's handler runs the result on that handler's thread, not the loader's.
     */
    override fun onLoaded(result: LoadResult?) {
        (target as SvgaPlayer).handler.post(PooledTask(20, this, result))
    }

    fun setVolume(value: Int, enabled: Boolean) {
        val router = target as s_2
        // When disabled, nothing is changed.
        if (enabled) {
            router.b(value)
            return
        }
    }
    override fun onTransferStart(task: LoadTask, elapsedMs: Long, durationMs: Long, released: Boolean) {
    }
    /**
     * The error is logged and the manifest processed with true. The load is never retried.
     */
    override fun onLoadError(
        task: LoadTask,
        elapsedMs: Long,
        durationMs: Long,
        error: IOException,
        errorCount: Int,
    ): RetryDecision {
        val source = (target as TaggedForUpload).target as StreamMediaSource
        a_2.c("Failed to resolve time offset.", error)
        source.processManifest(true)
        return LoadTaskRunner.NO_RETRY
    }

    override fun onLoadCompleted(task: LoadTask, elapsedMs: Long, durationMs: Long) {
        val callback = target as TaggedForUpload
        // The flag is read under the same lock object, a_2.h.
        val initialized = synchronized(a_2.h) {
            a_2.i_2
        }
        // An unset flag is handled exactly like a load error, with the same log message and
        // manifest processing.
        if (!initialized) {
            val error = IOException(ConcurrentModificationException())
            val source = callback.target as StreamMediaSource
            a_2.c("Failed to resolve time offset.", error)
            source.processManifest(true)
            return
        }
        callback.onInitialized()
    }

    override fun d(menu: o_2?, item: MenuItem?): Boolean {
        val view = target as NavigationBarView
        return false
    }

    override fun i(menu: o_2?) {

    }

}
