/*
 * Shows a navigation-bar icon for the task center with a red unread dot. The view starts hidden
 * after the layout is inflated and the icon tinted. updateNotificationStatus shows it only when
 * the task center is enabled in UiConfig and the caller asks for it. The icon tint and the dot's
 * visibility are refreshed on each call.
 */
package net.garrimex.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import net.garrimex.common.UiConfig;
import net.garrimex.utils.ResResolver;
import net.garrimex.utils.Styles;

public class GarriMexTaskCenterEntranceView extends RelativeLayout {
    private AppCompatImageView ivRight;
    private View unreadDot;

    public GarriMexTaskCenterEntranceView(Context context) {
        this(context, null);
    }

    public GarriMexTaskCenterEntranceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GarriMexTaskCenterEntranceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = View.inflate(context, ResResolver.getLayoutId("garrimex_layout_msg_view"), this);
        ivRight = root.findViewById(ResResolver.getViewId("garrimex_iv_right"));
        unreadDot = root.findViewById(ResResolver.getViewId("garrimex_v_unread_status"));
        // The dot's background is built in code with a fixed red color.
        unreadDot.setBackground(Styles.getDrawable(Color.parseColor("#FF4747"), 999));
        applyNavigationIconColor();
        setVisibility(GONE);
    }

    public void applyNavigationIconColor() {
        int navIconColor = Styles.getColor(UiConfig.ThemeColors.navIconColor);
        Styles.reRenderImageView(ivRight, "garrimex_svg_ic_task", navIconColor, true);
    }

    public void updateNotificationStatus(boolean show, boolean unread) {
        // The dot's visibility is set even when the whole view stays hidden.
        setVisibility(UiConfig.TaskCenterConfig.taskCenterEnabled && show ? VISIBLE : GONE);
        // The icon is re-tinted on every update, so a changed theme color is picked up without
        // recreating the view.
        applyNavigationIconColor();
        unreadDot.setVisibility(unread ? VISIBLE : GONE);
    }

    public int dip2px(Context context, double dpValue) {
        // Converts dp to whole pixels by multiplying by the screen density and rounding half up:
        // 3dp at density 2.75 gives 8.25 + 0.5, which truncates to 8.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5D);
    }
}
