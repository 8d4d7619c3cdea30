/*
 * Drives a profile-completion screen with an avatar, a nickname field and a horizontal age picker.
 * tryLazyLoad wires the views, fills the picker with ages 1 to 60, prefills nickname and age from
 * a response in the arguments for sources other than "import_data", scrolls the picker to a
 * starting age and observes three view-model states. updateNextButton recomputes whether the
 * tvName button is enabled, and onClick either opens the avatar chooser or passes the nickname and
 * age onward.
 */
package app.profile.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.TextPayload
import app.analytics2.AnalyticsEvents
import app.databinding.ProfileBinding
import app.fragment.BaseFragment2
import com.obnotro.livchat.R
import com.obnotro.livchat.module.billing.ui.intent.AgeChooseAdapter
import com.obnotro.livchat.module.dialog.DialogHelper
import com.obnotro.livchat.module.live.SourceEmitter
import com.obnotro.livchat.module.profile.FillAgeActivity
import com.obnotro.livchat.module.profile.age.SliderLayoutManager
import com.obnotro.livchat.protocol.nano.VCProto
import com.obnotro.livchat.utility.AppUtils
import com.obnotro.livchat.utility.DeviceUtils
import com.obnotro.livchat.utility.DimenUtils
import androidx.core.view.OneShotPreDrawListener
import java.io.File

class FillAgeFragment : BaseFragment2<ProfileBinding>(), View.OnClickListener {

    lateinit var viewModel: AgeViewModel

    /**
     * Labels "1" to "60"; position i shows age i + 1, so an age maps to index age - 1.
     */
    val ageOptions = (1..60).toList().map { it.toString() }
    /**
     * Null means no age chosen; a zero age from the response is turned into null as well.
     */
    var age: Int? = null

    var avatarUrl: String? = null
    var avatarFile: File? = null
    var photoDegree: Int = 0

    /** 昵称 */
    var nickname: String? = null

    var pickerIndex: Int = 0

    /**
     * Any value other than "import_data" turns on prefilling of nickname and age; it is also sent
     * with the continue-click analytics event.
     */
    var source = "import_data"

    override fun getLayoutId(): Int {
        return R.layout.fragment_fill_age
    }

    override fun tryLazyLoad() {
        source = arguments?.getString("source", "import_data") ?: "import_data"
        viewModel = androidx.lifecycle.ViewModelProvider(this).get(AgeViewModel::class.java)
        // 页面提示文案
        binding?.let {
            val actionText = getString(R.string.nickname_length_counter, 0)
            it.tvAction.text = actionText
            it.ivAvatar.setOnClickListener(this)
            it.tvName.setOnClickListener(this)
            it.etInput.setOnEditorActionListener(EditorActionListener(this))
            it.etInput.addTextChangedListener(NicknameTextWatcher(this, it))
            // Half the screen width minus 40 dp on each side lets the first and last items reach
            // the centre; on a 1080 px screen where 40 dp is 120 px this gives 540 - 120 = 420 px.
            val paddingWidth = DeviceUtils.getScreenWidth() / 2 - DimenUtils.dpToPx(40F)
            it.rvList.setPadding(paddingWidth, 0, paddingWidth, 0)
            context
            val layoutManager =
                SliderLayoutManager(1).apply {
                    orientation = RecyclerView.HORIZONTAL
                    pickerHolder = DialogHelper(
                        this@FillAgeFragment,
                        it,
                        12,
                        false
                    )
                }
            it.rvList.layoutManager = layoutManager
            val ageAdapter = AgeChooseAdapter().apply {
                items.clear()
                items.addAll(ageOptions)
                notifyDataSetChanged()
            }
            it.rvList.adapter = ageAdapter
        }
        // If the argument is missing, info is null and the avatar image and avatarUrl both get
        // null.
        val info: VCProto.GetManualPersonalInfoV2Response? =
            arguments?.getParcelable("RESP_CODE")
        AppUtils.loadImage(binding?.ivAvatar, info?.avatarUrl)
        avatarUrl = info?.avatarUrl
        if (source != "import_data") {
            nickname = info?.nickName
            age = info?.age
            if (age == 0) age = null

            binding!!.etInput.setText(nickname)
            binding!!.ivIcon.visibility = View.VISIBLE
            binding!!.ivIcon.setOnClickListener(OptionClickListener(this, 2))
        }
        val currentAge = age
        // picker position for the age; 18 is preselected when no age is known
        val selected = if (currentAge != null && currentAge != 0) {
            when {
                currentAge < 2 -> 0
                currentAge >= 60 -> 59
                else -> currentAge - 1
            }
        } else {
            17
        }
        binding!!.tvSend.text = age?.toString()
        val rv = binding!!.rvList
        val layoutManager = rv.layoutManager as SliderLayoutManager
        // Scrolls at once, then hands the same position to ScrollToPositionRunnable, which runs a
        // single time just before the list is next drawn.
        layoutManager.scrollToPositionWithOffset(selected, 0)
        OneShotPreDrawListener.add(rv, ScrollToPositionRunnable(rv, layoutManager, selected, rv, this))
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed; the
        // second argument tells each handler which state it serves.
        viewModel.errorState.observe(viewLifecycleOwner, ViewStateHandler(this, 0))
        viewModel.loadingState.observe(viewLifecycleOwner, ViewStateHandler(this, 1))
        viewModel.resultState.observe(viewLifecycleOwner, ViewStateHandler(this, 2))
        // Sets the initial button state from the prefilled values.
        updateNextButton()
    }

    /**
     * Visibility cases for tvTitle: no age gives GONE, 18 to 60 gives INVISIBLE so the space is
     * kept, and any other age, such as 16, gives VISIBLE.
     */
    fun updateNextButton() {
        // 更新按钮状态
        nickname = binding?.etInput?.text?.toString()?.trim()
        binding?.apply {
            tvTitle.visibility = when {
                age == null -> View.GONE
                age in 18..60
                 -> View.INVISIBLE
                else -> View.VISIBLE
            }
        }
        // All three are needed: a nickname that is not blank, a non-empty avatar URL and a chosen
        // age; otherwise the button is disabled and drawn at half opacity.
        val enabled =
            !nickname.isNullOrBlank() && !TextUtils.isEmpty(avatarUrl) && age != null
        binding?.tvName?.isEnabled = enabled
        binding?.tvName?.alpha = if (enabled) 1f else 0.5f
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.user_avatar -> {
                (activity as? FillAgeActivity)?.hideKeyboard()
                // Stops here if the fragment is no longer attached, before a dialog is built.
                if (context == null) return
                val dialog = BottomSelectDialog().apply {
                    arguments = Bundle()
                    model = FragmentCallback(
                        this@FillAgeFragment,
                        3
                    )
                }
                dialog.show(requireFragmentManager(), "BottomSelectDialog")
            }

            R.id.confirm_button -> {
                (activity as? FillAgeActivity)?.hideKeyboard()
                AnalyticsEvents.logSourceEvent("event_improve_profile_continue_click", source)
                nickname = binding?.etInput?.text?.toString()?.trim()
                // This local age shadows the field; no selection becomes 0, so the adult check
                // below yields false.
                val age = age ?: 0
                val nicknameResult = nickname
                // Null only when there is no binding; the result is then set directly with false
                // and the adult flag.
                if (nicknameResult == null) {
                    val isAdult = age >= 18
                    viewModel.resultState.setValue(Pair(false, isAdult))
                } else {
                    // Emits the trimmed nickname through SourceEmitter and hands the emission to
                    // two ResultConsumer instances, told apart by 0 and 1, each carrying the age
                    // and view model.
                    app.rx.RxUtils.subscribeOnMain(
                        SourceEmitter(TextPayload(nicknameResult, 4), 4),
                        ResultConsumer(age, viewModel, 0),
                        ResultConsumer(age, viewModel, 1)
                    )
                }
            }
        }
    }
}
