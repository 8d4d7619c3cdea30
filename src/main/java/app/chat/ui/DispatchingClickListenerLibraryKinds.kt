/*
 * Two click listeners that choose their action from the kind number in viewClicked. Each casts
 * holder to the type that kind expects, so a holder of another type throws ClassCastException on
 * the click. The first listener does nothing for a kind it does not list. The second treats every
 * unlisted kind as a text-image message, which opens its link page and reports the click. Both
 * read only holder and viewClicked, which are fixed in the constructor.
 */
package app.chat.ui

import account.UserSession
import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.mediarouter.media.r0_2
import checkout.PaymentSuccessDialog
import com.facebook.FacebookButtonBase
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.ui.a0_2
import com.google.android.exoplayer2.ui.g0_2
import com.google.android.exoplayer2.ui.q0_2
import com.obnotro.livchat.App
import com.obnotro.livchat.R
import com.obnotro.livchat.module.activities.pages.ActivityPageActivity
import com.obnotro.livchat.module.api.ApiProvider
import com.obnotro.livchat.module.billing.ui.intent.BaseInvokeFragment
import com.obnotro.livchat.module.billing.ui.intent.IntentPaymentActivity
import com.obnotro.livchat.module.billing.ui.intent.SelectPaymentFragment
import com.obnotro.livchat.module.billing.ui.intent.UpiAppChooserFragment
import com.obnotro.livchat.module.chat.content.user.ConfirmActionDialog
import com.obnotro.livchat.module.dialog.DialogHolder
import com.obnotro.livchat.module.dialog.RatingCallback
import com.obnotro.livchat.module.like.LikeItemView
import com.obnotro.livchat.module.live.CallHelper
import com.obnotro.livchat.module.live.ClickForwarder
import com.obnotro.livchat.module.live.VideoPhotoActivity
import com.obnotro.livchat.module.live.fragment.MatchSuccessWaitFragment
import com.obnotro.livchat.module.live.view.VideoChatInputView
import com.obnotro.livchat.module.samecity.RegionDialogFragment
import com.obnotro.livchat.module.samecity.SameCityFragment
import com.obnotro.livchat.utility.UIHelper
import common.ActionHolder
import app.config2.PermissionGroups
import message.TextImageMessageHolder
import notice.ShowTipDialog
import payment.PaymentMethod
import permission.PermissionHelper
import popup.PromptDialog
import prefs.Preferences
import java.util.ArrayList

/**
 * The library click handlers R8 merged into [DispatchingClickListener]: FacebookButtonBase (2),
 * StyledPlayerControlView and its settings/track views (3-7), Material text-field end icons (8-10)
 * and the Facebook login tooltip (26). They read those libraries' internals, the libraries run their
 * own copies, and nothing in the app builds these kinds: this file is left out of the build (README).
 */
class DispatchingClickListenerLibraryKinds(
    val holder: Any,
    val viewClicked: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (viewClicked) {
            // Kinds 2 and 3 pass the holder and the clicked view to the library's static handler.
            2 -> {
                val view = holder as FacebookButtonBase
                FacebookButtonBase.a(view, v)
            }
            3 -> {
                StyledPlayerControlView.b(holder as StyledPlayerControlView, v)
            }
            // Kind 4 calls builder.b for each entry of holder.a and applies the result. It then
            // sets settings row 1 to the auto track-selection string and dismisses the window, and
            // these last two steps run even when there is no track selector.
            4 -> {
                val holder = holder as a0_2
                val playerControlView = holder.f
                if (playerControlView.trackSelector != null) {
                    val parameters = playerControlView.trackSelector.u()
                    val builder = w7.f_2(parameters)
                    // Example: with holder.a = [1, 3], builder.b(1) and then builder.b(3) run
                    // before the single z call.
                    for (i in 0 until holder.a.size) {
                        builder.b(holder.a[i] as Int)
                    }
                    playerControlView.trackSelector.z(builder)
                }
                playerControlView.settingsAdapter.b[1] =
                    playerControlView.resources.getString(com.google.android.exoplayer2.ui.s_2.exo_track_selection_auto)
                playerControlView.settingsWindow.dismiss()
            }
            5 -> {
                val holder = holder as g0_2
                // The holder's adapter position is passed unchanged to the control view's
                // onSettingViewClicked.
                holder.d.onSettingViewClicked(holder.adapterPosition)
            }
            // Kind 6 also calls builder.c(type, true) for each entry. Unlike kind 4, it leaves the
            // settings text alone and dismisses the window only when a track selector exists.
            6 -> {
                val holder = holder as a0_2
                val playerControlView = holder.f
                if (playerControlView.trackSelector != null) {
                    val parameters = playerControlView.trackSelector.u()
                    val builder = w7.f_2(parameters)
                    for (i in 0 until holder.a.size) {
                        val trackType = holder.a[i] as Int
                        builder.b(trackType)
                        builder.c(trackType, true)
                    }
                    playerControlView.trackSelector.z(builder)
                    playerControlView.settingsWindow.dismiss()
                }
            }
            7 -> {
                val holder = holder as q0_2
                // holder.g() runs on every click. After it, the show or hide animator starts
                // according to which overflow button was clicked, and any other view id starts
                // neither.
                holder.g()
                if (v.id == com.google.android.exoplayer2.ui.o_2.exo_overflow_show) {
                    holder.q.start()
                } else if (v.id == com.google.android.exoplayer2.ui.o_2.exo_overflow_hide) {
                    holder.r.start()
                }
            }
            // Kind 8 clears the field's Editable when there is one and then calls holder.q(); with
            // no edit text, nothing happens.
            8 -> {
                val holder = holder as com.google.android.material.textfield.c_2
                val editText = holder.e
                if (editText != null) {
                    val text = editText.text
                    text?.clear()
                    holder.q()
                }
            }
            9 -> {
                val holder = holder as com.google.android.material.textfield.h_2
                holder.u()
            }
            10 -> {
                val holder = holder as com.google.android.material.textfield.s_2
                val editText = holder.f
                if (editText != null) {
                    // The selection end is read before the transformation method changes and is
                    // set back afterwards, so the cursor keeps its place. selectionEnd is -1 when
                    // there is no selection, and the check below skips that case.
                    val i = editText.selectionEnd
                    // This toggles the field: a password field becomes plain (null method), and
                    // any other field becomes a password field.
                    if (holder.f != null && holder.f!!.transformationMethod is PasswordTransformationMethod) {
                        holder.f!!.transformationMethod = null
                    } else {
                        holder.f!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (i >= 0) {
                        holder.f!!.setSelection(i)
                    }
                    holder.q()
                }
            }
            26 -> {
                val holder = holder as com.facebook.login.widget.b_2
                // holder.a() runs only when d5.a_2.b returns false for this class. Any Throwable
                // it raises goes to d5.a_2.a along with the class instead of escaping onClick.
                if (!d5.a_2.b(com.facebook.login.widget.b_2::class.java)) {
                    try {
                        holder.a()
                    } catch (th: Throwable) {
                        d5.a_2.a(th, com.facebook.login.widget.b_2::class.java)
                    }
                }
            }
        }
    }
}

/**
 * The app's own kinds of [DispatchingClickListener] whose holder classes are absent from the first commit and
 * that nothing in the tree builds (no `DispatchingClickListener(x, k)` with these kinds): the video-chat input
 * image (23, VideoChatInputView has no such handler), the prompt and show-tip dialogs (27, 28) and the text-image
 * message click (the else branch). Moved here word for word; left out of the build (README).
 */
class DispatchingClickListenerUnbuiltKinds(
    val holder: Any,
    val viewClicked: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (viewClicked) {
            23 -> {
                val imageView = holder as ImageView
                VideoChatInputView.onImageClick(imageView, v)
            }
            27 -> {
                val dialog = holder as PromptDialog
                // dismissAllowingStateLoss lets the dialog close even after the fragment's state
                // has been saved.
                dialog.dismissAllowingStateLoss()
            }
            28 -> {
                // The close click is logged before the dismiss, and the preference flag is set to
                // true after it.
                val holder = holder as ShowTipDialog
                Analytics.logEvent("event_show_tip_close_click", Analytics.newParams())
                holder.dismissAllowingStateLoss()
                Preferences.getInstance().putBoolean("has_show_show_notice", true)
            }
            else -> {
                // Every kind other than 23, 27 and 28 lands here, so the holder must be a
                // TextImageMessageHolder.
                val holder = holder as TextImageMessageHolder
                // A null or empty target URL makes the click do nothing: no page opens and no
                // report is sent.
                if (!TextUtils.isEmpty(holder.targetUrl)) {
                    val intent = Intent(v.context, ActivityPageActivity::class.java)
                    intent.putExtra("target_url", holder.targetUrl)
                    intent.putExtra("target_title", holder.targetTitle)
                    v.context.startActivity(intent)
                    // The report is sent after the page has been started and carries the URL and
                    // the target JID.
                    val params = com.google.android.gms.measurement.internal.a_2.r(
                        "url",
                        holder.targetUrl,
                        "target_jid",
                        holder.targetJid
                    )
                    Analytics.getInstance().report("event_text_img_message_click", params)
                }
            }
        }
    }
}
