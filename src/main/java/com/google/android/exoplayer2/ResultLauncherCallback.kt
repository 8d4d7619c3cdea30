/*
 * Wraps a request code and two untyped references in one object that serves as a scheduled task, a
 * result callback or an action, depending on which constructor built it. Each callback method
 * casts the two references to the types its matching constructor stored. Calling a method meant
 * for another constructor therefore fails with a ClassCastException.
 */
package com.google.android.exoplayer2

import android.content.Intent
import android.util.Pair
import com.facebook.CallbackManager
import com.google.android.exoplayer2.util.Schedulable
import contract.Launcher
import contract.ResultCallback
import engine.Controller
import events.Event
import kotlin.jvm.internal.Ref
import sdkutil.ResultDispatcher
import task.Action

class ResultLauncherCallback private constructor(
    @JvmField val requestCode: Int,
    @JvmField val dispatcher: Any?,
    @JvmField val event: Any?
) : Schedulable, ResultCallback, Action {

    constructor(fragmentManager: CallbackManager?, requestCode: Int, context: Ref.ObjectRef<*>) : this(requestCode, fragmentManager as Any?, context as Any)

    constructor(requestCode: Int, context: HeadViewTabListener, launcher: HeadViewTabListener) : this(requestCode, context as Any, launcher as Any)

    constructor(context: Controller, event: Event, request: Int) : this(request, context as Any, event as Any)

    override fun scheduleNext(): Any? {
        val dispatcher: Controller = this.dispatcher as Controller
        val event = event as Event
        // The engine receives the request code plus one as its key.
        val key = requestCode + 1
        dispatcher.engine.dispatch(event, key, false)
        return null
    }


    override fun onResult(result: Any?) {
        val fragmentManager = this.dispatcher as CallbackManager?
        val requestCode = requestCode
        val context = this.event as Ref.ObjectRef<Launcher?>
        val pair = result as Pair<*, *>
        // The result must be a Pair of a numeric result code and an optional Intent.
        val first = (pair.first as Number).toInt()
        val second = pair.second as Intent?

        ((fragmentManager ?: ResultDispatcher()) as ResultDispatcher).dispatch(requestCode, first, second)
        val launcher = context.element ?: return
        // After unregistering, the reference is cleared so that later results return early.
        synchronized(launcher) {
            launcher.unregister()
            context.element = null
        }
    }

    override fun invoke(manager: Any?) {
        val callback = manager as Screen

        val requestCode = requestCode
        // prepare runs before attach, and both receive the same request code.
        callback.prepare(requestCode)
        callback.attach(
            requestCode,
            this.dispatcher as HeadViewTabListener,
            this.event as HeadViewTabListener
        )
    }
}
