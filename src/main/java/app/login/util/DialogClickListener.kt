/*
 * Handles a dialog button press by kind, ignoring which button was pressed. Kind 0 logs out the
 * given LoginManager, unless LoginButton is tracked by CrashReporter, and reports any failure.
 * Every other kind confirms the JsResult and then dismisses the dialog.
 */
package app.login.util

import android.content.DialogInterface
import android.webkit.JsResult
import app.fensatix.CrashReporter
import com.facebook.login.LoginManager
import com.facebook.login.widget.LoginButton

class DialogClickListener(@JvmField val target: Any?, @JvmField val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val loginManager = target as LoginManager?
                if (!CrashReporter.isTracked(LoginButton::class.java)) {
                    try {
                        // A null manager makes this throw, which the catch below reports against
                        // LoginButton.
                        loginManager!!.logOut()
                    } catch (e: Throwable) {
                        CrashReporter.report(e, LoginButton::class.java)
                    }
                }
            }
            else -> {
                (target as JsResult).confirm()
                try {
                    // The result is already confirmed, so an error while dismissing is ignored.
                    dialog?.dismiss()
                } catch (e: Exception) {
                }
            }
        }
    }
}
