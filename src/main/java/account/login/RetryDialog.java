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

import app.databinding.TripleTextBinding;

/**
 * Two-action dialog: subtitleView triggers retryListener and footerView triggers skipListener.
 * Both are read only once, in onCreateView, so assign them before showing.
 */
public class RetryDialog extends LiveDialogFragment {
    public SkipClickListener skipListener;
    public RetryMigrateListener retryListener;
    public TripleTextBinding binding;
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
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        applyDialogWindow();
        // Kept in a field so the views stay reachable after creation.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_retry, null, false);
        binding.subtitleView.setOnClickListener(retryListener);
        binding.footerView.setOnClickListener(skipListener);
        // Not cancelable; only the two bound views close it.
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
