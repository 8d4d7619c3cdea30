/*
 * Signs in through HomeScreen.open, opens the Me tab, taps its account row and checks the sheet
 * that appears against the account record the server store holds for the signed-in jid. The
 * sheet's id and password texts must equal that record's id and passwd, and its id copy control
 * must put the id on the system clipboard.
 */
package com.obnotro.livchat.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.Screens;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountManager;
import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;

/** "Me" tab, account entry: the sheet shows the account id and password the server issued at sign-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoDialogTest {
    @Test
    public void theAccountSheetShowsTheIssuedIdAndPassword() throws Exception {
        ApiServer server = ApiStandIn.start();
        HomeActivity home = HomeScreen.open();
        // The record is looked up by the jid the app holds after sign-in, so the checks compare
        // what the server issued with what the sheet shows.
        ApiStore.Account account = server.store.accounts.get(AccountManager.getInstance().getUserInfoCopy().jid);
        MineFragment me = MeScreen.open(home);

        MeScreen.tap(me.getView().findViewById(R.id.account_info));
        // Running the queued main-thread work lets the transaction that adds the sheet commit
        // before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();

        AccountInfoDialogFragment sheet = (AccountInfoDialogFragment) home.getSupportFragmentManager().findFragmentByTag("AccountInfoDialog");
        assertNotNull(sheet);
        MeScreen.settle();
        Screens.shot(sheet.getView(), "me-account-sheet");
        assertEquals(account.id, ((TextView) sheet.getView().findViewById(R.id.tv_id)).getText().toString());
        assertEquals(account.passwd, ((TextView) sheet.getView().findViewById(R.id.tv_password)).getText().toString());
        View copyId = sheet.getView().findViewById(R.id.view_copy_id);

        // The ID's copy control puts the ID on the clipboard.
        MeScreen.tap(copyId);
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(account.id, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
