/*
 * Exposes LoginManager.getInstance() as a function value that returns the shared manager.
 */
package app.login.util

import com.facebook.login.LoginManager

val LoginManagerProvider: () -> LoginManager? = { LoginManager.getInstance() }
