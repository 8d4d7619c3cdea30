/*
 * Shows a list of announcements in one centred dialog, one item at a time, with previous/next
 * arrows and an n/total indicator. show copies the list and wraps the start index. It then builds
 * the dialog through ensureDialog, fills it with bindAnnouncement and forces the content root's
 * height. Arrow clicks change currentIndex and rebind the same dialog in place. A static sCurrent
 * points at the helper whose dialog is up: it is set after each show and cleared by the dismiss
 * listener. isAnyShowing reads sCurrent, so show refuses to open a second pager while one is
 * visible.
 */
package net.garrimex.ui.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.garrimex.common.ActivityHolder;
import net.garrimex.core.ui.dialog.AlertDialog;
import net.garrimex.data.model.init.AnnouncementEntity;
import net.garrimex.ui.widget.GarriMexScrollView;
import net.garrimex.utils.ResResolver;
import net.garrimex.utils.Styles;

/**
 * Announcement dialog helper
 * - Background: 15 radius
 * - Empty title is hidden
 * - Height fixed at 50% of the screen
 * - If only 1 announcement: no arrows, no page numbers
 * - Unable to close by clicking outside
 * - On orientation change: close then reopen, maintain current page index
 */
public class AnnouncementPagerDialogHelper {

    private final Context context;
    /**
     * Private list whose contents show replaces with the caller's items, so later changes to the
     * caller's list do not affect paging.
     */
    private final List<AnnouncementEntity> announcements = new ArrayList<>();

    private AlertDialog dialog;
    /**
     * Zero-based index into announcements, kept within 0..size-1 by normalize and by the arrow
     * bounds checks.
     */
    private int currentIndex;

    /**
     * Helper whose dialog is registered as showing; it is shared across instances and cleared only
     * by the instance it points to.
     */
    private static AnnouncementPagerDialogHelper sCurrent;

    public AnnouncementPagerDialogHelper(Context context) {
        this.context = context;
    }

    /**
     * True only when the registered helper's dialog reports showing, so a stale sCurrent whose
     * dialog is no longer up counts as not showing.
     */
    public static boolean isAnyShowing() {
        return sCurrent != null && sCurrent.isShowing();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * If the dialog is up, dismissing it lets the dismiss listener clear sCurrent; otherwise no
     * listener will run, so the registration is cleared directly.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else {
            clearCurrentIfSelf();
        }
    }

    /**
     * Rebuilds the dialog for the current configuration while keeping announcements and
     * currentIndex; it does nothing unless the dialog is showing.
     */
    public void refreshForOrientationChange() {
        if (!isShowing()) {
            return;
        }
        if (announcements.isEmpty()) {
            dismiss();
            return;
        }

        // Nulling the field forces ensureDialog to inflate a fresh dialog instead of reusing the
        // dismissed one.
        dialog.dismiss();
        dialog = null;

        ensureDialog();
        bindAnnouncement();

        if (dialog != null) {
            dialog.show();
            applyFixedHalfScreenHeight();
            // Reassigned after showing because dismissing the old dialog can run
            // clearCurrentIfSelf for this same helper.
            sCurrent = this;
        }
    }

    /**
     * Does nothing if any pager is visible, including this one, or if there is no context or no
     * data. An out-of-range initialIndex is wrapped, e.g. 5 with 3 items opens index 2.
     */
    public void show(List<AnnouncementEntity> data, int initialIndex) {
        if (isAnyShowing()) {
            return;
        }
        if (context == null || data == null || data.isEmpty()) {
            return;
        }

        announcements.clear();
        announcements.addAll(data);
        currentIndex = normalize(initialIndex);

        ensureDialog();
        bindAnnouncement();

        if (dialog != null) {
            dialog.show();
            applyFixedHalfScreenHeight();
            sCurrent = this;
        }
    }

    /**
     * Builds the dialog and wires its listeners once. An existing dialog is reused unless the
     * orientation recorded when it was built differs from the current one; in that case it is
     * dismissed and rebuilt.
     */
    private void ensureDialog() {
        int currentOrientation = context.getResources().getConfiguration().orientation;
        if (dialog != null && currentOrientation != lastOrientation) {
            dialog.dismiss();
            dialog = null;
        }

        if (dialog != null) {
            return;
        }

        // Recorded only when a dialog is built, so the next call can tell whether that dialog was
        // inflated for another orientation.
        lastOrientation = currentOrientation;

        dialog = new AlertDialog.Builder(context)
                .setContentView(ResResolver.getLayoutId("garrimex_dialog_announcement_pager"))
                .setCancelableOntheOutside(false)
                .setWidthByDevice(0.9)
                .setHeightByDevice(0.5)
                .setGravity(Gravity.CENTER)
                .create();

        // Clearing here covers the close button, dismiss() and the rebuild paths alike.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                clearCurrentIfSelf();
            }
        });

        // Background (15 radius)
        View root = dialog.getView(ResResolver.getViewId("garrimex_ll_announcement_pager_root"));
        if (root != null) {
            int bg = Styles.getColor(ActivityHolder.ThemeColors.foregroundBackgroundColor);
            root.setBackground(Styles.getDrawableWithCorner(bg, 15, 15, 15, 15));
        }

        View close = dialog.getView(ResResolver.getViewId("garrimex_tv_announcement_close"));
        View prev = dialog.getView(ResResolver.getViewId("garrimex_tv_announcement_prev"));
        View next = dialog.getView(ResResolver.getViewId("garrimex_tv_announcement_next"));
        View divider = dialog.getView(ResResolver.getViewId("garrimex_v_announcement_divider"));

        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field at click time, so it closes whichever dialog this helper
                    // holds at that moment.
                    dialog.dismiss();
                }
            });
        }

        if (prev != null) {
            prev.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The arrows only move within bounds and never wrap, unlike normalize;
                    // bindAnnouncement then refreshes the text, the indicator and the arrow
                    // states.
                    if (currentIndex > 0) {
                        currentIndex--;
                        bindAnnouncement();
                    }
                }
            });
        }
        if (next != null) {
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentIndex < announcements.size() - 1) {
                        currentIndex++;
                        bindAnnouncement();
                    }
                }
            });
        }

        if (divider != null) {
            // The divider uses the theme text colour at 15% alpha.
            int dividerColor = Styles.getColorWithAlpha(ActivityHolder.ThemeColors.textColor, 0.15f);
            divider.setBackgroundColor(dividerColor);
        }
    }

    /**
     * Fraction of the screen height that applyFixedHalfScreenHeight applies to the content root.
     */
    private static final float DIALOG_HEIGHT_RATIO = 0.5f;
    private int lastOrientation = Configuration.ORIENTATION_UNDEFINED;

    /**
     * Sets the root view's layout height to a fraction of Styles.getScreenHeight, truncated to int
     * (e.g. 1999 px gives 999 px), then asks the scroll view to re-measure inside it.
     */
    private void applyFixedHalfScreenHeight() {
        if (dialog == null) {
            return;
        }

        int target = (int) (Styles.getScreenHeight(context) * DIALOG_HEIGHT_RATIO);

        View root = dialog.getView(ResResolver.getViewId("garrimex_ll_announcement_pager_root"));
        if (root != null) {
            ViewGroup.LayoutParams lp = root.getLayoutParams();
            if (lp != null) {
                lp.height = target;
                root.setLayoutParams(lp);
            }
        }

        GarriMexScrollView sv = dialog.getView(ResResolver.getViewId("garrimex_sv_announcement_content"));
        if (sv != null) {
            sv.requestLayout();
        }
    }

    /**
     * Rewrites every view from the item at currentIndex. It runs on each show, rebuild and page
     * change, so any state that is displayed must be set here rather than in ensureDialog.
     */
    private void bindAnnouncement() {
        if (dialog == null || announcements.isEmpty()) {
            return;
        }

        AnnouncementEntity item = announcements.get(currentIndex);

        TextView titleView = dialog.getView(ResResolver.getViewId("garrimex_tv_announcement_title"));
        TextView itemTitleView = dialog.getView(ResResolver.getViewId("garrimex_tv_announcement_content_title"));
        TextView contentView = dialog.getView(ResResolver.getViewId("garrimex_tv_announcement_content"));
        TextView indicatorView = dialog.getView(ResResolver.getViewId("garrimex_tv_announcement_indicator"));

        ImageView prev = dialog.getView(ResResolver.getViewId("garrimex_tv_announcement_prev"));
        ImageView next = dialog.getView(ResResolver.getViewId("garrimex_tv_announcement_next"));
        TextView close = dialog.getView(ResResolver.getViewId("garrimex_tv_announcement_close"));

        int themeText = Styles.getColor(ActivityHolder.ThemeColors.textColor);
        int themeTextSecondary = Styles.getColorWithAlpha(ActivityHolder.ThemeColors.textColor, 0.82f);
        int themePrimary = Styles.getColor(ActivityHolder.ThemeColors.primaryColor);
        // Arrow colours are primary when usable and the text colour at 35% alpha at either end.
        int themeDisabled = Styles.getColorWithAlpha(ActivityHolder.ThemeColors.textColor, 0.35f);

        Styles.reRenderTextView(titleView, ResResolver.getString("garrimex_bulletin_details"), themeText, true, 17);
        // The fourth argument follows whether the title is empty, so an empty title is passed as
        // an empty string with that flag false.
        Styles.reRenderTextView(itemTitleView, safeText(item.getTitle()), themeText, !TextUtils.isEmpty(item.getTitle()), 15);
        Styles.reRenderTextView(contentView, safeText(item.getContent()), themeTextSecondary, true, 15);
        contentView.setLineSpacing(Styles.dpToPx(context, 4), 1f);
        // The indicator is 1-based: index 0 of 3 shows "1/3".
        Styles.reRenderTextView(indicatorView, String.format("%d/%d", (currentIndex + 1), announcements.size()), themeText, true, 12);
        if (prev != null) prev.setRotation(0f);
        // Both arrows use the same back icon; next is turned 180 degrees to point the other way.
        if (next != null) next.setRotation(180f);

        Styles.reRenderTextView(close, "✕", themePrimary, true, 16);

        // With one item, both arrows and the indicator are GONE. With several, the first item
        // disables prev and the last disables next, e.g. index 2 of 3 gives canPrev true and
        // canNext false.
        boolean multi = announcements.size() > 1;
        boolean canPrev = multi && currentIndex > 0;
        boolean canNext = multi && currentIndex < announcements.size() - 1;

        if (prev != null) {
            prev.setVisibility(multi ? View.VISIBLE : View.GONE);
            prev.setEnabled(canPrev);
            prev.setClickable(canPrev);
            Styles.reRenderImageView(prev, "garrimex_svg_ic_back", canPrev ? themePrimary : themeDisabled, true);
        }

        if (next != null) {
            next.setVisibility(multi ? View.VISIBLE : View.GONE);
            next.setEnabled(canNext);
            next.setClickable(canNext);
            Styles.reRenderImageView(next, "garrimex_svg_ic_back", canNext ? themePrimary : themeDisabled, true);
        }

        indicatorView.setVisibility(multi ? View.VISIBLE : View.GONE);
    }

    /**
     * Wraps any int into 0..size-1. Java's % keeps the sign of the dividend, so a negative result
     * needs size added: -1 with 3 items gives -1, then 2. Returns 0 for an empty list so there is
     * no division by zero.
     */
    private int normalize(int index) {
        if (announcements.isEmpty()) {
            return 0;
        }
        int size = announcements.size();
        int i = index % size;
        return i < 0 ? i + size : i;
    }

    /**
     * Maps null and empty to an empty string, so the views never receive null.
     */
    private String safeText(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }

    /**
     * Clears the static reference only when it still points at this helper, so dismissing an older
     * helper's dialog cannot unregister a newer one.
     */
    private void clearCurrentIfSelf() {
        if (sCurrent == this) {
            sCurrent = null;
        }
    }
}
