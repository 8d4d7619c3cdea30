/*
 * Single-field text editor whose title, hint, length limit, starting text and request code all
 * come from the launching intent. initViews reads those extras, sizes and fills the input field,
 * and gives confirm handling to TextEditSaveClickListener. That listener receives this activity,
 * whose public fields hold originText, maxLength and requestCode.
 */
package com.obnotro.livchat.module.mine.edit;

import android.text.TextUtils;

import androidx.activity.SystemBarStyle;
import androidx.activity.EdgeToEdge;

import app.databinding.InputToolbarBinding;

import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.live.view.InputTextWatcher;
import com.obnotro.livchat.utility.DensityUtils;
import com.obnotro.livchat.utility.UIHelper;

import app.user.edit.TextEditSaveClickListener;

public class TextEditActivity extends VideoChatActivity<InputToolbarBinding> {
    public static final int DEFAULT_VALUE = 0;

    public String originText;
    public int maxLength;
    public int requestCode;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_text_edit;
    }

    @Override
    public final void initViews() {
        UIHelper.applyBottomSystemBarAndImeInsetPadding(binding.getRoot());

        int titleResId = getIntent().getIntExtra("titleRes", -1);
        binding.toolbar.setTbTitle(titleResId);

        // Defaults apply when the extras are missing: a limit of 10 characters and requestCode 0.
        maxLength = getIntent().getIntExtra("limit", 10);
        requestCode = getIntent().getIntExtra("requestCode", 0);

        int minHeight = DensityUtils.dpToPx(100.0F);
        // Only limits above 22 characters give the field a minimum height of 100dp.
        if (maxLength > 22) {
            binding.inputField.setMinHeight(minHeight);
        }

        binding.inputField.addTextChangedListener(new InputTextWatcher(this, 1));

        String hint = getIntent().getStringExtra("hint");
        if (!TextUtils.isEmpty(hint)) {
            binding.inputField.setHint(hint);
        }

        originText = getIntent().getStringExtra("originText");
        // A missing starting text becomes empty, and a longer one is cut to the limit: with limit
        // 10, "Hello world!" becomes "Hello worl".
        if (originText == null) {
            originText = "";
        } else if (originText.length() > maxLength) {
            originText = originText.substring(0, maxLength);
        }
        setInitialText(originText);

        binding.toolbar.setOnConfirmClickListener(new TextEditSaveClickListener(this));
    }

    @Override
    public final void registerBackCallback() {
        super.registerBackCallback();
        SystemBarStyle onBackPressedDispatcher = SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT);
        EdgeToEdge.enable(this, onBackPressedDispatcher, onBackPressedDispatcher);
    }

    public final void setInitialText(String text) {
        binding.inputField.setText(text);
        // Places the cursor after the last character so typing continues the existing text.
        binding.inputField.setSelection(binding.inputField.length());
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        UIHelper.fixInputMethodManagerLeak(this);
    }
}
