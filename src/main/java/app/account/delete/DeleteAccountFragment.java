/*
 * Builds the account-deletion screen. It records the title bar's height and padding and the bottom
 * container's padding and passes them to a WindowInsetsPaddingListener on the root view. It then
 * requests insets, fills in the account ID and the gems balance, and wires the back and delete
 * buttons. The delete button leads to DeleteAccountDialog, which points back at this fragment.
 */
package app.account.delete;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.obnotro.livchat.R;

import app.account.AccountHelper;
import app.databinding.FragmentDeleteAccountBinding;
import app.fragment.BaseFragment2;

public class DeleteAccountFragment extends BaseFragment2<FragmentDeleteAccountBinding> {
    @Override
    public final void tryLazyLoad() {
        ConstraintLayout constraintLayout = ((FragmentDeleteAccountBinding) this.binding).titleBar;
        // These values are read before insets are applied and become the fixed base the listener
        // adds insets to on each pass.
        int i = constraintLayout.getLayoutParams().height;
        int paddingStart = constraintLayout.getPaddingStart();
        int paddingTop = constraintLayout.getPaddingTop();
        int paddingEnd = constraintLayout.getPaddingEnd();
        int paddingBottom = constraintLayout.getPaddingBottom();

        ConstraintLayout bottomContainer = ((FragmentDeleteAccountBinding) this.binding).bottomContainer;

        int containerStartPadding = bottomContainer.getPaddingStart();
        int paddingTopContainer = bottomContainer.getPaddingTop();
        int paddingEndContainer = bottomContainer.getPaddingEnd();
        int containerBottomPadding = bottomContainer.getPaddingBottom();

        View root = ((FragmentDeleteAccountBinding) this.binding).getRoot();

        WindowInsetsPaddingListener windowInsetsPaddingListener = new WindowInsetsPaddingListener(constraintLayout, i, paddingStart, paddingTop, paddingEnd, paddingBottom, bottomContainer, containerStartPadding, paddingTopContainer, paddingEndContainer, containerBottomPadding);

        ViewCompat.setOnApplyWindowInsetsListener(root, windowInsetsPaddingListener);
        // Requesting insets makes the system dispatch them to the listener just set, so the first
        // layout gets adjusted padding too.
        ViewCompat.requestApplyInsets(((FragmentDeleteAccountBinding) this.binding).getRoot());

        AccountHelper.getInstance().getClass();
        // Without account info the ID text keeps its layout default, which avoids a null
        // dereference.
        if (AccountHelper.getAccountInfo() != null) {
            TextView textView = ((FragmentDeleteAccountBinding) this.binding).accountIdText;
            AccountHelper.getInstance().getClass();
            textView.setText(getString(R.string.account_id, AccountHelper.getAccountInfo().id));
        }
        TextView textView2 = ((FragmentDeleteAccountBinding) this.binding).gemsText;
        AccountHelper.getInstance().getClass();
        // The balance is shown as a plain decimal number.
        textView2.setText(String.valueOf(AccountHelper.getGemsBalance()));
        ((FragmentDeleteAccountBinding) this.binding).backButton.setOnClickListener(new FragmentClickListener(this, 0));
        ((FragmentDeleteAccountBinding) this.binding).deleteButton.setOnClickListener(new FragmentClickListener(this, 1));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_delete_account;
    }
}
