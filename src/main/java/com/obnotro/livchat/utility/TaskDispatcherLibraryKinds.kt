/*
 * Each override casts the shared target to the one type its role needs, so an instance only works
 * for the methods that match what was stored in target. Only h also reads kind: 9 takes the
 * BottomAppBar path and every other value takes the NavigationRailView path. The media methods f,
 * v, n, o and x treat target as an array of u0_2 and combine the answers of its elements. The menu
 * callbacks e and k share the handler of an appcompat popup: e queues delayed work with the menu
 * as token, and k clears it. The other methods pass on a billing result, a ViewPager2 page step,
 * an audio-sink error and a request outcome.
 */
package com.obnotro.livchat.utility

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.ResultReceiver
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.appcompat.view.menu.g_2
import androidx.appcompat.view.menu.h_2
import androidx.appcompat.view.menu.o_2
import androidx.appcompat.view.menu.q_2
import androidx.appcompat.widget.m2_2
import androidx.viewpager2.widget.ViewPager2
import app.tasks2.u0_2
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.internal.j0_2
import com.google.android.material.navigationrail.NavigationRailView
import kotlin.math.min

/**
 * The library roles R8 merged into [TaskDispatcher]: appcompat's cascading menu callbacks, ViewPager2's
 * accessibility page action, Play Billing's ProxyBillingActivityV2 result, ExoPlayer's composite
 * loader and audio-sink error, Material's BottomAppBar / NavigationRailView insets, Glide and a
 * Play-services request. They read those libraries' private members, the libraries run their own
 * copies, and nothing in the app builds these kinds: this file is left out of the build (README).
 */
class TaskDispatcherLibraryKinds : m2_2, o0.u_2, f.a_2<Any?>, com.bumptech.glide.manager.l_2,
    j0_2, oc.a_2, u0_2, x7.h0_2, b4.a_2, lc.f_2 {
    /**
     * Only h reads this, where 9 selects the BottomAppBar branch; the context constructors store
     * 3, which falls into the NavigationRailView branch.
     */
    @JvmField val kind: Int
    /**
     * Untyped: each method casts it, so a target of the wrong type fails with ClassCastException
     * on the first call that uses it.
     */
    @JvmField var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Both context constructors wrap the result of c4.l_2 with kind 3; they differ only in passing
     * null or the given tag.
     */
    constructor(context: Context) : this(c4.l_2(context, null), 3)

    constructor(context: Context, tag: String?) : this(c4.l_2(context, tag), 3)

    /**
     * Calls E.a() first and only then rethrows G if it is set, so a stored exception surfaces
     * after that call has returned.
     */
    override fun a() {
        val serviceRequest = (target as g7.g_2)

        serviceRequest.E.a()
        val firstException = serviceRequest.G
        if (firstException != null) {
            throw firstException
        }
    }

    override fun c(v: View): Boolean {
        val target1 = v as ViewPager2
        // Steps one page back: from item 2 it asks for item 1, and from item 0 it asks for -1,
        // with no range check here.
        val nextItem: Int = target1.currentItem - 1
        val mViewPager = (this.target as androidx.viewpager2.widget.n_2).d
        // Returns true even when user input is disabled and nothing moves, so the action is
        // reported as handled either way.
        if (mViewPager.isUserInputEnabled) {
            mViewPager.setCurrentItemInternal(nextItem, true)
        }
        return true
    }

    override fun d(`object`: Any?) {
        val result = `object` as ActivityResult
        val proxyActivity: ProxyBillingActivityV2 = target as ProxyBillingActivityV2
        val resultData: Intent? = result.data
        // The response code is read from the result intent through zzh; the ResultReceiver gets it
        // along with the intent's extras, which are null when there is no data.
        val billingResponseCode: Int = zzc
            .zzh(
                resultData,
                "ProxyBillingActivityV2"
            ).a

        val f: ResultReceiver? = proxyActivity.f
        if (f != null) {
            f.send(billingResponseCode, resultData?.extras)
        }

        val resultCode = result.resultCode
        // Logs only when the activity result is not RESULT_OK (-1) or the billing code is not 0;
        // the activity finishes in every case.
        if (resultCode != -1 || billingResponseCode != 0) {
            zzc.zzn(
                "ProxyBillingActivityV2",
                ("External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: " + billingResponseCode)
            )
        }
        proxyActivity.finish()
    }

    override fun e(menu: o_2, item: q_2) {
        val popup = (target as androidx.appcompat.view.menu.i)
        // Clearing all pending handler work first drops any submenu action queued earlier before a
        // new one is posted.
        popup.f.removeCallbacksAndMessages(null)

        val menus = popup.m
        var index = -1
        // Finds the hovered menu among the entries of popup.m by identity; if it is absent,
        // nothing is posted.
        for (i in 0 until menus.size) {
            if (menu === (menus[i] as h_2).b) {
                index = i
                break
            }
        }
        if (index == -1) return

        var nextH: h_2? = null
        // The entry after the match goes to the posted g_2; for the last entry, nextH stays null.
        val i = index + 1
        if (i < menus.size) {
            nextH = menus[i] as h_2
        }

        // Using the menu as token lets k cancel just this menu's callback; the action runs 200 ms
        // from now on the uptime clock.
        popup.f.postAtTime(g_2(this, nextH, item, menu, 0), menu, SystemClock.uptimeMillis() + 200L)
    }

    override fun f(): Long {
        // Returns the earliest time across loaders, skipping any that report MIN_VALUE. For 500,
        // MIN_VALUE and 300 the result is 300; for an empty array or all MIN_VALUE, MAX_VALUE
        // survives and MIN_VALUE is returned.
        val players = target as Array<u0_2>
        var earliestContainerTime = Long.MAX_VALUE
        for (manager in players) {
            val playerTime = manager.f()
            if (playerTime != Long.MIN_VALUE) {
                earliestContainerTime = min(earliestContainerTime, playerTime)
            }
        }
        return if ((earliestContainerTime == Long.MAX_VALUE)) Long.MIN_VALUE else earliestContainerTime
    }

    override fun g(): Any {
        val holder = target as bj.j_2
        val k = h3.n_2(holder.c as a4.i, holder.d as androidx.appcompat.app.y0_2)
        return k
    }

    override fun h(v: View, insets: androidx.core.view.WindowInsetsCompat, initialPadding: ac.e_2): androidx.core.view.WindowInsetsCompat {
        when (kind) {
            9 -> {
                val bar = target as BottomAppBar
                // The bottom inset is copied, but on its own it does not trigger the relayout
                // below; only a left or right change does.
                if (bar.paddingBottomSystemWindowInsets) {
                    bar.bottomInset = insets.a()
                }

                // The comparison runs before the assignment, so the flag shows whether the stored
                // inset really changed.
                val leftInsetsChanged =
                    bar.paddingLeftSystemWindowInsets && (bar.leftInset != insets.b())
                if (bar.paddingLeftSystemWindowInsets) {
                    bar.leftInset = insets.b()
                }

                val rightInsetsChanged =
                    bar.paddingRightSystemWindowInsets && (bar.rightInset != insets.c())
                if (bar.paddingRightSystemWindowInsets) {
                    bar.rightInset = insets.c()
                }

                // Running animations are cancelled before the cutout, FAB and action menu are
                // repositioned for the new side insets.
                if ((leftInsetsChanged || rightInsetsChanged)) {
                    bar.cancelAnimations()
                    bar.setCutoutStateAndTranslateFab()
                    bar.setActionMenuViewPosition()
                }

                return insets
            }
            else -> {
                val parentPadding = target as NavigationRailView
                val paddingTop = parentPadding.shouldApplyWindowInsetPadding(parentPadding.paddingTopSystemWindowInsets)
                val mandatoryInsets = insets.a
                // Adds the f(7) top and bottom insets to initialPadding, which this method mutates
                // in place before applying it.
                if (paddingTop) {
                    initialPadding.b += mandatoryInsets.f(7).b
                }
                if (parentPadding.shouldApplyWindowInsetPadding(parentPadding.paddingBottomSystemWindowInsets)) {
                    initialPadding.d += mandatoryInsets.f(7).d
                }
                // Layout direction 1 is RTL, so the start padding takes the right inset there:
                // with left 0 and right 48 in RTL, 48 is added. The end padding c is not changed
                // here.
                val isRtl = v.layoutDirection == 1
                val paddingStart = insets.b()
                val paddingEnd = insets.c()
                initialPadding.a += if (isRtl) paddingEnd else paddingStart
                v.setPaddingRelative(initialPadding.a, initialPadding.b, initialPadding.c, initialPadding.d)
                return insets
            }
        }
    }

    /**
     * Removes only the callbacks posted with this menu as token, which are the ones e queued.
     */
    override fun k(menu: o_2?, item: MenuItem?) {
        (target as androidx.appcompat.view.menu.i).f.removeCallbacksAndMessages(menu)
    }

    /**
     * Each pass feeds loaders whose next time equals the earliest or is at or before positionUs,
     * and passes repeat while any feed returns true. With positionUs 1000 and times 800 and 1500,
     * only the first is fed. Returns whether any pass fed one.
     */
    override fun n(positionUs: Long): Boolean {
        var receivedContainerPositionDiscontinuity = false
        var fed: Boolean
        do {
            val earliestNextAdTime: Long = f()
            if (earliestNextAdTime == Long.MIN_VALUE) {
                return receivedContainerPositionDiscontinuity
            }
            fed = false
            for (manager in (target as Array<u0_2>)) {
                val nextAdTime = manager.f()
                if ((nextAdTime == earliestNextAdTime) || ((nextAdTime != Long.MIN_VALUE) && (nextAdTime <= positionUs))) {
                    fed = fed or manager.n(positionUs)
                }
            }
            receivedContainerPositionDiscontinuity = receivedContainerPositionDiscontinuity or fed
        } while (fed)
        return receivedContainerPositionDiscontinuity
    }

    /**
     * Returns true as soon as one loader reports true, and false for an empty array.
     */
    override fun o(): Boolean {
        for (manager in target as Array<u0_2>) {
            if (manager.o()) {
                return true
            }
        }
        return false
    }

    /**
     * Uses the same reduction as f but over v(): MIN_VALUE entries are ignored, and MIN_VALUE is
     * returned when none remain.
     */
    override fun v(): Long {
        var earliestContainerTime = Long.MAX_VALUE
        for (manager in target as Array<u0_2>) {
            val defaultPositionUs = manager.v()
            if (defaultPositionUs != Long.MIN_VALUE) {
                earliestContainerTime = min(earliestContainerTime, defaultPositionUs)
            }
        }
        return if ((earliestContainerTime == Long.MAX_VALUE)) Long.MIN_VALUE else earliestContainerTime
    }

    /**
     * Passes the position to every loader in array order.
     */
    override fun x(positionUs: Long) {
        for (manager in target as Array<u0_2>) {
            manager.x(positionUs)
        }
    }

    /**
     * Logs first, then posts the error to the handler held in J0's b; when that handler is null,
     * the error is only logged.
     */
    fun onAudioSinkError(audioSinkError: Exception) {
        com.google.android.exoplayer2.util.a_2.c("Audio sink error", audioSinkError)
        val eventDispatcher = (target as com.google.android.exoplayer2.audio.d0_2).J0
        val handler = eventDispatcher.b as Handler?
        if (handler != null) {
            handler.post(com.google.android.exoplayer2.audio.j_2(eventDispatcher, audioSinkError, 1))
        }
    }

}
