/*
 * Acts as a runnable, cookie jar, function, consumer and error handler at once. The cookie jar
 * stores and sends nothing, apply reloads region codes from a bundled asset into the shared store,
 * and getItemClass maps message snapshots to the item classes that display them.
 */
package app.download.callback

import android.content.Context
import app.analytics.AppDataStore
import app.chat.message.MessageType
import app.chat.message2.CountdownMessage
import app.chat.message2.MatchURelationMessage
import app.chat.message2.MediaMessage
import app.chat.voice.ReceivedVoiceItem
import app.chat.voice.SendVoiceItem
import app.chat3.LikeMeMatchTextItem
import app.functional.JsonConsumer
import app.functional.ObjFunction
import app.functional.ThrowingRunnable
import gift.DemandGiftItem
import handler.ErrorHandler
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.obnotro.livchat.App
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
 * One class serves many callback roles; accept, apply, getItemClass and toString each
 * branch on actionType, so a given instance is only meaningful for the interfaces its actionType
 * handles.
 */
open class CallbackHandler(@JvmField val actionType: Int) : ThrowingRunnable, CookieJar, ObjFunction,
    JsonConsumer, ErrorHandler {

    /**
     * Does nothing for every actionType.
     */
    override fun run() {
    }

    override fun toString(): String {
        return when (actionType) {
            // Only actionType 1 has a fixed name; any other value falls back to the default class
            // name and hash.
            1 -> "EmptyAction"
            else -> super.toString()
        }
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        // No cookies are ever attached, which matches saveFromResponse discarding them, so
        // requests carry no cookie state.
        return Collections.emptyList()
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Ignore incoming cookies
    }

    /**
     * Reads the asset line by line; if an IOException occurs, the lines read before it are still
     * returned, so the list may be partial or empty.
     */
    private fun getRegions(context: Context): ArrayList<String> {
        val list = ArrayList<String>()
        var reader: BufferedReader? = null
        try {
            val input: InputStream = context.assets.open("regioncode_en.txt")
            reader = BufferedReader(InputStreamReader(input, "UTF-8"))
            while (true) {
                // readLine returns null at end of stream, which ends the loop; blank lines are
                // still added.
                val line = reader.readLine() ?: break
                list.add(line)
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
        } finally {
            try {
                // reader stays null when the asset could not be opened, so close is skipped.
                reader?.close()
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }
        return list
    }

    override fun accept(throwable: Any?) {
        // Only actionType 5 handles the input; any other value ignores it. A non-null value that
        // is not a Throwable fails the cast.
        when (actionType) {
            5 -> {
                val error = throwable as Throwable?
                Objects.toString(error)
                error?.let {
                    it.printStackTrace()
                }
            }
        }
    }

    override fun getItemClass(messageSnapshot: Any?): Class<*> {
        // actionType 17 always gives LikeMeMatchTextItem, and any type other than 17 or 18 gives
        // DemandGiftItem. For 18, a message whose type is SentVoice gives SendVoiceItem and any
        // other type gives ReceivedVoiceItem.
        return when (actionType) {
            17 -> {
                val matchMessage = messageSnapshot as MatchURelationMessage?
                LikeMeMatchTextItem::class.java
            }
            18 -> {
                // This cast is non-nullable, so a null snapshot throws here.
                val countdownMessage: CountdownMessage = messageSnapshot as CountdownMessage
                // === compares by identity, so only the SentVoice instance itself selects the sent
                // layout.
                if (countdownMessage.messageType === MessageType.SentVoice) {
                    SendVoiceItem::class.java
                } else {
                    ReceivedVoiceItem::class.java
                }
            }
            else -> {
                val mediaMessage = messageSnapshot as MediaMessage?
                DemandGiftItem::class.java
            }
        }
    }

    override fun apply(throwable: Any): Any {
        // The only branch is else, so every actionType takes this path.
        return when (actionType) {
            else -> {
                val regionCode = throwable as String?
                System.currentTimeMillis()
                val context: Context = App.instance
                // Region codes are loaded from the bundled asset and published to the shared store
                val regions = getRegions(context)
                // Replaces the stored list on each call, and the asset is read again every time.
                AppDataStore.regionCodes = regions
                System.currentTimeMillis()
                AppDataStore.regionCodes.size
                ""
            }
        }
    }

    private fun discard(value: Any?) {
    }
}
