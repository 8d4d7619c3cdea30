/*
 * Binds the about-us layout and wires its three UserItemView rows to click listeners that carry an
 * AboutUsActivity. setActivity, or setVariable with id 15, stores the activity, raises bit 0x1 and
 * requests a rebind. executeBindings takes and clears mDirtyFlags under the lock. When bit 0x1 or
 * 0x2 is set, it reuses or creates the three listeners, points each at the current activity and
 * attaches them, so with a null activity all three rows get null listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.setting.about.AboutUsActivity;
import com.obnotro.livchat.ui.widgets.Toolbar;
import com.obnotro.livchat.ui.widgets.UserItemView;

public final class AboutUsBinding extends ViewDataBinding {

    /**
     * Maps layout view ids to slots 4 to 8 of the nine-slot bindings array; slots 0 to 3 are not
     * listed here and are read by the private constructor as the root layout and the three rows.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.toolbar, 4);
        VIEW_IDS.put(R.id.app_info, 5);
        VIEW_IDS.put(R.id.app_icon, 6);
        VIEW_IDS.put(R.id.app_name, 7);
        VIEW_IDS.put(R.id.app_version, 8);
    }

    /**
     * Created on the first pass that has an activity and reused afterwards; later passes only
     * reassign its activity field.
     */
    public AboutUsClickListener listenerA;

    public PrivacyClickListener listenerB;

    /**
     * Holds the ContactUsClickListener attached to thirdItemView; its value field, not an activity
     * field, receives the activity.
     */
    public ContactUsClickListener viewModel;

    /**
     * Starts with all bits set until the constructor's invalidateAll() call replaces this with 0x2.
     */
    public long mDirtyFlags = -1L;

    public UserItemView firstItemView;

    public UserItemView secondItemView;

    public UserItemView thirdItemView;

    public AboutUsBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 9, null, VIEW_IDS));
    }

    // bindings[i] holds the view tagged with index i in the layout
    private AboutUsBinding(View root, Object[] bindings) {
        // Runs the four-argument constructor first, which sets titleText from slot 7 (app_name)
        // and contentText from slot 8 (app_version).
        this(null, root, (TextView) bindings[7], (TextView) bindings[8]);
        ImageView appIcon = (ImageView) bindings[6];
        LinearLayout appInfo = (LinearLayout) bindings[5];
        Toolbar toolbar = (Toolbar) bindings[4];
        ((LinearLayout) bindings[0]).setTag(null);
        this.firstItemView = ((UserItemView) bindings[1]);
        this.firstItemView.setTag(null);
        this.secondItemView = ((UserItemView) bindings[2]);
        this.secondItemView.setTag(null);
        this.thirdItemView = ((UserItemView) bindings[3]);
        this.thirdItemView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any other id returns false; a value for id 15 that is not an AboutUsActivity throws
        // ClassCastException.
        if (15 == variableId) {
            this.setActivity((AboutUsActivity) variable);
            return true;
        }
        return false;
    }

    public final void setActivity(AboutUsActivity activity) {
        // The field is written before bit 0x1 is raised, so a pass that sees the bit also reads
        // this activity.
        this.activity = activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id, 15, that setVariable accepts.
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and zeroed in one locked step, so a setActivity call made during
            // the pass raises a fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AboutUsActivity activity = this.activity;
        ContactUsClickListener viewModel = null;
        AboutUsClickListener listenerA = null;
        PrivacyClickListener listenerB = null;

        // Any bit runs this, including the 0x2 from invalidateAll() before an activity is set.
        if ((dirtyFlags & 0x3l) != 0) {

            if (activity != null) {
                // the listeners are created once and then pointed at the current activity
                viewModel = this.viewModel;
                if (viewModel == null) {
                    viewModel = new ContactUsClickListener();
                    this.viewModel = viewModel;
                }
                viewModel.value = activity;
                listenerA = this.listenerA;
                if (listenerA == null) {
                    listenerA = new AboutUsClickListener();
                    this.listenerA = listenerA;
                }
                listenerA.activity = activity;
                listenerB = this.listenerB;
                if (listenerB == null) {
                    listenerB = new PrivacyClickListener();
                    this.listenerB = listenerB;
                }
                listenerB.activity = activity;
            }
        }
        // Example: after only setActivity the flags are 0x1 and 0x1 & 0x3 is nonzero, so listeners
        // are reattached; a pass with flags 0 leaves the rows as they are.
        if ((dirtyFlags & 0x3l) != 0) {

            // Row order: the first row gets the PrivacyClickListener, the second the
            // AboutUsClickListener, the third the ContactUsClickListener.
            this.firstItemView.setOnClickListener(listenerB);
            this.secondItemView.setOnClickListener(listenerA);
            this.thirdItemView.setOnClickListener(viewModel);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is replaced; since executeBindings tests
            // mask 0x3, both values trigger the same work.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    public final TextView contentText;
    public final TextView titleText;

    /**
     * Set through setActivity; executeBindings hands it to the three click listeners.
     */
    public AboutUsActivity activity;

    public AboutUsBinding(DataBindingComponent bindingComponent, View view, TextView titleText, TextView contentText) {
        super(bindingComponent, view, 0);
        this.titleText = titleText;
        this.contentText = contentText;
    }
}
