package com.obnotro.livchat.module.profile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obnotro.livchat.protocol.nano.VCProto;

import app.databinding.ProfileBinding;
import app.profile.dialog.FillAgeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Profile completion: the continue button needs a nickname that is not blank (with an avatar and an age). */
@RunWith(RobolectricTestRunner.class)
public class FillAgeActivityTest {
    @Test
    public void blankNicknameIsRefused() {
        VCProto.GetManualPersonalInfoV2Response info = new VCProto.GetManualPersonalInfoV2Response();
        info.avatarUrl = "https://cdn.test/a.jpg";
        info.nickName = "Mia";
        info.age = 25;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FillAgeActivity.class)
                .putExtra("source", "edit").putExtra("RESP_CODE", info);
        FillAgeActivity activity = Robolectric.buildActivity(FillAgeActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        FillAgeFragment fragment = (FillAgeFragment) activity.getSupportFragmentManager().findFragmentByTag("CompleteProfileFragment");
        ProfileBinding binding = (ProfileBinding) fragment.binding;
        assertTrue(binding.tvName.isEnabled());

        binding.etInput.setText("   ");
        assertFalse(binding.tvName.isEnabled());

        binding.etInput.setText("Ann");
        assertTrue(binding.tvName.isEnabled());
    }
}
