package app.show;

import com.obnotro.livchat.R;

import app.config.ConfigurationPreferences;
import app.databinding.NoticeBinding;
import dialog.BaseBindingFragment;

/**
 * Explains the show tab (layout_show_notice) each time the tab opens until the user taps its "got
 * it" button, which sets has_show_show_notice.
 */
public class ShowNoticeDialog extends BaseBindingFragment<NoticeBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.layout_show_notice;
    }

    @Override
    public void initViews() {
        setCancelable(false);
        ((NoticeBinding) binding).stateButton.setOnClickListener(view -> {
            ConfigurationPreferences.getInstance().setBoolean("has_show_show_notice", true);
            dismissAllowingStateLoss();
        });
    }
}
