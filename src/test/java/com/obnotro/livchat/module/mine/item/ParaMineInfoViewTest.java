/*
 * Signs in a fresh account whose nickname, avatar and age are set in the server store, opens
 * home's Me tab and waits for the header to show the nickname. The edit icon leads to
 * FillAgeActivity, where the prefilled nickname is replaced and the continue control is tapped.
 * The test then waits for the activity to finish and checks its result code. It also checks that
 * the store's record took the new nickname and kept the age.
 */
package com.obnotro.livchat.module.mine.item;

import static com.obnotro.livchat.module.chat.ChatScreen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.Screens;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.module.mine.MeScreen;
import com.obnotro.livchat.module.profile.FillAgeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.databinding.ProfileBinding;
import app.profile.dialog.FillAgeFragment;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;

/** The Me tab's header shows a signed-in user's nickname; its edit icon opens the profile screen, whose save reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class ParaMineInfoViewTest {
    @Test
    public void headerEditSavesTheNewNickname() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Account account = ApiStandIn.signIn(server, server.store.createAccount(2));
        // These fields are set before home opens, so the header and the form read them from the
        // server.
        account.nickName = "Mia";
        account.avatarUrl = server.baseUrl() + "/avatars/mia.jpg";
        account.age = 25;
        HomeActivity home = HomeScreen.open();
        View header = MeScreen.open(home).getView();
        TextView name = header.findViewById(R.id.user_name);
        await(() -> "Mia".equals(name.getText().toString()));
        MeScreen.settle();
        assertFalse(header.findViewById(R.id.login).isShown());
        Screens.shot(header, "me-user");

        MeScreen.tap(header.findViewById(R.id.mine_edit));
        FillAgeActivity edit = MeScreen.next(home, FillAgeActivity.class);
        FillAgeFragment fragment = (FillAgeFragment) edit.getSupportFragmentManager().findFragmentByTag("CompleteProfileFragment");
        ProfileBinding form = (ProfileBinding) fragment.binding;
        assertEquals("Mia", form.etInput.getText().toString());
        form.etInput.setText("Nova");
        MeScreen.settle();
        Screens.shot(form.tvName, "profile-edit");
        Screens.tap(form.tvName);
        // A finishing activity is taken as the end of the save, and the checks below then read the
        // result and the store's record.
        assertTrue(HomeScreen.inRealTime(edit::isFinishing, 20000));

        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("Nova", account.nickName);
        // The age must stay 25, so the save sends the unchanged age along with the new nickname.
        assertEquals(25, account.age);
    }
}
