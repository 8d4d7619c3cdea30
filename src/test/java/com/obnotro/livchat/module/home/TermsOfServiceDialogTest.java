/*
 * Opens home as on a first start, before the terms of service are agreed, and checks the terms
 * dialog both ways. Tapping agree dismisses the dialog, stores the agreement as true and leaves
 * home running, so a second home built from the same intent asks nothing. With the flag reset to
 * false, a third home asks again, and refusing there finishes the activity and leaves the flag
 * false.
 */
package com.obnotro.livchat.module.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;

import com.obnotro.livchat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.ConfigurationPreferences;

/** Home on the first start asks for the terms of service: agreeing is remembered, refusing leaves the app. */
@RunWith(RobolectricTestRunner.class)
public class TermsOfServiceDialogTest {
    /**
     * Returns null when no dialog with this tag is attached, which the null checks below rely on.
     */
    private static DialogFragment terms(HomeActivity home) {
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(TermsOfServiceDialog.class.getSimpleName());
    }

    @Test
    public void agreeingIsRememberedAndRefusingClosesHome() throws Exception {
        // Passing false stores the terms flag as unagreed before the splash signs in.
        HomeActivity home = HomeScreen.open(false);
        assertTrue(terms(home).getDialog().isShowing());

        HomeScreen.shot(terms(home).getDialog().findViewById(R.id.btn_agree), "terms-of-service");
        HomeScreen.tap(terms(home).getDialog().findViewById(R.id.btn_agree));
        // The wait's result isn't checked here; the assertNull that follows fails if the dialog is
        // still attached.
        HomeScreen.waitUntil(() -> terms(home) == null, 2000);
        assertNull(terms(home));
        assertTrue(ConfigurationPreferences.getInstance().readBoolean("agreed_to_terms_of_service"));
        assertFalse(home.isFinishing());
        // Agreed once, the next home doesn't ask again.
        HomeActivity next = Robolectric.buildActivity(HomeActivity.class, home.getIntent()).setup().get();
        assertNull(terms(next));

        // Clearing the flag makes the next home behave as on a first start.
        ConfigurationPreferences.getInstance().setBoolean("agreed_to_terms_of_service", false);
        HomeActivity refused = Robolectric.buildActivity(HomeActivity.class, home.getIntent()).setup().get();
        // getDialog() stays null until the fragment has created its dialog, so both are waited for
        // before the tap.
        HomeScreen.waitUntil(() -> terms(refused) != null && terms(refused).getDialog() != null, 2000);
        HomeScreen.tap(terms(refused).getDialog().findViewById(R.id.btn_refuse));
        assertTrue(HomeScreen.waitUntil(refused::isFinishing, 3000));
        // Refusing must not store the agreement.
        assertFalse(ConfigurationPreferences.getInstance().readBoolean("agreed_to_terms_of_service"));
    }
}
