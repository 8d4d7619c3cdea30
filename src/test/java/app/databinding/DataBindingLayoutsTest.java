package app.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Inflates one layout of each screen kind through DataBindingUtil, as the screens do, and reads the
 * views their screens use from the binding that the app's mapper builds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataBindingLayoutsTest {

    private static <T extends ViewDataBinding> T inflate(int layoutId) {
        T binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()), layoutId, null, false);
        binding.executePendingBindings();
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        return binding;
    }

    @Test
    public void activityLayoutBindsItsAnimations() {
        LottieBinding3 binding = inflate(R.layout.activity_splash);
        assertNotNull(binding.lottieFirst);
        assertNotNull(binding.lottieSecond);
    }

    @Test
    public void fragmentLayoutGetsItsClickListener() {
        ItemActionBinding binding = inflate(R.layout.fragment_term_of_service_dialog);
        binding.setClickListener(view -> { });
        binding.executePendingBindings();
        assertTrue(binding.titleText.hasOnClickListeners());
        assertNotNull(binding.actionText);
    }

    @Test
    public void dialogLayoutBindsItsViewsAndIncludes() {
        CopyDialogBase dialog = inflate(R.layout.dialog_account_info);
        assertNotNull(dialog.idText);
        assertNotNull(dialog.copyPasswordButton);
        LearnMoreBinding learnMore = inflate(R.layout.dialog_learn_more);
        assertNotNull(learnMore.buttonLayout);
        assertSame(learnMore.buttonLayout, DataBindingUtil.getBinding(learnMore.buttonLayout.getRoot()));
    }

    @Test
    public void itemLayoutBindsItsText() {
        SingleTextBinding2 binding = inflate(R.layout.item_about_us_view);
        binding.textView.setText("Version");
        assertNotNull(binding.getRoot());
    }
}
