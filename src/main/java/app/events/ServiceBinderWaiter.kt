/*
 * A waiting thread can block on latch until a bound service connects or reports a null binding.
 * The latch opens in either case, but binder is set only on connection.
 */
package app.events

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.CountDownLatch

class ServiceBinderWaiter : ServiceConnection {
    @JvmField
    val latch: CountDownLatch = CountDownLatch(1)
    @JvmField
    var binder: IBinder? = null

    override fun onServiceConnected(name: ComponentName, serviceBinder: IBinder) {
        binder = serviceBinder
        latch.countDown()
    }

    override fun onServiceDisconnected(name: ComponentName) {}

    override fun onNullBinding(name: ComponentName) {
        latch.countDown()
    }
}
