package com.obnotro.livchat.module.mine.item;

import static com.obnotro.livchat.module.chat.ChatScreen.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeViewPager;
import com.obnotro.livchat.module.mine.MineFragment;
import com.obnotro.livchat.module.profile.FillAgeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.databinding.ProfileBinding;
import app.profile.dialog.FillAgeFragment;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;

/** The "me" header shows the server's nickname; its edit icon opens the profile screen, whose save reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class ParaMineInfoViewTest {
    @Test
    public void headerEditSavesTheNewNickname() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Account account = ApiStandIn.signIn(server, server.store.createAccount(4));
        account.nickName = "Mia";
        account.avatarUrl = server.baseUrl() + "/avatars/mia.jpg";
        account.age = 25;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.binding.bottomBar.getChildAt(HomeViewPager.INDEX_MINE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ParaMineInfoView header = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                header = find(fragment.getView());
            }
        }
        TextView name = header.findViewById(R.id.user_name);
        await(() -> "Mia".equals(name.getText().toString()));

        header.findViewById(R.id.mine_edit).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(FillAgeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("edit_data", open.getStringExtra("source"));
        FillAgeActivity edit = Robolectric.buildActivity(FillAgeActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FillAgeFragment fragment = (FillAgeFragment) edit.getSupportFragmentManager().findFragmentByTag("CompleteProfileFragment");
        ProfileBinding form = (ProfileBinding) fragment.binding;
        assertEquals("Mia", form.etInput.getText().toString());
        form.etInput.setText("Nova");
        form.tvName.performClick();
        await(edit::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("Nova", account.nickName);
        assertEquals(25, account.age);
    }

    private static ParaMineInfoView find(View view) {
        if (view instanceof ParaMineInfoView) {
            return (ParaMineInfoView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ParaMineInfoView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
