/*
 * Routes download status snapshots, filters error codes, registers logger redaction strings and
 * builds a fixed backoff policy, all behind one class whose behaviour in applyKind4 depends on
 * actionType. Each snapshot from the download layer is matched, under a lock per id, to the
 * upper-layer task records registered for that id, and tryConsumeSnapshot decides which record, if
 * any, receives it; a snapshot no record takes is only logged. The redaction methods write to the
 * shared static map in RedactionRegistry, and parse ignores its arguments and always returns the
 * same fixed one-hour policy.
 */
package app.download.callback

import android.content.Context
import app.analytics.AppDataStore
import app.backoff.ExponentialBackoff
import app.cache.CachedResult
import app.cache.CachedResultParser
import app.chat.message.MessageType
import app.chat.message2.CountdownMessage
import app.chat.message2.MatchURelationMessage
import app.chat.message2.MediaMessage
import app.chat.voice.ReceivedVoiceItem
import app.chat.voice.SendVoiceItem
import app.chat3.LikeMeMatchTextItem
import app.config.ConfigParser
import app.download.task.TaskRecord
import app.download.task.TaskRegistry
import app.download.task.TaskWrapper
import app.error.ErrorHandler
import app.exception.ExpectedException
import app.execution.ExecutionConfig
import app.functional.JsonConsumer
import app.functional.ObjFunction
import app.functional.ThrowingRunnable
import gift.DemandGiftItem
import app.request.RequestSerializer
import app.sdk.RedactionRegistry
import app.util.ErrorUtils
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.obnotro.livchat.App
import com.obnotro.livchat.module.download.message.MessageSnapshot
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Serializable
import java.util.Collections
import java.util.Objects
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import org.json.JSONObject

/**
 * The library roles R8 merged into [CallbackHandler]: FileDownloader's snapshot dispatch and error
 * callbacks, the Facebook SDK logger's token redaction, Crashlytics' settings parser and backoff
 * policy, and an error-absorbing function. They are the libraries' own code (their types are
 * absent here), nothing in the app builds these kinds, and this file is left out of the build
 * (README).
 */
class CallbackHandlerLibraryKinds(@JvmField val actionType: Int) : RequestSerializer, CachedResultParser, ConfigParser, ErrorHandler {

    /**
     * Only codes 6, 7 and 8 get past this early return.
     */
    override fun onErrorCode(errorCode: Int, serializable: Serializable?) {
        if ((errorCode != 6 && errorCode != 7) && errorCode != 8) {
            return
        }
        val throwable = serializable as Throwable?
    }

    override fun onCancelled() {
    }

    /**
     * Locks on the interned string of the id, so all snapshots for one id are handled one at a
     * time on any thread, while different ids do not block each other.
     */
    fun onSnapshotReceived(messageSnapshot: MessageSnapshot) {
        synchronized(
            messageSnapshot.id.toString().intern()
        ) {
            val taskWrapperList =
                TaskRegistry.instance.findTasks(messageSnapshot.id)
            // With no registered task, the snapshot is only logged with its status.
            if (taskWrapperList.size > 0) {
                if (!tryConsumeSnapshot(
                        taskWrapperList,
                        messageSnapshot
                    )
                ) {
                    // There is no running task matched this snapshot
                    val sb = StringBuilder("The event isn't consumed, id:")
                        .append(messageSnapshot.id)
                        .append(" status:")
                        .append(messageSnapshot.getStatus().toInt())
                        .append(" task-count:")
                        .append(taskWrapperList.size)
                    // The log lists each candidate's task status, so a snapshot that no record
                    // took can be traced.
                    for (taskWrapper in taskWrapperList) {
                        sb.append(" | ")
                        sb.append(taskWrapper.task.status)
                    }
                    AppDataStore.log(4, this, null, sb.toString())
                }
            } else {
                AppDataStore.log(
                    4,
                    this,
                    null,
                    "Receive the event %d, but there isn't any running task in the upper layer",
                    messageSnapshot.getStatus()
                )
            }
        }
    }

    /**
     * Kind 4 rethrows any error that is not an ExpectedException through ErrorUtils.wrapOrThrow
     * and returns true for expected ones; a null argument also takes the rethrow branch, and every
     * other kind returns Unit.
     */
    fun applyKind4(throwable: Any?): Any {
        return when (actionType) {
            4 -> {
                val error = throwable as Throwable?
                if (error !is ExpectedException) {
                    throw ErrorUtils.wrapOrThrow(error)
                } else {
                    true
                }
            }
            else -> Unit
        }
    }

    /**
     * The JSON and the handler play no part; every call gets a new policy from
     * createBackoffPolicy.
     */
    override fun parse(callbackHandler: CallbackHandler?, jSONObject: JSONObject?): CachedResult {
        return createBackoffPolicy(callbackHandler)
    }

    @Synchronized
    fun registerAccessToken(accessToken: String) {
        FacebookSdk.j(LoggingBehavior.INCLUDE_ACCESS_TOKENS)
        registerStringToReplace(accessToken)
    }

    @Synchronized
    fun registerStringToReplace(original: String) {
        // Every registered string maps to the same placeholder, so registering one again only
        // overwrites its entry.
        RedactionRegistry.replacements.put(original, "ACCESS_TOKEN_REMOVED")
    }

    companion object {
        @JvmStatic
        fun logImpl(behavior: LoggingBehavior, tag: String, string: String) {
            FacebookSdk.j(behavior)
        }

        @JvmStatic
        fun logFormatted(behavior: LoggingBehavior, tag: String, format: String?, vararg args: Any?) {
            FacebookSdk.j(behavior)
        }

        /**
         * Tries up to four matching passes in order and gives the snapshot to the first record
         * that qualifies, returning true; false means no record took it.
         */
        @JvmStatic
        fun tryConsumeSnapshot(
            taskWrapperList: ArrayList<TaskWrapper>,
            messageSnapshot: MessageSnapshot
        ): Boolean {
            // When several tasks share the id, a status -3 snapshot goes to the first record whose
            // head task status is 0 or 3.
            val notSameTask = taskWrapperList.size > 1

            if (notSameTask && messageSnapshot.getStatus() == (-3).toByte()) {
                for (taskWrapper in taskWrapperList) {
                    val eventListener: TaskRecord = taskWrapper.record
                    val headTask = eventListener.wrapper.task
                    if (headTask.status != 0 && headTask.status != 3) {
                        continue
                    }
                    eventListener.onSnapshot(messageSnapshot)
                    return true
                }
            }

            for (taskWrapper in taskWrapperList) {
                val eventListener: TaskRecord = taskWrapper.record
                val upperStatus: Byte = eventListener.status
                val snapshotStatus: Byte = messageSnapshot.getStatus()
                // A record in status -2 absorbs any positive snapshot status without delivery, yet
                // the snapshot still counts as consumed.
                if (upperStatus == (-2).toByte() && snapshotStatus > 0) {
                    return true
                }
                // True when the snapshot status is not a transition allowed from the record's
                // status; for example, a record in 1 allows only 6, and a record in 10 allows only
                // 11.
                val isSenderStatus: Boolean = when (upperStatus.toInt()) {
                    0 -> {
                        snapshotStatus != 10.toByte()
                    }
                    1 -> {
                        snapshotStatus != 6.toByte()
                    }
                    2, 3 -> {
                        snapshotStatus != (-3).toByte() && snapshotStatus != 3.toByte() && snapshotStatus != 5.toByte()
                    }
                    5, 6 -> {
                        snapshotStatus != 2.toByte() && snapshotStatus != 5.toByte()
                    }
                    10 -> {
                        snapshotStatus != 11.toByte()
                    }
                    11 -> {
                        snapshotStatus != (-4).toByte() && snapshotStatus != (-3).toByte() && snapshotStatus != 1.toByte()
                    }
                    else -> {
                        true
                    }
                }

                // The record is skipped if it already has this status (3 and 5 may repeat), if its
                // status is negative, or if the transition is not allowed, with -2 and -1
                // snapshots exempt from that last check. Example: record 1 with snapshot 6 is
                // delivered, with snapshot 3 skipped.
                if ((upperStatus != 3.toByte() && upperStatus != 5.toByte() && upperStatus == snapshotStatus)
                    || upperStatus < 0
                    || (snapshotStatus != (-2).toByte() && snapshotStatus != (-1).toByte() && isSenderStatus)
                ) {
                    continue
                }
                // consume in normal
                eventListener.onSnapshot(messageSnapshot)
                return true
            }

            // A leftover -4 snapshot goes to the first serial record that is in status 2.
            if (messageSnapshot.getStatus() == (-4).toByte()) {

                for (taskWrapper in taskWrapperList) {
                    val eventListener: TaskRecord = taskWrapper.record

                    if (!eventListener.wrapper.serial || messageSnapshot.getStatus() != (-4).toByte() || eventListener.status != 2.toByte()) {
                        continue
                    }
                    eventListener.onSnapshot(messageSnapshot)
                    return true
                }

            }

            // A last pass for a lone task, where isSenderStatus true now lets the snapshot
            // through. Example: a record in 2 accepts 3 but not 0, 1 or 6, and records in 1 to 6
            // never take 10 or 11.
            return if (taskWrapperList.size == 1) {
                val eventListener: TaskRecord = taskWrapperList[0].record
                val upperStatus: Byte = eventListener.status
                val snapshotStatus: Byte = messageSnapshot.getStatus()
                val isSenderStatus: Boolean = when (upperStatus.toInt()) {
                    1 -> {
                        snapshotStatus != 0.toByte()
                    }
                    2 -> {
                        snapshotStatus != 0.toByte() && snapshotStatus != 1.toByte() && snapshotStatus != 6.toByte()
                    }
                    3 -> {
                        snapshotStatus != 0.toByte() && snapshotStatus != 1.toByte() && snapshotStatus != 2.toByte() && snapshotStatus != 6.toByte()
                    }
                    5 -> {
                        snapshotStatus != 1.toByte() && snapshotStatus != 6.toByte()
                    }
                    6 -> {
                        snapshotStatus != 0.toByte() && snapshotStatus != 1.toByte()
                    }
                    else -> {
                        true
                    }
                }

                if ((upperStatus == 3.toByte() || upperStatus == 5.toByte() || upperStatus != snapshotStatus)
                    && upperStatus >= 0
                    && !(upperStatus in 1..6 && snapshotStatus in 10..11)
                    && isSenderStatus
                ) {
                    // consume in normal
                    eventListener.onSnapshot(messageSnapshot)
                    return true
                }
                false
            } else {
                // Several tasks and no match in any pass: not consumed.
                false
            }
        }

        @JvmStatic
        fun logMessage(behavior: LoggingBehavior, tag: String, string: String) {
            logImpl(behavior, tag, string)
        }

        @JvmStatic
        fun createBackoffPolicy(callbackHandler: CallbackHandler?): CachedResult {
            // The expiry is one hour (3,600,000 ms) after the current time, so every call produces
            // a new deadline.
            val expiry = System.currentTimeMillis() + 1000L * 60L * 60L

            val policy = ExponentialBackoff(8)
            val mode = ExecutionConfig(true, false, false)

            return CachedResult(expiry, policy, mode, 10.0, 1.2, 60)
        }
    }
}
