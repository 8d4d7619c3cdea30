package app.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A layout that includes another bound layout: the app's mapper gives the outer binding the included
 * layout's own binding, as the screens read it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataBindingLayoutsTest {

    @Test
    public void anIncludedLayoutGetsItsOwnBinding() {
        LearnMoreBinding learnMore = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.dialog_learn_more, null, false);
        assertSame(learnMore, DataBindingUtil.getBinding(learnMore.getRoot()));
        assertNotNull(learnMore.buttonLayout);
        assertSame(learnMore.buttonLayout, DataBindingUtil.getBinding(learnMore.buttonLayout.getRoot()));
    }
}
