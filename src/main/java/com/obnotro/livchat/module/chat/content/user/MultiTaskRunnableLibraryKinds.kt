/*
 * One Runnable runs one of three branches chosen by kind, reading target, data and timestamp as
 * that branch's types. Kind 1 calls m4.j_2.b with its Context, timestamp and data only when
 * d5.a_2.b returns false, and passes any throwable to d5.a_2.a. Kind 2 keeps an object in o4.c_2.g
 * together with the time of the last event. Any other kind can only be built through the primary
 * constructor and reports to the player's collector.
 */
package com.obnotro.livchat.module.chat.content.user

import android.content.Context

import androidx.mediarouter.media.s_2

import com.facebook.FacebookSdk
import com.google.android.exoplayer2.m1_2
import com.google.android.exoplayer2.o1_2
import com.google.android.exoplayer2.util.a0_2

import java.util.concurrent.CopyOnWriteArraySet

import rj.r0_2

import y4.e0_2
import y4.h0_2

/**
 * Library code that R8 merged into [MultiTaskRunnable], moved here word for word and left out of the
 * build: kinds 1 and 2 are the Facebook SDK's app-event session tracking (its own copy runs inside
 * the SDK), the last kind is ExoPlayer's analytics dispatch. Nothing in the app builds these kinds.
 */
internal class MultiTaskRunnableLibraryKinds(val target: Any, val data: Any,
                        val timestamp: Long, val kind: Int) : Runnable {

    constructor(target: Context, timestamp: Long, data: s_2) : this(
        target,
        data,
        timestamp,
        1
    )

    /**
     * The fields follow the delegation, not the parameter names: the String goes into target and
     * the Context into data, which is how kind 2 reads them back.
     */
    constructor(data: Context, timestamp: Long, target: String) : this(target, data, timestamp, 2)

    override fun run() {
        when (kind) {
            1 -> {
                val context = target as Context
                val timestamp = timestamp
                val data = data as s_2
                if (!d5.a_2.b(m4.j_2::class.java)) {
                    try {
                        m4.j_2.b(m4.j_2.a, context, timestamp, data, null, 8)
                    } catch (e: Throwable) {
                        d5.a_2.a(e, m4.j_2::class.java)
                    }
                }
            }
            2 -> {
                val timestamp = timestamp
                val applicationId = target as String
                val context = data as Context
                val session = o4.c_2.g
                // The last event time is the stored object's c, or null when nothing is stored
                // yet.
                val lastEventTime: Long? = if (session != null) session.c as Long? else null
                if (o4.c_2.g == null) {
                    o4.c_2.g = com.google.android.material.datepicker.c_2(timestamp,  /* sessionId */null)
                    val appId = o4.c_2.i
                    o4.m_2.b(context, applicationId, appId)
                } else if (lastEventTime != null) {
                    val span = timestamp - lastEventTime
                    val className = o4.c_2.a
                    val settings: e0_2? = h0_2
                        .b(FacebookSdk.b())
                    // A gap longer than the settings' d seconds (60 when there are no settings)
                    // passes the stored object to o4.m_2.d and then replaces it. For example, a
                    // last time of 20,000 and a timestamp of 100,000 give 80,000, which is over
                    // 60,000. A gap above 1,000 that stays within the limit only increments a_3.
                    if (span > (if (settings == null) 60 else settings.d) * 1000) {
                        o4.m_2.d(
                            applicationId,
                            o4.c_2.g,
                            o4.c_2.i
                        )
                        val appId = o4.c_2.i
                        o4.m_2.b(context, applicationId, appId)
                        o4.c_2.g = com.google.android.material.datepicker.c_2(timestamp,  /* sessionId */null)
                    } else if (span > 1000L) {
                        val info = o4.c_2.g
                        if (info != null) {
                            info.a_3++
                        }
                    }
                }
                // Each path ends by writing this timestamp into the stored object's c and then
                // calling its c().
                val info = o4.c_2.g
                info?.c = timestamp
                val info2 = o4.c_2.g
                info2?.c()
            }
            else -> {
                val dispatcher = target as r0_2
                a0_2.a
                val player: o1_2 = (dispatcher.c as m1_2).a
                val collector = player.m
                val data = data
                val timestamp = timestamp
                val eventTime = collector.K()
                collector.L(
                    eventTime,
                    1027,
                    d6.c_2(
                        eventTime,
                        data,
                        timestamp
                    )
                )
                // The listeners in player.h are called only when player.u is the very object
                // passed as data.
                if (player.u === data) {
                    for (listener in player.h as CopyOnWriteArraySet<y7.p_2>) {
                        listener.u()
                    }
                }
            }
        }
    }
}
