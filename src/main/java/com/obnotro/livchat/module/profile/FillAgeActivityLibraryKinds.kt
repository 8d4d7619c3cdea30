package com.obnotro.livchat.module.profile

import android.os.Build
import android.view.Window
import app.databinding.BaseFrameBinding
import app.session.ResponseHandler
import insets.ViewApi20
import insets.ViewApi21
import insets.ViewCompatSupport
import insets.WindowControllerApi20
import insets.WindowControllerApi23
import insets.WindowControllerApi26
import insets.WindowControllerApi30
import keyboard.SoftKeyboardController
import permissions.PermissionUtils
import rationale.PermissionHelper
import strings.StringChecks

/**
 * Left out of the build (README): the androidx internals R8 merged into FillAgeActivity (WindowInsetsControllerCompat's
 * per-API window controllers and soft-keyboard controller, ViewCompat's API-level helpers and its private animator map)
 * and the EasyPermissions-style helpers (PermissionUtils, PermissionHelper, StringChecks), moved here verbatim;
 * FillAgeActivity calls the public androidx API (WindowCompat.getInsetsController, ViewCompat) in their place.
 */
internal class FillAgeActivityLibraryKinds(val activity: FillAgeActivity) {
    fun setupViews(window: Window, binding: BaseFrameBinding, insetsListener: ResponseHandler) {
        val keyboardController = SoftKeyboardController(window.decorView)
        val sdkInt = Build.VERSION.SDK_INT
        // Picks the window controller for the running API level, newest first. hideKeyboard
        // repeats this same ladder.
        val windowController = if (sdkInt >= 30) {
            WindowControllerApi30(window, keyboardController)
        } else if (sdkInt >= 26) {
            WindowControllerApi26(window, keyboardController)
        } else if (sdkInt >= 23) {
            WindowControllerApi23(window, keyboardController)
        } else {
            WindowControllerApi20(window, keyboardController)
        }
        windowController.setLightSystemBars(true)
        val viewPropertyAnimatorMap = ViewCompatSupport.viewPropertyAnimatorMap
        ViewApi21.setOnApplyWindowInsetsListener(binding.divider, insetsListener)
        ViewApi20.requestApplyInsets(binding.divider)
    }

    fun hideKeyboard(window: Window) {
        val keyboardController = SoftKeyboardController(window.decorView)
        val sdkInt = Build.VERSION.SDK_INT
        val windowController = if (sdkInt >= 30) {
            WindowControllerApi30(window, keyboardController)
        } else if (sdkInt >= 26) {
            WindowControllerApi26(window, keyboardController)
        } else if (sdkInt >= 23) {
            WindowControllerApi23(window, keyboardController)
        } else {
            WindowControllerApi20(window, keyboardController)
        }
        windowController.hide(8) // WindowInsetsCompat.Type.ime()
    }

    fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        val permissionHelper = PermissionHelper.forActivity(this)
        // A permission without a rationale to show was denied permanently
        val somePermanentlyDenied = perms.any { !permissionHelper.shouldShowRationale(it) }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        PermissionUtils.handlePermissionResult(requestCode, permissions, grantResults, this)
    }

    fun path(filePath: String): String? {
                            val path = if (StringChecks.isBlank(filePath)) null else filePath
        return path
    }
}
