/*
 * Holds an abstract converter base keyed by an integer kind, plus static helpers used from several
 * unrelated places. The largest group turns SVG-style path data into PathSegment arrays.
 * parseSegments splits the string at command letters and reads each command's numbers,
 * copyOfFloats trims the number buffer, and createPath feeds the segments into an
 * android.graphics.Path. deepCopy clones those arrays and isSameShape compares them. The remaining
 * helpers stand alone: closing with suppressed exceptions, overflow-checked arithmetic, range
 * checks, step alignment, status-bar appearance, a video or image background, and replacing the
 * cached authentication token through the token manager singleton.
 */
package com.bumptech.glide

import app.account.AccountManager
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Path
import android.os.Build
import android.view.View
import android.view.Window
import android.widget.ImageView
import broadcast.BroadcastHub
import calendar.ResultFlow
import chrono.CreateAccountClickListener
import com.facebook.AuthenticationToken
import com.facebook.AuthenticationTokenManager
import com.facebook.FacebookSdk
import com.obnotro.livchat.R
import com.obnotro.livchat.module.billing.repository.RequestHandler
import com.obnotro.livchat.ui.widgets.video.ExoVideoView
import contexts.ContextElement
import contexts.ContextKey
import contexts.EmptyExecutionContext
import contexts.ExecutionContext
import convert.Converter
import app.analytics.AppDataStore
import insets.SearchClickListener
import java.io.Closeable
import kotlin.math.min
import org.json.JSONException
import pathdata.PathSegment
import app.analytics2.TaggedCallback
import sdkutil.WebSessionManager
import source.VideoSourceLoader
import time.Clock
import time.Descriptor
import time.Named
import time.RangeException
import upstream.MediaItem

/**
 * Subclasses must supply begin and end; the kind value chooses the toString format.
 */
abstract class PathUtils(@JvmField val kind: Int) : Converter {
    open fun currentTime(timeAnchor: Any?): Long {
        val systemTimeSource = Clock.source
        // Returns the wall clock in milliseconds; timeAnchor is not read.
        return System.currentTimeMillis()
    }

    /**
     * Returns false unless a subclass overrides it.
     */
    open fun isReady(): Boolean = false

    abstract fun begin()

    abstract fun end()

    open fun release() {}

    open fun createResult(callback: Any?): ResultFlow {
        val systemTimeSource = Clock.source
        // Returns the shared CreateAccountClickListener instance whatever callback is passed.
        return CreateAccountClickListener.getInstance()
    }

    override fun toString(): String {
        return when (kind) {
            // For kind 12 the text reads like Converter[Name], or Converter[null] when
            // getSupportedType returns null; every other kind uses the default Object text.
            12 -> "Converter[" + (getSupportedType()?.name ?: "null") + "]"
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun closeSuppressed(closeable: Closeable?, finally: Throwable?) {
            // A null closeable is a no-op.
            if (closeable != null) {
                // With no primary failure, an exception thrown by close propagates to the caller.
                if (finally == null) {
                    closeable.close()
                    return
                }
                try {
                    closeable.close()
                } catch (e: Throwable) {
                    // When a primary failure exists, a close failure is attached to it as
                    // suppressed rather than replacing it, so it does not mask the original
                    // throwable.
                    AppDataStore.addSuppressed(finally, e)
                }
            }
        }

        @JvmStatic
        fun loadBackground(view: ImageView, videoView: ExoVideoView, backgroundResource: Int) {
            // With this flag on, the video view is hidden and only the static image is shown.
            if (AccountManager.isSightEnabled()) {
                videoView.setVisibility(View.GONE)
                view.setImageResource(backgroundResource)
                return
            }
            try {
                // The video comes from the raw resource vip_store_bg; the loader is closed once
                // its uri has been read, and the player loops the clip.
                val mediaItem = MediaItem(VideoSourceLoader.buildRawResourceUri(R.raw.vip_store_bg))
                val videoSourceLoader = VideoSourceLoader(view.context)
                videoSourceLoader.setSource(mediaItem)
                val uri = videoSourceLoader.uri
                videoSourceLoader.close()
                videoView.initPlayer()
                videoView.setOnErrorListener(RequestHandler(1))
                videoView.setLooping(true)
                videoView.prepare(uri.toString())
                videoView.start()
            } catch (e: Exception) {
                // Any failure while setting up the player falls back to the static image.
                view.setImageResource(backgroundResource)
            }
        }

        /**
         * Splits path data into one segment per command letter, each holding the numbers that
         * follow it; for example "M1,2L3 4z" gives M [1,2], L [3,4] and z []. The letters e and E
         * never start a command because they mark exponents. An empty string returns an empty
         * array, and text that Float cannot parse raises a RuntimeException naming the command
         * text.
         */
        @JvmStatic
        fun parseSegments(pathData: String): Array<PathSegment> {
            var start = 0
            val result = ArrayList<PathSegment>()
            // Scanning starts at index 1 because index 0 is taken as the current command letter,
            // so the inner loop looks for the following one.
            var pointer = 1
            while (pointer < pathData.length) {
                while (pointer < pathData.length) {
                    val commandChar = pathData[pointer]
                    // stop at the next command letter; exponent markers are part of a number
                    if (((commandChar.code - 90) * (commandChar.code - 65) <= 0 || (commandChar.code - 122) * (commandChar.code - 97) <= 0) && commandChar != 'e' && commandChar != 'E') {
                        break
                    }
                    pointer++
                }
                // cmd is the command letter plus its raw argument text, trimmed of spaces and
                // control characters.
                val cmd: String = pathData.substring(start, pointer).trim { it <= ' ' } // trim subString
                if (cmd.isNotEmpty()) {
                    result.add(
                        PathSegment(
                            cmd[0],
                            if (cmd[0] != 'z' && cmd[0] != 'Z') {
                                // The buffer is sized to the command length, which bounds how many
                                // numbers it can contain; it is cut down to acc entries
                                // afterwards.
                                val conv = FloatArray(cmd.length)
                                try {
                                    val end = cmd.length
                                    var eIndex = 1
                                    var acc = 0
                                    while (eIndex < end) {
                                        var seenE = 0
                                        var dec = 0
                                        var exit = 0
                                        var exitReached = 0
                                        var i = eIndex
                                        // Reads one number starting at eIndex. A space or comma
                                        // ends it and is skipped, while a second '.' or a '-' that
                                        // is not at the start ends it and is kept as the start of
                                        // the next number.
                                        while (i < cmd.length) {
                                            when (cmd[i]) {
                                                ' ' -> {
                                                    seenE = 0
                                                    exit = 1
                                                }
                                                '-' -> {
                                                    // A minus at the start of the number, or right after
                                                    // e or E, belongs to that number, as in 1e-5, so the
                                                    // scan continues.
                                                    if (i == eIndex || seenE != 0) {
                                                        seenE = 0
                                                    } else {
                                                        // Here '-' begins a new value, so "1-2" reads as 1
                                                        // and -2; exitReached keeps the minus for the next
                                                        // read.
                                                        exit = 1
                                                        seenE = 0
                                                        exitReached = 1
                                                    }
                                                }
                                                '.' -> {
                                                    if (dec == 0) {
                                                        seenE = 0
                                                        dec = 1
                                                    } else {
                                                        seenE = 0
                                                        // A second point begins another number, so "0.5.5"
                                                        // reads as 0.5 and .5.
                                                        exit = 1
                                                        exitReached = 1
                                                    }
                                                }
                                                'E', 'e' -> seenE = 1
                                                ',' -> {
                                                    seenE = 0
                                                    exit = 1
                                                }
                                                else -> seenE = 0
                                            }
                                            if (exit != 0) break
                                            i++
                                        }
                                        // Empty tokens, such as those between repeated separators,
                                        // are skipped rather than parsed.
                                        if (eIndex < i) conv[acc++] = cmd.substring(eIndex, i)
                                            .toFloat()
                                        // A separator is stepped over, but a '-' or '.' that ended
                                        // the number is where the next read begins.
                                        eIndex = if (exitReached != 0) i else i + 1
                                    }
                                    copyOfFloats(conv, acc)
                                } catch (e: NumberFormatException) {
                                    throw RuntimeException("error in parsing \"$cmd\"", e)
                                }
                            } else {
                                FloatArray(0)
                            }
                        )
                    )
                }
                // The letter at pointer becomes the start of the next command, and scanning
                // resumes just past it.
                start = pointer
                pointer++
            }
            // A trailing command letter with nothing after it, like the final z in "M1,2L3 4z",
            // never reaches the loop body, so it is added here with no numbers; a one-letter input
            // is handled the same way.
            if (pointer - start == 1 && start < pathData.length) {
                result.add(PathSegment(pathData[start], FloatArray(0)))
            }
            return result.toTypedArray()
        }

        /**
         * Returns a new array of exactly newSizeInBytes floats, copying leading values from the
         * source and leaving any extra slots at 0; for example, a 5-slot buffer cut to 2 keeps its
         * first two values. A negative size throws IllegalArgumentException.
         */
        @JvmStatic
        fun copyOfFloats(injectedBytes: FloatArray, newSizeInBytes: Int): FloatArray {
            if (newSizeInBytes < 0) throw IllegalArgumentException()
            val newArray = injectedBytes.size
            if (newArray < 0) throw ArrayIndexOutOfBoundsException()
            val someInt = min(newSizeInBytes, newArray)
            return FloatArray(newSizeInBytes).also { injectedBytes.copyInto(it, 0, 0, someInt) }
        }

        /**
         * Returns a new array of the same size, each slot holding a segment built by PathSegment's
         * copy constructor from the matching source segment.
         */
        @JvmStatic
        fun deepCopy(source: Array<PathSegment>): Array<PathSegment> {
            return Array(source.size) {
                PathSegment(source[it])
            }
        }

        @JvmStatic
        fun setStatusBarLightMode(window: Window, isLightMode: Boolean) {
            // From API 30 the change is delegated to SearchClickListener.setLightStatusBar; older
            // versions edit the decor view's systemUiVisibility bits directly.
            if (Build.VERSION.SDK_INT >= 30) {
                SearchClickListener.setLightStatusBar(window, isLightMode)
                return
            }
            val decorView = window.decorView
            val rootChildView = decorView.systemUiVisibility
            // 0x700: layout-stable, layout-hide-navigation and layout-fullscreen flags
            decorView.systemUiVisibility = if (isLightMode) {
                // Light mode clears these flags and any other mode sets them; every other bit
                // keeps its value.
                rootChildView and 0x700.inv()
            } else {
                rootChildView or 0x700
            }
        }

        /**
         * Two arrays match when they have equal length and each position has the same command
         * letter and the same number count; the numbers themselves are not compared. A null on
         * either side, including both, gives false.
         */
        @JvmStatic
        fun isSameShape(arg0: Array<PathSegment>?, arg1: Array<PathSegment>?): Boolean {
            return if (arg0 == null || arg1 == null) {
                false
            } else if (arg0.size != arg1.size) {
                false
            } else {
                arg0.indices.all {
                    arg0[it].type == arg1[it].type && arg0[it].params.size == arg1[it].params.size
                }
            }
        }

        @JvmStatic
        fun createPath(pathData: String): Path {
            val path = Path()
            // parseSegments runs outside the try, so its errors carry only the command text; only
            // failures while applying segments to the Path are wrapped with the whole path data.
            val parse = parseSegments(pathData)
            try {
                PathSegment.applyTo(parse, path)
                return path
            } catch (e: RuntimeException) {
                throw RuntimeException("Error in parsing ".plus(pathData), e)
            }
        }

        /**
         * The same reference, including both null, gives true; exactly one null gives false;
         * otherwise equals decides.
         */
        @JvmStatic
        fun equalsNullable(leftOperand: Any?, rightOperand: Any?): Boolean {
            return when {
                leftOperand === rightOperand -> true
                leftOperand != null && rightOperand != null -> leftOperand == rightOperand
                else -> false
            }
        }

        /**
         * For a single element, a matching key leaves the empty context and any other key returns
         * the element unchanged.
         */
        @JvmStatic
        fun withoutKey(element: ContextElement, key: ContextKey<*>): ExecutionContext =
            if (element.key == key) EmptyExecutionContext else element

        /**
         * Returns the last value reached by stepping from from that does not pass to. For example,
         * from 0, to 10, step 3 gives offset (1 - 0) mod 3 = 1 and returns 9; from 10, to 0, step
         * -3 returns 1. An empty range for the step's direction returns to unchanged, and a zero
         * step throws.
         */
        @JvmStatic
        fun alignToStep(from: Int, to: Int, step: Int): Int {
            if (step > 0) {
                if (from < to) {
                    val offsetToStartLast = (to.mod(step) - from.mod(step)).mod(step)
                    return to - offsetToStartLast
                }
            } else
                if (step < 0) {
                    if (from > to) {
                        val offsetToStartLast = (from.mod(-step) - to.mod(-step)).mod(-step)
                        return to + offsetToStartLast
                    }
                } else throw IllegalArgumentException("Step is zero.")
            return to
        }

        @JvmStatic
        fun addExact(x: Long, y: Long): Long {
            val result = x + y
            // Overflow is reported only when x and y share a sign and the result's sign differs
            // from x; for example, Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE and throws.
            if (x xor result < 0 && x xor y >= 0) throw ArithmeticException("The calculation caused an overflow: $x + $y")
            return result
        }

        @JvmStatic
        fun toIntExact(value: Long): Int {
            // Both bounds are inclusive, so Int.MIN_VALUE and Int.MAX_VALUE convert.
            if (value >= Int.MIN_VALUE) if (value <= Int.MAX_VALUE) return value.toInt()
            throw ArithmeticException("Value cannot fit in an int: $value")
        }

        @JvmStatic
        fun setCurrentToken(token: AuthenticationToken?) {
            // Gets the token manager singleton, creating it under a lock with a second null check
            // so concurrent first callers end up sharing one instance.
            val tokenStore = AuthenticationTokenManager.instanceField
                ?: synchronized(AuthenticationTokenManager.Companion) {
                    AuthenticationTokenManager.instanceField ?: AuthenticationTokenManager(
                        BroadcastHub.getInstance(FacebookSdk.getApplicationContext()),
                        TaggedCallback(7)
                    ).also { AuthenticationTokenManager.instanceField = it }
                }
            // The previous token is kept to decide later whether a change broadcast is needed.
            val oldToken = tokenStore.currentAuthenticationTokenField as AuthenticationToken?
            tokenStore.currentAuthenticationTokenField = token
            val tokenStorage = tokenStore.authenticationTokenCache as TaggedCallback
            if (token != null) {
                try {
                    // If serialising throws JSONException, the cached entry is left as it was,
                    // although the in-memory token has already been replaced.
                    val json = token.toJSONObject()
                    (tokenStorage.sharedPreferences as SharedPreferences).edit()
                        .putString("com.facebook.AuthenticationManager.CachedAuthenticationToken", json.toString())
                        .apply()
                } catch (jsonException: JSONException) {
                }
            } else {
                (tokenStorage.sharedPreferences as SharedPreferences).edit()
                    .remove("com.facebook.AuthenticationManager.CachedAuthenticationToken")
                    .apply()
                // Clearing the token also removes the cached copy and calls
                // WebSessionManager.clear with the application context.
                WebSessionManager.clear(FacebookSdk.getApplicationContext())
            }
            // Tokens are compared with equals, so setting an equal token again sends no broadcast;
            // the intent carries both the old and the new token.
            if (oldToken != token) {
                val intent = Intent(
                    FacebookSdk.getApplicationContext(),
                    AuthenticationTokenManager.CurrentAuthenticationTokenChangedBroadcastReceiver::class.java
                )
                intent.action = "com.facebook.sdk.ACTION_CURRENT_AUTHENTICATION_TOKEN_CHANGED"
                intent.putExtra("com.facebook.sdk.EXTRA_OLD_AUTHENTICATION_TOKEN", oldToken)
                intent.putExtra("com.facebook.sdk.EXTRA_NEW_AUTHENTICATION_TOKEN", token)
                tokenStore.localBroadcastManager.sendBroadcast(intent)
            }
        }

        /**
         * Bounds are inclusive; the two overloads differ only in passing the label's name or the
         * Descriptor itself to RangeException.
         */
        @JvmStatic
        fun checkRange(errorMessage: Named, value: Int, min: Int, max: Int) {
            if (value < min || value > max) throw RangeException(errorMessage.name(), value, min, max)
        }

        @JvmStatic
        fun checkRange(errorMessage: Descriptor, value: Int, min: Int, max: Int) {
            if (value < min || value > max) throw RangeException(errorMessage, value, min, max)
        }
    }
}
