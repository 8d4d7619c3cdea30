/*
 * Builds a coroutine block that logs a received-message analytics event and pairs it with the
 * current account's recent outgoing message in the same thread when there is one. The first time
 * an entity ID is seen, it queries that thread's messages from the last ten minutes. It caches the
 * first message that passes the outgoing check in LastMessageCache, or an empty Message if none
 * passes. Later calls for the same ID reuse the cached entry without querying again.
 */
package chat.thread

import app.account.AccountManager
import app.analytics2.AnalyticsEvents
import android.text.TextUtils
import co.weldania.core.dao.DaoCore
import co.weldania.core.dao.Message
import co.weldania.core.dao.ThreadDao
import appcontext.AppContextHolder
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import app.settings.MessageQueries

/**
 * Nothing runs when this is called; the returned block does the work once it is invoked in a
 * coroutine scope.
 */
fun threadNotificationJob(
    entityId: String?,
    message: Message?
): suspend CoroutineScope.() -> Unit = job@{
    Objects.toString(message)
    // A blank or null entity ID or a null message skips all work, so no event is logged.
    if (!TextUtils.isEmpty(entityId) && message != null) {
        if (!LastMessageCache.cache.contains(entityId)) {
            val queryThreadMessages: List<Message>
            // Matches messages whose sender's entity ID equals the current account's JID and whose
            // type is one of the listed codes.
            fun isPrivateOutMessage(candidate: Message): Boolean {
                return candidate.sender.entityID == AccountManager.getCurrentJid() && candidate.type in setOf(
                    0, 2, 3, 16, 13
                )
            }
            if (entityId == null) {
                queryThreadMessages = ArrayList()
            } else {
                // look back ten minutes
                val currentTimeMillis = System.currentTimeMillis()
                // The window runs from 600000 ms (ten minutes) before now up to now.
                val since = currentTimeMillis - 600000
                val thread = DaoCore.fetchEntityWithProperty(
                    co.weldania.core.dao.Thread::class.java,
                    ThreadDao.Properties.EntityID,
                    entityId
                )
                if (thread == null) {
                    queryThreadMessages = ArrayList()
                } else {
                    queryThreadMessages = MessageQueries.queryThreadMessages(thread.id.toLong(), since, currentTimeMillis) as List<Message>
                }
            }
            // Only the first matching message in the returned list is cached.
            for (m in queryThreadMessages) {
                if (isPrivateOutMessage(m)) {
                    LastMessageCache.cache[entityId!!] = m
                    m.toString()
                    break
                }
            }

            // Caching an empty Message when no match was found records that the lookup was already
            // done for this ID.
            if (LastMessageCache.cache[entityId!!] == null) {
                LastMessageCache.cache[entityId] = Message()
            }
        }
        val lastMessage: Message? = LastMessageCache.cache[entityId!!]
        lastMessage?.textString
        lastMessage?.date?.millis
        lastMessage?.entityID
        lastMessage?.type
        message.textString
        message.date?.millis
        message.type
        // A paired event needs a non-empty type name, a cached message with an entity ID, and a
        // gap under ten minutes, for example incoming 1540000 minus cached 1000000 gives 540000,
        // which is below 600000.
        if (!TextUtils.isEmpty(AppContextHolder.typeName(message.type)) && lastMessage != null
            && !TextUtils.isEmpty(lastMessage.entityID)
            && message.date.millis - lastMessage.date.millis < 600000L
        ) {
            AnalyticsEvents.logMessageReceived(
                lastMessage.entityID,
                lastMessage.textString,
                entityId,
                AppContextHolder.typeName(message.type),
                message.threadId,
                false,
                message.textString
            )
            return@job
        }
        // Otherwise the event is logged with no previous sender or text.
        AnalyticsEvents.logMessageReceived(
            null,
            null,
            entityId,
            AppContextHolder.typeName(message.type),
            message.threadId,
            false,
            message.textString
        )
    }
}
