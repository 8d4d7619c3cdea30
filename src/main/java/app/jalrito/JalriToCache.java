/*
 * Caches greet messages together with the device language they were fetched for, and serves them
 * to a JalriToPicker. The list is requested from the API when the language changed or nothing is
 * cached, and the response goes to JalriToListCallback. Also builds the per-account preference key
 * for reply counts.
 */
package app.jalrito;

import android.text.TextUtils;

import com.obnotro.livchat.App;
import com.obnotro.livchat.module.api.ApiHelper;
import com.obnotro.livchat.protocol.nano.VCProto;

import app.account.AccountHelper;

public final class JalriToCache
{
    public static JalriToCache instance;

    public VCProto.MsgJalriToInfo[] greets;
    public String cachedLanguage;

    public static String getReplyCountKey()
    {
        // The key is suffixed with the account jid; without account info the plain shared key is
        // used.
        return AccountHelper.getInstance().getAccountInfo() != null ? "auto_message_reply_count_" + AccountHelper.getInstance().getAccountInfo().jid : "auto_message_reply_count";
    }

    public final void fetchGreets(JalriToPicker jalriToPicker)
    {
        String language = App.instance.getResources().getConfiguration().locale.getLanguage();
        if (!TextUtils.equals(language, this.cachedLanguage) || this.greets == null || this.greets.length == 0)
        {
            ApiHelper.requestMsgJalriToList(language, new JalriToListCallback(this, language, jalriToPicker));
            return;
        }
        if (jalriToPicker != null)
        {
            VCProto.MsgJalriToInfo[] msgJalriToInfoArr = this.greets;
            jalriToPicker.pickRandomGreet(msgJalriToInfoArr);
        }
    }
}
