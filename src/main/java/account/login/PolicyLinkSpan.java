/*
 * Clickable text span that opens the policy URL from the string resources when tapped.
 * updateDrawState turns on underlining without calling the base class, so the span keeps the
 * text's own color instead of the link color.
 */
package account.login;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.login.LoginActivity;
import com.obnotro.livchat.utility.UIHelper;

public final class PolicyLinkSpan extends ClickableSpan {
    public final LoginActivity activity;

    public PolicyLinkSpan(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        UIHelper.openUrl(activity, activity.getResources().getString(R.string.policy_url));
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(true);
    }
}
