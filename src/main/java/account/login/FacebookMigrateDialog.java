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
import com.obnotro.livchat.utility.AppUtils;
import com.obnotro.livchat.utility.DimenUtils;
import com.obnotro.livchat.utility.UIHelper;

import app.databinding.ProfileHeaderBindingBase;

/**
 * Offers Facebook sign-in or a skip. Both listeners are bound once in onCreateView, so they must
 * be assigned before the view is created.
 */
public class FacebookMigrateDialog extends LiveDialogFragment {
    public FacebookSignInListener signInListener;
    public FbSkipClickListener skipDialogListener;
    /**
     * {@inheritDoc}
     *
     * @param inflater            The LayoutInflater object that can be used to inflate
     *                            any views in the fragment,
     * @param container           If non-null, this is the parent view that the fragment's
     *                            UI should be attached to.  The fragment should not add the view itself,
     *                            but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState  If non-null, this fragment is being re-constructed
     *                            from a previous saved state as given here.
     * @return View
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        applyDialogWindow();
        // Inflated without a parent; the window width is set later in onStart.
        ProfileHeaderBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.dialog_facebook_migrate, null,
                false);
        binding.badgeFrame.setOnClickListener(signInListener);
        binding.countView.setOnClickListener(skipDialogListener);

        // Arguments are optional. Without them the avatar and name views keep their layout
        // contents.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String avatar = bundle.getString("avatar");
            AppUtils.loadImage(binding.avatarView, avatar);
            String name = bundle.getString("name");
            binding.levelView.setText(name);
        }
        // Not cancelable, so back presses and outside taps do not close it; only the two bound
        // views act.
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
            // yields a 900 px wide dialog; the height wraps the content.
            dialog.getWindow().setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

}
