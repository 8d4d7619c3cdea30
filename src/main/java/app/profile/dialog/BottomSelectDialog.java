/*
 * Builds the rows of a bottom sheet in code when the view is created: an album option, a divider,
 * a camera option, a spacer and a cancel row are added, in that order, to the container inflated
 * in onCreateView. Every row goes through addOptionView, which hands its handler and the dialog to
 * an ActionClickListener. Rows appear only if model is set before onViewCreated runs; otherwise
 * the container stays empty. The binding must be inflated before any row is added, because
 * addOptionView writes into its container.
 */
package app.profile.dialog;

import android.view.Gravity;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import dialog.BaseBottomSheetDialogFragment;

import app.chat.ui.ActionClickListener;

import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.DimenUtils;

import app.databinding.LinearContainerBinding;

/**
 * Bottom dialog listing the photo sources of the host {@link FillAgeFragment}: album, camera and a
 * cancel row, separated by a thin divider and a spacer. Showing and dismissing swallow
 * {@code IllegalStateException}; a failed show falls back to a state-loss commit.
 */
public class BottomSelectDialog extends BaseBottomSheetDialogFragment {

    /**
     * Set in onCreateView; addOptionView dereferences it, so rows can only be added after the view
     * is inflated.
     */
    public LinearContainerBinding binding;

    /** Nullable host callback; {@code model.host} is the owning {@link FillAgeFragment}. */
    public FragmentCallback model;

    /**
     * Shared by every option row: full width and 56 dp tall. The same params object is passed to
     * each addView call.
     */
    public final LinearLayout.LayoutParams itemParams =
            new LinearLayout.LayoutParams(-1, DimenUtils.dpToPx(56.0F));

    /**
     * Full-width divider, one pixel high, placed between the album and camera rows.
     */
    public final LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(-1, 1);

    /**
     * Full-width 8 dp gap that separates the two photo options from the cancel row.
     */
    public final LinearLayout.LayoutParams spacerParams =
            new LinearLayout.LayoutParams(-1, DimenUtils.dpToPx(8.0F));

    /** Adds a centered, tappable option row to the container. */
    public final TextView addOptionView(String label, View.OnClickListener option) {
        TextView view = new TextView(getActivity());
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        // The handler is not set on the view directly; ActionClickListener receives the dialog and
        // the handler, which is null for the cancel row.
        view.setOnClickListener(new ActionClickListener(7, this, option));

        TypedValue typedValue = new TypedValue();
        // The ripple background is resolved from the activity theme; when the fragment has no
        // activity, the row gets no background but is still added.
        if (getActivity() != null) {
            Resources.Theme theme = getActivity().getTheme();
            getActivity().getTheme().resolveAttribute(
                    android.R.attr.selectableItemBackground, typedValue, true);
            int[] attrs = {android.R.attr.selectableItemBackground};
            // Reads selectableItemBackground from the style resource that resolveAttribute found,
            // then recycles the TypedArray once the drawable has been taken.
            TypedArray styled = theme.obtainStyledAttributes(typedValue.resourceId, attrs);
            view.setBackground(styled.getDrawable(0));
            styled.recycle();
        }

        binding.container.addView(view, itemParams);
        return view;
    }

    @Override
    public final void dismissAllowingStateLoss() {
        // Dismissing after the host has saved its state can throw; the exception is dropped and
        // the call simply returns.
        try {
            super.dismissAllowingStateLoss();
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.bottom_select_dialog, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentCallback model = this.model;
        // Without a model nothing is added and the sheet shows an empty container.
        if (model != null) {
            FillAgeFragment host = model.host;

            // Option 0 of OptionClickListener opens the album; the label comes from the host
            // fragment's resources and the handler acts on the host, not on this dialog.
            TextView optionFirst = addOptionView(host.getString(R.string.album), new OptionClickListener(host, 0));
            optionFirst.getPaint().setFakeBoldText(true);
            optionFirst.setTextColor(getResources().getColor(R.color.colorAccent));
            optionFirst.setTextSize(18.0f);

            View divider1 = new View(getActivity());
            divider1.setBackgroundColor(Color.parseColor("#1A000000"));
            binding.container.addView(divider1, dividerParams);

            // Option 1 starts the camera flow; its label reuses the camera permission title
            // string.
            TextView optionSecond = addOptionView(
                    host.getString(R.string.camera_permission_request_title),
                    new OptionClickListener(host, 1));
            optionSecond.getPaint().setFakeBoldText(true);
            optionSecond.setTextColor(getResources().getColor(R.color.colorAccent));
            optionSecond.setTextSize(18.0f);

            View spacer = new View(getActivity());
            spacer.setBackgroundColor(Color.parseColor("#FFFAFAFA"));
            binding.container.addView(spacer, spacerParams);

            // Cancel has no option handler of its own; it is drawn in a lighter color and a
            // smaller size than the two options.
            TextView cancel = addOptionView(host.getString(R.string.cancel), null);
            cancel.setTextColor(Color.parseColor("#66000000"));
            cancel.setTextSize(16.0f);
        }
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        try {
            // show throws IllegalStateException when the manager has already saved its state; the
            // fragment is then added by hand with commitAllowingStateLoss, and only if it is not
            // yet added, so it is never added twice.
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            if (!isAdded()) {
                androidx.fragment.app.FragmentTransaction transaction =
                        manager.beginTransaction();
                // Container id 0 adds the fragment without placing it into a view of the host
                // layout.
                transaction.add(0, this, tag);
                transaction.commitAllowingStateLoss();
            }
        }
    }
}
