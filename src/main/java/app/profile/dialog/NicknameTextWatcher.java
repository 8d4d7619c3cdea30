package app.profile.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import com.obnotro.livchat.R;

import app.databinding.ProfileBinding;

/**
 * After every edit of the nickname, refreshes the fragment's input state and shows the current
 * length in the counter label.
 */
public final class NicknameTextWatcher implements TextWatcher {
    private final ProfileBinding binding;
    private final FillAgeFragment fragment;

    public NicknameTextWatcher(FillAgeFragment fragment, ProfileBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        fragment.updateNextButton();
        binding.tvAction.setText(
                fragment.getString(R.string.nickname_length_counter, s != null ? s.length() : 0));
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
