/*
 * Runnable whose work is picked by the taskId fixed at construction. For 19, run refreshes the
 * language setting and then asks for account data. It does nothing for 7 or for any id outside the
 * listed cases, such as the 0 held by AnrDetector.anrTask.
 */
package app.tasks

import android.app.ActivityManager
import android.preference.PreferenceManager
import app.account.AccountManager
import app.fensatix.CrashReporter
import session.storage.SessionFileStore
import com.facebook.FacebookSdk
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
import com.obnotro.livchat.model.DeviceInfoCache
import com.obnotro.livchat.module.mine.edit.LanguageEditActivity
import com.obnotro.livchat.module.notify.ErrorNotifier
import com.obnotro.livchat.utility.LocaleManager
import java.util.ArrayList
import java.util.HashSet
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

class SdkTaskRunner(val taskId: Int) :
    Runnable {


    private fun doNothing() {}
    override fun run() {
        when (taskId) {
            7 -> {
            }
            19 -> {
                LanguageEditActivity.DEFAULT_POSITION
                val deviceInfo = DeviceInfoCache.get()
                // The app locale, as a string, goes into the cached device info before
                // requestMainInfo is called with a null argument, so the language is already
                // stored when the request is made.
                val locale = LocaleManager.getInstance().getAppLocale()
                deviceInfo.setConfigLanguage(locale.toString())
                AccountManager.getInstance().requestMainInfo(null)
            }
            else -> {
                // The other ids are library code (SdkTaskRunnerLibraryKinds.kt).
            }
        }
    }
}
