package account.login;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.live.fragment.LiveDialogFragment;
import com.obnotro.livchat.utility.DimenUtils;
import com.obnotro.livchat.utility.UIHelper;

import app.databinding.TripleTextBinding2;

public class SkipDialog extends LiveDialogFragment {
    public View.OnClickListener leftListener;
    public View.OnClickListener rightListener;
    public TripleTextBinding2 binding;
    /**
     * title must be a string resource id. The left and right labels are always the quit and retry
     * strings.
     */
    public static SkipDialog newInstanceWithTitle(int title) {
        SkipDialog fragment = new SkipDialog();
        Bundle extras = new Bundle();
        extras.putInt("title", title);
        extras.putInt("leftText", R.string.quit);
        extras.putInt("rightText", R.string.retry);
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * {@inheritDoc}
     *
     * @param inflater            The LayoutInflater object that can be used to inflate
     *                            any views in the fragment,
     * @param container           If non-null, this is the parent view that the fragment's
     *                            UI should be attached to.  The fragment should not add the view itself,
     *                            but this can be used to generate the LayoutParams of the view.
     * @param b                   If non-null, this fragment is being re-constructed
     *                            from a previous saved state as given here.
     * @return View
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        applyDialogWindow();
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_skip, null, false);
        // Requires the arguments set by newInstanceWithTitle. A SkipDialog built otherwise has
        // null arguments, and this line throws. Each value is used as a resource id, so it must
        // name an existing string.
        binding.thirdText.setText(getArguments().getInt("title"));
        binding.firstText.setText(getArguments().getInt("leftText"));
        binding.secondText.setText(getArguments().getInt("rightText"));
        // A null listener leaves that button without a click action.
        binding.firstText.setOnClickListener(leftListener);
        binding.secondText.setOnClickListener(rightListener);
        // Not cancelable; only the two buttons close it.
        setCancelable(false);
        return binding.getRoot();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            int screenWidth = UIHelper.getScreenWidth(App.instance);
            // dialog 水平方向上的边距
            screenWidth -= DimenUtils.dpToPx(30.0F) * 2;
            // Leaves a 30 dp margin on each side. If dpToPx(30) gives 90 px, a 1080 px screen
            // yields a 900 px wide dialog.
            dialog.getWindow().setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

}
