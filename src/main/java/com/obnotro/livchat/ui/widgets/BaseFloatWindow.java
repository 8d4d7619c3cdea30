package com.obnotro.livchat.ui.widgets;

import android.animation.Animator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Property;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import common.WindowAnimatorListener;
import common.WindowProperty;
import compat.ReceiverCompat;
import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.EscapeProguard;
import com.obnotro.livchat.utility.UIHelper;

public abstract class BaseFloatWindow implements View.OnKeyListener, EscapeProguard {
    /**
     * Property handles for the window's x and y, usable with Android property animators.
     */
    public static final Property<BaseFloatWindow, Float> X;
    public static final Property<BaseFloatWindow, Float> Y;
    private View contentView;
    private boolean enableBackEvent;
    private boolean enableHomeEvent;
    private boolean enableRecentEvent;
    private BroadcastReceiver homeListenerReceiver;
    private boolean isShown = false;
    private WindowManager.LayoutParams layoutParams;
    private ItemCallback listener;
    private int maxX;
    private int maxY;
    private int minX;
    private int minY;
    private Context context;
    private WindowManager windowManager;
    protected DisplayMetrics displayMetrics;

    static {
        //noinspection unchecked
        X = new WindowProperty("x", 0x10, Float.class);
        //noinspection unchecked
        Y = new WindowProperty("y", 0x11, Float.class);
    }

    /**
     * displayMetrics must be set before initValue() reads it. Both initValue() and onCreateView()
     * run here, before any subclass constructor body or field initializer.
     */
    public BaseFloatWindow(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = context.getResources().getDisplayMetrics();
        initValue();
        ensureView();
    }

    /**
     * If min > max the result is max. Examples: clampRange(1200, 0, 1080) gives 1080, and
     * clampRange(-5, 0, 1080) gives 0.
     */
    public static int clampRange(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    private void ensureView() {
        // The view is built once and kept across hide/show cycles.
        if (contentView == null) {
            contentView = onCreateView(LayoutInflater.from(new ContextThemeWrapper(context, R.style.AppTheme)));
        }
    }

    public void setFloatWindowDismissListener(ItemCallback itemCallback) {
    }

    public void addView(View rootView, WindowManager.LayoutParams layoutParams) {
        this.windowManager.addView(rootView, layoutParams);
    }


    /**
     * Override this method for the content view to be added to WindowManager.
     *
     * @return Returns view to be added.
     */
    public View getAddRootView() {
        return contentView;
    }

    public Rect getBounds() {
        int x = (int) getX();
        int y = (int) getY();

        return new Rect(x, y, x + getWidth(), y + getHeight());
    }

    /**
     * Returns Context to be used with your FloatWindow.
     * @return The context passed to the constructor.
     */
    public Context getContext() {
        return context;
    }
    
    public int getHeight() {
        if (layoutParams == null) {
            return 0;
        }

        int height = layoutParams.height;

        // MATCH_PARENT and WRAP_CONTENT are negative sentinels, so the view's laid-out size is
        // used instead. It is 0 before the first layout.
        if (height == ViewGroup.LayoutParams.MATCH_PARENT || height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            View view = this.getAddRootView();
            if (view != null) {
                height = view.getHeight();
            } else {
                height = 0;
            }
        }
        return height;
    }

    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    /**
     * Maximum allowed value for X position of window.
     */
    public int getMaxX() {
        return maxX;
    }

    /**
     * Maximum allowed value for Y position of window.
     */
    public int getMaxY() {
        return maxY;
    }

    /**
     * Minimum allowed value for X position of window.
     */
    public int getMinX() {
        return minX;
    }

    /**
     * Minimum allowed value for Y position of window.
     */
    public int getMinY() {
        return minY;
    }

    public int getWidth() {
        if (layoutParams == null) {
            return 0;
        }

        int width = layoutParams.width;

        if (width == ViewGroup.LayoutParams.MATCH_PARENT || width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            View view = this.getAddRootView();
            if (view != null) {
                width = view.getWidth();
            } else {
                width = 0;
            }
        }
        return width;
    }

    /**
     * Requires layoutParams to be set, which happens in show() or updateLayoutParams(). The same
     * applies to getY, setX, setY and getBounds.
     */
    public float getX() {
        return layoutParams.x;
    }

    public float getY() {
        return layoutParams.y;
    }

    /**
     * isShown is cleared first so a second hide() does nothing. The finally block calls
     * onWindowDismiss even when something throws, because the return in catch does not skip it.
     */
    public void hide() {
        if (isShown) {
            try {
                isShown = false;
                // The receiver is unregistered and nulled on every hide, so the next show() can
                // register it again without registering it twice.
                if (homeListenerReceiver != null) {
                    context.unregisterReceiver(homeListenerReceiver);
                    homeListenerReceiver = null;
                }
                Animator animator = createWindowHideAnimator();
                // Only the branch with no animator calls removeView here. With an animator, this
                // method never removes the view itself.
                if (animator != null) {
                    animator.addListener(new WindowAnimatorListener(5, BaseFloatWindow.this, animator));
                    animator.start();
                } else {
                    removeView(getAddRootView());
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            } finally {
                onWindowDismiss(BaseFloatWindow.this);
            }

        }
    }



    /**
     * Initializes minimum and maximum values for X and Y of window.
     * Default implementation uses the display size captured in the constructor.
     * Override this method to compute different bounds.
     */
    public void initValue() {
        // The defaults span the full display captured in the constructor, so rotation is not
        // reflected unless this is called again.
        minX = 0;
        minY = 0;
        DisplayMetrics metrics = displayMetrics;
        maxX = metrics.widthPixels;
        maxY = metrics.heightPixels;
    }

    /**
     * Called when the back key closes the window.
     */
    public void onBackPressed() {
    }

    /**
     * Creates the content view of the window.
     */
    public abstract View onCreateView(LayoutInflater inflater);

    /**
     * Called when the home key closes the window.
     */
    public void onHomePressed() {
    }

    /**
     * Called when the recent applications key closes the window.
     */
    public void onRecentPressed() {
    }

    public void onWindowDismiss(BaseFloatWindow baseFloatWindow) {
    }


    /**
     * Creates the layout params used when the window is first shown.
     */
    public abstract WindowManager.LayoutParams onCreateLayoutParams();

    /**
     * Returns show state of window.
     *
     * @return True if view is being shown else False.
     */
    public boolean isShowing() {
        return isShown;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 4 is KEYCODE_BACK and 1 is ACTION_UP. The window closes on the key release only, and the
        // down event is not consumed.
        if (keyCode == 4 && event.getAction() == 1 && enableBackEvent) {
            onBackPressed();
            hide();
            return true;
        }
        return false;
    }

    /**
     * Removes the window from WindowManager.
     *
     * @param view is rootView of window to be removed.
     */
    public void removeView(View view) {
        this.windowManager.removeView(view);
    }

    /**
     * Lets the back key close the window.
     * @param enable To enable or disable the state.
     */
    public BaseFloatWindow setEnableBackEvent(boolean enable) {
        enableBackEvent = enable;
        // Key events reach the listener only while the root view is focusable and focused. The
        // root view must be non-null.
        final View rootView = getAddRootView();
        rootView.setFocusable(enable);
        rootView.setFocusableInTouchMode(enable);
        rootView.setOnKeyListener(enable ? this : null);
        if (enable)
            rootView.requestFocus();
        return this;
    }

    /**
     * Lets the home key close the window.
     * @param enable To enable or disable the state.
     */
    public BaseFloatWindow setEnableHomeEvent(boolean enable) {
        enableHomeEvent = enable;
        return this;
    }

    /**
     * Lets the recent applications key close the window.
     * @param enable To enable or disable the state.
     */
    public BaseFloatWindow setEnableRecentEvent(boolean enable) {
        enableRecentEvent = enable;
        return this;
    }

    /**
     * Sets Maximum allowed value for X position of window.
     */
    public void setMaxX(int maxX) {
        this.maxX = maxX;
    }

    /**
     * Sets Maximum allowed value for Y position of window.
     */
    public void setMaxY(int maxY) {
        this.maxY = maxY;
    }

    /**
     * Sets Minimum allowed value for X position of window.
     */
    public void setMinX(int minX) {
        this.minX = minX;
    }

    /**
     * Sets Minimum allowed value for Y position of window.
     */
    public void setMinY(int minY) {
        this.minY = minY;
    }

    public void setX(float x) {
        // The float is truncated toward zero before clamping. maxX defaults to the display width
        // and is not reduced by the window width.
        layoutParams.x = clampRange((int) x, minX, maxX);
        updateLayoutParams(layoutParams);
    }

    public void setY(float y) {
        layoutParams.y = clampRange((int) y, minY, maxY);
        updateLayoutParams(layoutParams);
    }

    /**
     * Tells WindowManager to add our View.
     */
    public synchronized void show() {
        // isShown is set only after addView succeeds, and the catch clears it again, so a failed
        // add leaves the window marked as hidden.
        if (isShown) return;

        try {
            ensureView();

            if (layoutParams == null) {
                layoutParams = onCreateLayoutParams();
            }

            final View rootView = getAddRootView();
            UIHelper.onViewPreDrawCallback(rootView, new DeferredTask(this, 1));

            addView(rootView, layoutParams);
            isShown = true;

            final IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            // The receiver object is created once and reused on later shows. hide() only
            // unregisters it.
            if (homeListenerReceiver == null) {
                homeListenerReceiver = new BroadcastReceiver() {
                    @Override
                    public final void onReceive(Context context, Intent intent) {
                        if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                            String reason = intent.getStringExtra("reason");
                            // The "reason" extra tells a home press from a recent-apps press. Each
                            // closes the window only when its enable flag is set.
                            if ("homekey".equals(reason)) {
                                if (enableHomeEvent) {
                                    onHomePressed();
                                    hide();
                                }
                            } else if ("recentapps".equals(reason) && enableRecentEvent) {
                                onRecentPressed();
                                hide();
                            }
                        }
                    }
                };
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ReceiverCompat.registerReceiver(context, homeListenerReceiver, filter);
            } else {
                context.registerReceiver(homeListenerReceiver, filter);
            }
            rootView.setOnKeyListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            isShown = false;
        }
    }

    /**
     * Updates attributes of window.
     *
     * @param layoutParams LayoutParams of the parent View.
     */
    public void updateLayoutParams(WindowManager.LayoutParams layoutParams) {
        // The params are always stored. They are pushed to WindowManager only while the view is
        // attached (window token non-null), and failures are ignored.
        this.layoutParams = layoutParams;
        if (layoutParams != null) {
            if (contentView != null && contentView.getWindowToken() != null) {
                try {
                    this.windowManager.updateViewLayout(contentView, this.layoutParams);
                } catch (Exception ignored) {
                }
            }
        }
    }

    public void updatePosition(float x, float y) {
        // Position changes are ignored while the window is hidden.
        if (isShowing()) {
            setX(x);
            setY(y);
        }
    }

    /**
     * Returning non-null changes how hide() removes the view.
     */
    public Animator createWindowHideAnimator() {
        return null;
    }

    public Animator createWindowShowAnimator() {
        return null;
    }

}
