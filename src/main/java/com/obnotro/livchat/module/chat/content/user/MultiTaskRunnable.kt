package com.obnotro.livchat.module.chat.content.user

import app.analytics2.AnalyticsEvents

import com.obnotro.livchat.module.live.LiveHelper

import app.chat.message2.CallMessage

/**
 * The unlock of a picture that asks for a gift (kind 0: a MessageUserFragment and the CallMessage;
 * timestamp is the stored message's id, which the gift carries as the message it unlocks). The
 * library kinds R8 merged in are in MultiTaskRunnableLibraryKinds.kt.
 */
class MultiTaskRunnable(val target: Any, val data: Any,
                        val timestamp: Long, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val f = target as MessageUserFragment
                // Does nothing once the fragment's binding is null.
                if (f.binding != null) {
                    AnalyticsEvents.logSimpleEvent("event_groupmsg_unlock_click")
                    val data = data as CallMessage
                    val sent: Boolean = f.sendGiftMessage(LiveHelper.findPropById(data.giftId), timestamp)
                    if (!sent) {
                        AnalyticsEvents.logSimpleEvent("event_groupmsg_unlock_nocoins")
                    }
                }
            }
        }
    }

}
