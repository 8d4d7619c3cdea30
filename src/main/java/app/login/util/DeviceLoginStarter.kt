/*
 * Supplies the LoginManager used when a device login button is clicked. It reads the shared
 * DeviceLoginManager lazy instance and configures it with the button's default audience, device
 * authorization behaviour and redirect URI. Every failure is reported to CrashReporter and ends in
 * null, and a listener already tracked there returns null at once.
 */
package app.login.util

import app.fensatix.CrashReporter
import com.facebook.login.DeviceLoginManager
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.widget.DeviceLoginButton

class DeviceLoginStarter(@JvmField val deviceLoginButton: DeviceLoginButton) : LoginButtonClickListener(deviceLoginButton) {
    override fun getLoginManager(): LoginManager? {
        if (CrashReporter.isTracked(this)) {
            return null
        }
        return try {
            // The shared lazy instance is only read while its class is not marked as crashing
            val lazyInstance = if (!CrashReporter.isTracked(DeviceLoginManager::class.java)) {
                try {
                    DeviceLoginManager.m
                } catch (ex: Throwable) {
                    CrashReporter.report(ex, DeviceLoginManager::class.java)
                    null
                }
            } else {
                null
            }
            (lazyInstance!!.value as DeviceLoginManager).apply {
                this.setDefaultAudience(deviceLoginButton.defaultAudience)
                // Device authorization is set here whatever behaviour the button itself carries.
                this.setLoginBehavior(LoginBehavior.DEVICE_AUTH)
                this.deviceRedirectUri = deviceLoginButton.deviceRedirectUri
            }
        } catch (ex: Throwable) {
            CrashReporter.report(ex, this)
            null
        }
    }
}
