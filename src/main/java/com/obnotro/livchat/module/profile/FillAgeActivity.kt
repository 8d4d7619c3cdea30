/*
 * Hosts the age-filling fragment in a full-screen activity and passes picture results and
 * permission results on to it. setupViews styles the system bars, logs a show event and adds a
 * FillAgeFragment carrying the intent's "RESP_CODE" and source, unless one is already registered
 * under its tag. Successful activity results are dispatched by request code. 16 creates a temp
 * JPEG on the fragment and starts a crop into it. 17 reads the photo's rotation and starts
 * background work with fragment callbacks. 6709 uploads the file when a network is available.
 * Touches outside the focused EditText and pausing both hide the keyboard, and a permanently
 * denied permission opens a settings dialog.
 */
package com.obnotro.livchat.module.profile

import android.view.View
import app.analytics2.AnalyticsEvents
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.widget.EditText
import android.content.pm.PackageManager
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import callbacks.PermissionCallbacks
import app.rx.RxUtils
import com.google.protobuf.nano.android.ParcelableMessageNano
import com.obnotro.livchat.R
import com.obnotro.livchat.base.VideoChatActivity
import com.obnotro.livchat.module.api.ApiCallback
import com.obnotro.livchat.module.api.ApiHelper
import com.obnotro.livchat.module.live.SourceEmitter
import com.obnotro.livchat.module.notify.SwitchingApiCallback
import com.obnotro.livchat.utility.DeviceUtils
import com.obnotro.livchat.utility.UIHelper
import app.databinding.BaseFrameBinding
import app.databinding.ProfileBinding
import app.session.ResponseHandler
import app.profile.dialog.FillAgeFragment
import app.profile.dialog.FragmentCallback
import app.profile.dialog.PermissionSettingsDialog
import model.MessageWrapper
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class FillAgeActivity : VideoChatActivity<BaseFrameBinding>(), PermissionCallbacks {
    override fun getLayoutId(): Int {
        return R.layout.activity_fill_age
    }

    override fun setupViews() {
        UIHelper.applyBottomSystemBarInsetPadding(binding.frame)
        // Light navigation bar icons, requested below, take effect only from API 26, so older
        // devices get a half-transparent dark divider (alpha 128 of 255) instead of white.
        val color = if (Build.VERSION.SDK_INT >= 26) {
            Color.WHITE
        } else {
            Color.argb(128, 27, 27, 27)
        }
        binding.divider.setBackgroundColor(color)

        val windowController = WindowCompat.getInsetsController(window, window.decorView)
        windowController.isAppearanceLightNavigationBars = true
        val insetsListener = ResponseHandler(20)
        ViewCompat.setOnApplyWindowInsetsListener(binding.divider, insetsListener)
        // Requesting insets now makes the listener run at once instead of waiting for the next
        // insets dispatch.
        ViewCompat.requestApplyInsets(binding.divider)

        // The event gets the raw extra, which may be null, while the fragment below gets the value
        // defaulted to "import_data".
        AnalyticsEvents.logSourceEvent("event_improve_profile_show", intent.getStringExtra("source"))
        val transaction = supportFragmentManager.beginTransaction()
        val source = intent.getStringExtra("source") ?: "import_data"
        // The fragment is built on every call, but it is only added when the tag lookup finds
        // nothing.
        val fillAgeFragment = FillAgeFragment().apply {
            arguments = Bundle().apply {
                putParcelable("RESP_CODE", intent.getParcelableExtra<ParcelableMessageNano>("RESP_CODE"))
                putString("source", source)
            }
        }
        // This tag is the lookup key in onActivityResult. Renaming it there or here stops every
        // result from reaching the fragment.
        // A recreated activity gets its fragment back from the saved state.
        if (supportFragmentManager.findFragmentByTag("CompleteProfileFragment") == null) {
            transaction.add(R.id.container, fillAgeFragment, "CompleteProfileFragment")
        }
        // Unlike commit, this does not throw when the state is already saved; in that case the add
        // can be lost.
        transaction.commitAllowingStateLoss()

        // Back closes the whole activity instead of popping anything inside it.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    override fun setupEdgeToEdge() {
        super.setupEdgeToEdge()
        // The same transparent auto style is passed for both the status bar and the navigation
        // bar.
        val barStyle = androidx.activity.SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT)
        UIHelper.enableEdgeToEdge(this, barStyle, barStyle)
    }

    fun hideKeyboard() {
        if (binding == null) return
        
        val currentFocus = currentFocus
        if (currentFocus != null) {
            currentFocus.clearFocus()
        }
        // Focus moves to the frame so that no input field keeps it while the IME is hidden.
        binding.frame.requestFocus()
        WindowCompat.getInsetsController(window, window.decorView).hide(WindowInsetsCompat.Type.ime())
    }

    override fun onPermissionDenied(requestCode: Int, perms: MutableList<Any?>) {
        // A permission without a rationale to show was denied permanently
        val somePermanentlyDenied = perms.any { !ActivityCompat.shouldShowRequestPermissionRationale(this, it as String) }
        
        if (somePermanentlyDenied && UIHelper.isValidActivity(this@FillAgeActivity)) {
            // Elements must be Strings; onRequestPermissionsResult below fills the list only with
            // permission names.
            val permissionList = ArrayList(perms.map { it as String })
            PermissionSettingsDialog().apply {
                arguments = Bundle().apply {
                    putString("source", "")
                    putStringArrayList("EVENT_KEY_PERMISSION", permissionList)
                }
                try {
                    show(supportFragmentManager, PermissionSettingsDialog::class.java.name)
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only the first touch of a gesture is checked. A touch inside the focused field's visible
        // rect keeps the keyboard open.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            val editText = currentFocus as? EditText ?: return super.dispatchTouchEvent(event)
            val rect = Rect()
            editText.getGlobalVisibleRect(rect)
            if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                hideKeyboard()
            }
        }
        // The event is passed on in every case, so hiding the keyboard does not swallow the touch.
        return super.dispatchTouchEvent(event)
    }

    override fun onPermissionGranted(requestCode: Int, perms: ArrayList<Any?>) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK; cancelled results are ignored, and so is a result when the
        // tagged fragment is missing or of another type.
        if (resultCode == -1) {
            val fragment = supportFragmentManager.findFragmentByTag("CompleteProfileFragment")
            val fillAgeFragment = if (fragment is FillAgeFragment) fragment else null
            
            if (fillAgeFragment != null) {
                when (requestCode) {
                    16 -> {
                        // The file name becomes JPEG_yyyyMMdd_HHmmss_ plus the random suffix that
                        // createTempFile adds, ending in .jpg.
                        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
                        val file = try {
                            // When the fragment has no context or no external cache, the directory
                            // is null and createTempFile uses the default temp directory.
                            File.createTempFile("JPEG_${timeStamp}_", ".jpg", fillAgeFragment.context?.externalCacheDir)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            null
                        }
                        // On failure this stores null, which drops any earlier file and skips the
                        // crop.
                        fillAgeFragment.avatarFile = file
                        fillAgeFragment.avatarFile?.let { ff ->
                            val uri = if (data != null) data.data else null
                            UIHelper.cropPhoto(uri, Uri.fromFile(ff), 3, 3, fillAgeFragment.requireActivity())
                        }
                    }
                    17 -> {
                        // This relies on avatarFile set by code 16; if it is null, nothing
                        // happens.
                        fillAgeFragment.avatarFile?.let { file ->
                            fillAgeFragment.photoDegree = UIHelper.getPhotoDegree(file.absolutePath)
                            fillAgeFragment.showLoading(true)
                            RxUtils.subscribeOnMain(SourceEmitter(FragmentCallback(fillAgeFragment, 0), 4), FragmentCallback(fillAgeFragment, 1), FragmentCallback(fillAgeFragment, 2))
                        }
                    }
                    6709 -> {
                        // This return leaves onActivityResult entirely, so no upload is attempted.
                        if (!DeviceUtils.isNetworkAvailable(fillAgeFragment.activity)) {
                            UIHelper.showToast(fillAgeFragment.resources.getString(R.string.no_internet_connection))
                            return
                        }
                        fillAgeFragment.avatarFile?.absolutePath?.let { filePath ->
                            val path = if (filePath.isBlank()) null else filePath
                            if (path != null) {
                                val profileBinding = fillAgeFragment.binding as ProfileBinding?
                                profileBinding?.clContainer?.setVisibility(View.VISIBLE)
                                // The upload is bound to the fragment's lifecycle.
                                ApiHelper.uploadFile(File(path), fillAgeFragment.bindToLifecycle<Any>(), SwitchingApiCallback(fillAgeFragment, path, 1, false) as ApiCallback<MessageWrapper>, ResponseHandler(21))
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        hideKeyboard()
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val granted = ArrayList<Any?>()
        val denied = ArrayList<Any?>()
        // With getOrNull, a permission that has no matching grant result counts as denied.
        permissions.forEachIndexed { i, permission ->
            if (grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED) granted.add(permission) else denied.add(permission)
        }
        // Both callbacks can fire for one request, with granted first.
        if (granted.isNotEmpty()) onPermissionGranted(requestCode, granted)
        if (denied.isNotEmpty()) onPermissionDenied(requestCode, denied)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
