/*
 * Tracks one outgoing chat message for a user chat fragment and applies its send result to that
 * fragment's list, the account balances and analytics. onNext records the emitted message in
 * sentItem and either appends it or, when a row with the same entityId is already listed, applies
 * its current status. onError and onComplete both go through handleSendResult, which finds
 * sentItem in the adapter, sets the final status, refreshes translation and the row, refunds on
 * failure and reports the outcome. onComplete then requests a reward, bumps a level counter,
 * restarts syncing and logs story and sensitive-word events. Only onNext sets sentItem, so a
 * terminal event with no prior onNext looks up null in the adapter.
 */
package com.obnotro.livchat.module.chat.content

import android.text.TextUtils

import app.rx.RxUtils
import com.obnotro.livchat.utility.AppUtils

import com.obnotro.livchat.module.api.ApiProvider
import com.obnotro.livchat.module.billing.repository.RequestHandler
import com.obnotro.livchat.module.chat.content.user.MessageUserFragment

import app.account.AccountHelper
import app.account.AccountManager
import app.analytics2.AnalyticsEvents
import chat.thread.LastMessageCache
import app.config.ConfigurationPreferences
import disposables.DisposableUtils
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import taskcallbacks.Preconditions
import taskcallbacks.ThreadListLoader
import handlers.ErrorHandler
import app.chat.message.ChatMessage
import app.chat.message.MessageType
import app.chat.message.SendStatus
import app.chat.message2.TranslatableMessage
import app.chat.message2.TranslatableMessageBase
import app.chat.message2.VoiceMessage
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.Single
import co.weldania.core.dao.DaoCore
import co.weldania.core.dao.Message
import app.chat.message2.CallMessage
import chat.answer.QuestionMessage
import io.reactivex.android.schedulers.AndroidSchedulers
import app.shop.item.ListItem
import app.translate.TranslationManager
import appcontext.AppContextHolder

/**
 * Which constructor is used sets the flags that handleSendResult reads later: usesFreeMessage,
 * targetTag or quiet. At most one of them is set, because each secondary constructor sets only its
 * own.
 */
class MessageSendObserver : io.reactivex.Observer<ChatMessage> {
    private val fragment: MessageUserFragment
    /**
     * Taken once from AbsMessageFragment.findLastMessage at construction; read only through
     * hasTrueNews and its QuestionMessage content.
     */
    private val lockInfo: ChatMessage?
    private val hasTrueNews: Boolean
    /**
     * Set only by the String constructor. Together with quiet being false and a message type index
     * of 72, a non-empty value sends reports through reportGiftEvent instead of reportSendEvent.
     */
    private var targetTag: String? = null

    /**
     * Set to true only by the Int constructor. It is passed to reportSendEvent, and when true it
     * blocks the gift-report path.
     */
    private var quiet = false
    /**
     * When a non-voice send fails for a user who is neither VIP nor in free chat, this picks the
     * refund: a free message when true, one gem when false.
     */
    private var usesFreeMessage = false
    /**
     * The last item given to onNext. handleSendResult finds it in the adapter with indexOf, so the
     * lookup uses the item's equality, not its entityId.
     */
    private var sentItem: ChatMessage? = null

    /**
     * A null lock leaves usesFreeMessage false, which makes a failed send refund a gem.
     */
    constructor(fragment: MessageUserFragment, lock: ListItem?) : this(fragment) {
        if (lock != null) {
            usesFreeMessage = lock.isSelected()
        }
    }

    /**
     * Every other constructor delegates here, so lockInfo and hasTrueNews are always computed from
     * the fragment's last message at construction time.
     */
    constructor(fragment: MessageUserFragment) {
        this.fragment = fragment
        lockInfo = AbsMessageFragment.findLastMessage(fragment)
        // Computed once at construction. It is true only for a lock item whose categoryId is 1 and
        // whose categoryContent is a QuestionMessage, so it also proves lockInfo is non-null for the `!!`
        // used later.
        hasTrueNews = lockInfo != null && lockInfo.categoryId == 1L && lockInfo.categoryContent is QuestionMessage
    }

    constructor(fragment: MessageUserFragment, targetTag: String?) : this(fragment) {
        this.targetTag = targetTag
    }

    /**
     * The flag value is ignored. Only the choice of this constructor matters.
     */
    constructor(fragment: MessageUserFragment, flag: Int) : this(fragment) {
        quiet = true
    }

    /**
     * The Disposable is not stored, so this observer cannot cancel its own subscription.
     */
    override fun onSubscribe(d: Disposable) {}

    /**
     * Scans the adapter linearly. TextUtils.equals treats two null entityIds as equal.
     */
    override fun onNext(item: ChatMessage) {
        val msg = item
        sentItem = msg
        var i = 0
        var found = false
        while (i < fragment.adapter.items.size) {
            val a = fragment.adapter.getItem(i)
            if (TextUtils.equals(a.entityId, msg.entityId)) {
                found = true
                break
            }
            ++i
        }
        if (!found) {
            fragment.appendMessage(msg)
        } else {
            // For an item already shown, the status carried by the newly emitted message is
            // written onto the listed row.
            handleSendResult(msg.sendStatus, null)
        }
    }

    /**
     * The throwable is kept only for its message, which goes into the failure report.
     */
    override fun onError(t: Throwable) {
        handleSendResult(SendStatus.SendFailed, t)
    }

    override fun onComplete() {
        // Runs first, so the row and the reports show success before the side effects below.
        handleSendResult(SendStatus.SendSuccess, null)
        val f: MessageUserFragment = this.fragment

        val account = AccountHelper.getUserAccount()
        // A missing account counts as unpaid. The reward request is bound to the fragment's
        // lifecycle, its result is ignored, and its errors go to ErrorHandler(13).
        if (account == null || !account.paid) {
            RxUtils.subscribe(
                ApiProvider.requestRewardSMSUser(f.targetJid),
                f.bindToLifecycle(),
                io.reactivex.functions.Consumer<Any?> { },
                ErrorHandler(13)
            )
        }

        val m: ChatMessage? = sentItem
        val adapter = f.adapter
        if (adapter != null && m != null) {
            val items = adapter.items
            // The look-back needs at least one earlier item. The loop below stops at k > 0, so
            // index 0 is never examined. For example, when i is 3, only items 2 and 1 are checked.
            if (items != null && items.size > 1) {
                val i = adapter.items.indexOf(m)
                if (i != -1) {
                    // Look back for the nearest sent or received message before this one
                    var received = false
                    var k = i - 1
                    while (k > 0) {
                        val a = items[k]
                        if (a is ChatMessage) {
                            when (a.messageType) {
                                // Reaching a sent message first ends the search with received
                                // still false, so only a received message directly before any
                                // earlier sent one counts.
                                MessageType.SentText, MessageType.SentVoice, MessageType.SentVideoCall, MessageType.SentPicture, MessageType.SentShortVideo, MessageType.SentSticker, MessageType.SentGift, MessageType.SentFriendShip, MessageType.SentInviteVideoChat, MessageType.SendDemandGift -> break
                                MessageType.ReceivedText, MessageType.ReceivedVoice, MessageType.ReceivedVideoCall, MessageType.ReceivedPicture, MessageType.ReceivedShortVideo, MessageType.ReceivedSticker, MessageType.ReceivedGift, MessageType.ReceivedFriendShip, MessageType.ReceivedInviteVideoChat, MessageType.ReceivedDemandGift, MessageType.ReceivedPicAskforGift -> {
                                    received = true
                                    break
                                }
                                else -> {}
                            }
                        }
                        --k
                    }
                    if (received) {
                        val countAchievedLevel = ConfigurationPreferences.getInstance()
                            .readInt("count_achieved_level")
                        // The counter stops at 10. A stored 9 becomes 10 and logs LEVEL "10",
                        // while a stored 10 logs nothing. A key that was never stored reads as
                        // whatever readInt returns by default.
                        if (countAchievedLevel < 10) {
                            val newLevel = countAchievedLevel + 1
                            ConfigurationPreferences.getInstance().setInt(newLevel, "count_achieved_level")
                            val levelStr = newLevel.toString()
                            val params = HashMap<String, Any?>(1)
                            params.put("LEVEL", levelStr)
                            AnalyticsEvents.sendEvent("fb_mobile_level_achieved", params)
                        }
                    }
                }
            }
        }

        if (!f.isPaused) {
            // The flag is set before syncing, so later completions skip this block until something
            // clears isPaused. The old stream is disposed and nulled before the sync request
            // starts.
            f.isPaused = true
            if (f.messageStreamDisposable != null) {
                DisposableUtils.dispose(f.messageStreamDisposable)
                f.messageStreamDisposable = null
            }

            // The sync request runs on the computation scheduler and delivers its result on the
            // main thread.
            ApiProvider.requestSMSSync(f.targetJid)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    RequestHandler(2),
                    ThreadListLoader(11),
                    Preconditions.objectCallback
                )
        }
        if (hasTrueNews) {
            val starJid = f.targetJid
            // The `!!` holds because hasTrueNews being true implies a non-null lockInfo with
            // QuestionMessage content.
            val qm = lockInfo!!.categoryContent as QuestionMessage
            val step = qm.step
            val identifyName = qm.identifyName
            AnalyticsEvents.logFalseStoryReceive(step, starJid, identifyName, "true_news")
        }
        if (sentItem is TranslatableMessage) {
            val message = sentItem as TranslatableMessage
            val sensitiveInfo = message.sensitiveInfo
            if (sensitiveInfo != null) {
                // Level 3 is checked first. When it matches, only the sexyword event is logged and
                // the method returns, so the level 2 tradeword check is skipped.
                if (sensitiveInfo.check(3)) {
                    val text = message.text
                    val houseJid = f.targetJid
                    val userJid = AccountManager.getCurrentJid()
                    val params = AnalyticsEvents.newParams()
                    params.put("user_jid", userJid)
                    params.put("target_jid", houseJid)
                    params.put("text", text)
                    AnalyticsEvents.sendEvent("event_send_sexyword_show", params)

                    return
                }
                // Reads sensitiveInfo again from the message. It was already checked for null
                // above.
                if (message.sensitiveInfo.check(2)) {
                    val text = message.text
                    val houseJid = f.targetJid
                    val userJid = AccountManager.getCurrentJid()
                    val params = AnalyticsEvents.newParams()
                    params.put("user_jid", userJid)
                    params.put("target_jid", houseJid)
                    params.put("text", text)
                    AnalyticsEvents.sendEvent("event_send_tradeword_show", params)
                }
            }
        }
    }

    /**
     * Does nothing when sentItem is not in the adapter: no status change, refund, report or cache
     * update happens.
     */
    private fun handleSendResult(newStatus: SendStatus, throwable: Throwable?) {
        val msg: ChatMessage? = sentItem
        val index = this.fragment.adapter.items.indexOf(msg)
        if (index != -1) {
            val found = this.fragment.adapter.getItem(index)
            found.sendStatus = newStatus
            // The row's text is set from the chat partner's profile language only when the thread
            // holder and its profile both exist. Translation is requested either way.
            if (found is TranslatableMessageBase) {
                val session = this.fragment.threadHolder
                if (session != null) {
                    val profile = session.userProfile
                    if (profile != null) {
                        found.setText(profile.language)
                    }
                }
                TranslationManager.getInstance().translate(found)
            }
            this.fragment.adapter.notifyItemChanged(index)
            val freeMessage: Boolean = usesFreeMessage
            // This read returns the newStatus that was just assigned, so the refund below runs
            // only for SendFailed.
            val status: SendStatus = found.sendStatus
            if (status === SendStatus.SendFailed) {
                // Give back what the failed send consumed
                if (found is VoiceMessage) {
                    // A voice message refunds its giftPrice in gems. For example, with a price of
                    // 30 and a balance of 100, the balance becomes 130, and then setAccountInfo
                    // stores the change.
                    val price = found.giftPrice
                    val info = AccountHelper.getAccountInfo()
                    if (info != null) {
                        val userAccount = info.userAccount
                        if (userAccount != null) {
                            userAccount.gemsBalance += price.toLong()
                            AccountManager.getInstance().setAccountInfo(info)
                        }
                    }
                } else {
                    // VIP users and free chat pay nothing for a send, so they get no refund.
                    if (!AccountHelper.isVip() && !AppUtils.isChatFree()) {
                        if (freeMessage) {
                            val info = AccountHelper.getAccountInfo()
                            if (info != null) {
                                val userAccount = info.userAccount
                                if (userAccount != null) {
                                    userAccount.freeMsgsBalance++
                                    AccountManager.getInstance().setAccountInfo(info)
                                }
                            }
                            // The use counter is decremented even when no account info is present.
                            // For example, 4 becomes 3.
                            ConfigurationPreferences.getInstance().setInt(
                                ConfigurationPreferences.getInstance().readInt("free_message_use_count") - 1,
                                "free_message_use_count"
                            )
                        } else {
                            val info = AccountHelper.getAccountInfo()
                            if (info != null) {
                                val userAccount = info.userAccount
                                if (userAccount != null) {
                                    userAccount.gemsBalance += 1L
                                    AccountManager.getInstance().setAccountInfo(info)
                                }
                            }
                        }
                    }
                }
            }
            if (newStatus === SendStatus.SendFailed) {
                // The gift path casts the row to VoiceMessage, which relies on rows of type index
                // 72 being of that class.
                if (!TextUtils.isEmpty(targetTag) && !quiet && found.messageType.index == 72) {
                    AbsMessageFragment.reportGiftEvent(
                        fragment,
                        "Failure", throwable?.message,
                        found as VoiceMessage, targetTag
                    )
                } else {
                    AbsMessageFragment.reportSendEvent(
                        fragment,
                        "Failure", throwable?.message, found, quiet
                    )
                }
            } else if (newStatus === SendStatus.SendSuccess) {
                if (!TextUtils.isEmpty(targetTag) && !quiet && found.messageType.index == 72) {
                    AbsMessageFragment.reportGiftEvent(
                        fragment,
                        "Success", null, found as VoiceMessage, targetTag
                    )
                } else {
                    AbsMessageFragment.reportSendEvent(
                        fragment,
                        "Success", null, found, quiet
                    )
                }
                var gift_id: String? = null
                var gift_price_opt: Int? = null
                // Gift id and price are filled only when the stored message type is 13. Otherwise
                // both are put into the map as null.
                if (found.message.type.toInt() == 13) {
                    val voiceMessage = found as VoiceMessage
                    gift_id = voiceMessage.giftId
                    gift_price_opt = voiceMessage.giftPrice
                }
                val msg_id: String? = found.entityId
                val anchor_id: String? = fragment.targetJid
                val msg_type = AppContextHolder.typeName(found.message.type)
                val conversation_id = found.message.threadId
                val message_sequence_number =
                    ++fragment.pageIndex
                val text: String? = found.message.textString
                val params = HashMap<String, Any?>().apply {
                    put("msg_id", msg_id)
                    put("anchor_id", anchor_id)
                    put("msg_type", msg_type)
                    put("conversation_id", conversation_id)
                    put("message_sequence_number", message_sequence_number)
                    put("gift_id", gift_id)
                    put("gift_price", gift_price_opt)
                    put("text", text)
                }
                params.toString()
                AnalyticsEvents.sendEvent("message_sent", params)
                // Stores the sent message as the thread's last message, keyed by the partner jid,
                // so it is there for the thread-list cache.
                val jid: String = fragment.targetJid
                val lastMessage = found.message
                if (lastMessage != null) {
                    LastMessageCache.cache[jid] = lastMessage
                }
            }

            val lockMsg: ChatMessage? = sentItem
            if (lockMsg is VoiceMessage) {
                // A non-negative forMsgId marks an unlock send. The result is reported only for the
                // two final statuses.
                if (lockMsg.forMsgId >= 0L &&
                    (newStatus === SendStatus.SendFailed || newStatus === SendStatus.SendSuccess)
                ) {
                    val success = newStatus === SendStatus.SendSuccess
                    val giftId: String? = lockMsg.giftId
                    var result = "failed"
                    if (success) {
                        result = "success"
                        // The unlocked picture's stored message gets its "message-reply" flag (what
                        // CallMessage.isReply is read from), then its row shows the picture.
                        val single = Single.fromCallable {
                            // The load and update run on the computation scheduler. Then
                            // showUnlocked receives the updated row on the main thread, unless the
                            // fragment's lifecycle has ended first. Errors go to ErrorHandler(25).
                            val locked: Message = DaoCore.daoSession.messageDao.load(lockMsg.forMsgId)
                            locked.setValueForKey(true, "message-reply")
                            DaoCore.updateEntity(locked)
                            locked
                        }
                            .compose(fragment.bindToLifecycle<Message>())
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                        val observer = ConsumerSingleObserver<Message>(
                            { locked -> fragment.showUnlocked(locked) },
                            ErrorHandler(25)
                        )
                        single.subscribe(observer)
                    }
                    // The unlock result is logged for both success and failure, with the result
                    // word, the gift id and the partner jid.
                    val anchor_id: String? = fragment.targetJid
                    val params = AnalyticsEvents.params(
                        "result", result,
                        "gift", giftId
                    ).apply {
                        put("star_jid", anchor_id)
                    }
                    AnalyticsEvents.getSender()
                        .logEvent("event_groupmsg_unlock_result", params)
                }
            }
        }
    }
}
