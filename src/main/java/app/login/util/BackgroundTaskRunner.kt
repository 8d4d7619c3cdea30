/*
 * Runs one of two UI tasks picked by the integer task type, casting target and argument to what
 * that task needs, so a mismatch throws ClassCastException. Type 5 measures the content layout's
 * bottom edge on screen and asks the windows view for the active window rect, giving it a
 * ScaleState built from the fragment and that bottom limit. Type 8 hands a windows view and
 * callback to WindowsView.handleActiveRect. Any other type does nothing here.
 */
package app.login.util

import android.app.job.JobParameters
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.StrictMode
import app.fensatix.CrashReporter
import app.databinding.WindowsPanelBinding
import app.listener.OrderCallback
import app.show.ShowFragment
import io.range.ScaleState
import windows.ActiveRectCallback
import com.facebook.login.widget.LoginButton
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.obnotro.livchat.App
import com.obnotro.livchat.module.billing.util.BillingManager
import com.obnotro.livchat.module.show.view.WindowsView
import com.obnotro.livchat.utility.ActionCallback
import com.obnotro.livchat.utility.DeviceUtils
import com.obnotro.livchat.utility.UIHelper
import net.garrimex.data.logic.common.MqttCallbackImpl
import java.util.Random
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.CountDownLatch
import kotlin.math.min

class BackgroundTaskRunner(
    @JvmField val taskType: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Runnable {

    override fun run() {
        when (taskType) {
            5 -> {
                val showFragment = target as ShowFragment
                // The array must hold at least two ints, because getLocationOnScreen writes x into
                // index 0 and y into index 1.
                val location = argument as IntArray
                (showFragment.binding as WindowsPanelBinding).contentLayout.getLocationOnScreen(location)
                // Screen y of the layout's bottom edge: its top y plus its measured height.
                val maxY = location[1] + (showFragment.binding as WindowsPanelBinding).contentLayout.getMeasuredHeight()
                val screenHeight: Int = UIHelper.getScreenHeight()
                // Keeps the limit at least 50 dp above the screen bottom: for top y 300, height
                // 1800 and screen height 2000 at density 3, maxY is 2100 and the cap is 1850, so
                // 1850 is used.
                val minY = min(
                    maxY,
                    screenHeight - DeviceUtils.dipToPixels(App.instance, 50),
                )
                (showFragment.binding as WindowsPanelBinding).windowsView.retrieveActiveWindowRect(
                    ScaleState().apply {
                        host = showFragment
                        limit = minY
                        // The state starts out not done, with the fragment as host and the clamped
                        // value as limit.
                        done = false
                    },
                )
            }

            8 -> WindowsView.handleActiveRect(target as WindowsView, argument as ActiveRectCallback)
            else -> {
                // The other task types are library code (BackgroundTaskRunnerLibraryKinds.kt).
            }
        }
    }
}
