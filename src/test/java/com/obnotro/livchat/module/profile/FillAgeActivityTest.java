/*
 * Signs in an account with a nickname, an avatar and an age, and opens its profile form from the
 * Me tab's edit icon. The continue control must follow the nickname: enabled with Mia, disabled
 * for spaces only, and enabled again with Ann. The test then requires every control in the form to
 * be tappable and taps the single view labelled with the add-photo string. It waits until the
 * BottomSelectDialog shows a visible first option, which must read the album string.
 */
package com.obnotro.livchat.module.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.obnotro.livchat.R;
import com.obnotro.livchat.Screens;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.module.mine.MeScreen;

import java.util.ArrayList;

import app.databinding.ProfileBinding;
import app.profile.dialog.BottomSelectDialog;
import app.profile.dialog.FillAgeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;

/**
 * Profile completion, opened from the Me tab's edit icon: the continue button needs a nickname that is not blank (with
 * an avatar and an age), and "Add photo" on the avatar's corner opens the photo chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class FillAgeActivityTest {
    @Test
    public void blankNicknameIsRefusedAndAddPhotoOpensTheChooser() throws Exception {
        ApiServer server = ApiStandIn.start();
        ApiStore.Account account = ApiStandIn.signIn(server, server.store.createAccount(2));
        account.nickName = "Mia";
        account.avatarUrl = server.baseUrl() + "/avatars/mia.jpg";
        account.age = 25;
        HomeActivity home = HomeScreen.open();
        View header = MeScreen.open(home).getView();
        MeScreen.tap(header.findViewById(R.id.mine_edit));
        FillAgeActivity edit = MeScreen.next(home, FillAgeActivity.class);
        FillAgeFragment fragment = (FillAgeFragment) edit.getSupportFragmentManager().findFragmentByTag("CompleteProfileFragment");
        ProfileBinding form = (ProfileBinding) fragment.binding;
        // The form starts prefilled from the account, so the control is enabled before any edit.
        assertTrue(form.tvName.isEnabled());

        // Three spaces have a length of 3 but must still disable the control, so a blank check
        // decides, not a length check.
        form.etInput.setText("   ");
        assertFalse(form.tvName.isEnabled());

        form.etInput.setText("Ann");
        assertTrue(form.tvName.isEnabled());

        MeScreen.settle();
        Screens.shot(form.ivAvatar, "profile-add-photo");
        assertEquals(new ArrayList<String>(), Screens.untappable(form.getRoot()));
        ArrayList<View> words = new ArrayList<>();
        form.getRoot().findViewsWithText(words, edit.getString(R.string.fill_profile_add_photo), View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view may carry the add-photo text, so the tap below cannot land on another
        // match.
        assertEquals(1, words.size());
        Screens.tap(words.get(0));
        // The chooser is a dialog fragment found by tag. The wait needs its dialog showing and its
        // container holding a shown first option, so the text read below is on screen.
        assertTrue("the photo chooser did not open", HomeScreen.waitUntil(() -> {
            DialogFragment chooser = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("BottomSelectDialog");
            return chooser instanceof BottomSelectDialog && chooser.getDialog() != null && chooser.getDialog().isShowing()
                    && ((BottomSelectDialog) chooser).binding.container.getChildCount() > 0
                    && ((BottomSelectDialog) chooser).binding.container.getChildAt(0).isShown();
        }, 10000));
        MeScreen.settle();
        BottomSelectDialog chooser = (BottomSelectDialog) edit.getSupportFragmentManager().findFragmentByTag("BottomSelectDialog");
        TextView album = (TextView) chooser.binding.container.getChildAt(0);
        assertEquals(edit.getString(R.string.album), album.getText().toString());
        Screens.shot(album, "profile-photo-chooser");
    }
}
