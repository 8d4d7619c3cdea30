/*
 * Reacts to a Boolean "downloading" LiveData on the migrate dialog by restyling the progress
 * item's retry and loading views. On true, the button is drawn in its active red style. If the
 * view model has no non-empty result text yet, it is then switched back to a disabled,
 * normal-looking state with the progress bar shown. On false, only the enabled flags and the
 * loading binding change.
 */
package app.upgrade;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.upgrade.MigrateDialogActivity;

import app.databinding.ProgressItemBinding;

public final class MigrateButtonObserver implements Observer {
    public final MigrateDialogActivity activity;
    public final ProgressItemBinding binding;

    public MigrateButtonObserver(MigrateDialogActivity migrateDialogActivity, ProgressItemBinding viewDateBinding) {
        this.activity = migrateDialogActivity;
        this.binding = viewDateBinding;
    }

    /**
     * The Boolean is unboxed by the negation, so a null value throws NullPointerException; the
     * LiveData must only emit true or false.
     */
    void __onChanged(Boolean downloading) {
        ProgressItemBinding binding = this.binding;
        // The two containers get opposite enabled states: while downloading, loadingContainer is
        // disabled and retryContainer is enabled.
        binding.loadingContainer.setEnabled(!downloading);
        binding.retryContainer.setEnabled(downloading);
        binding.setLoading(downloading);
        if (downloading) {
            binding.downloadProgress.setVisibility(View.GONE);
            binding.retryContainer.setBackgroundResource(R.drawable.btn_red_big9);
            MigrateDialogActivity migrateDialogActivity = this.activity;
            int white = migrateDialogActivity.getResources().getColor(R.color.white);

            binding.retryText.setTextColor(white);
            Drawable icon = migrateDialogActivity.getResources().getDrawable(2131232558);
            binding.percentText.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);

            // resultData is required to exist once downloading starts; a null LiveData means the
            // view model was never initialised, which is why this branch throws instead of
            // returning.
            LiveData liveData = migrateDialogActivity.viewModel.resultData;
            if (liveData != null) {
                // Non-empty result text leaves the red, enabled style set above in place; only
                // empty or null text falls through to the disabled style.
                if (!TextUtils.isEmpty((CharSequence) liveData.getValue())) return;
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.retryContainer.setEnabled(false);
                binding.retryContainer.setBackgroundResource(R.drawable.upgrade_btn_bg_normal);
                return;
            }

            throw new RuntimeException("Call init before");
        }
    }

    @Override
    public final void onChanged(Object something) {
        Boolean bool = (Boolean) something;
        __onChanged(bool);
    }
}
