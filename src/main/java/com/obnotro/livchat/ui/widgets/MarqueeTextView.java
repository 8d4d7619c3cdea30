/*
 * Draws a list of styled text entries one at a time and cycles them with a slide-and-fade
 * transition, painting StaticLayouts directly on the canvas instead of using a TextView. setTexts
 * parses the strings, then setupDisplay builds the current and next layouts against the view width
 * and starts an endlessly repeating 0-to-1 animator whose value is stored in animationProgress.
 * onDraw maps that progress to three phases: hold the current entry, push it up while fading out,
 * then bring the next entry up from below while fading in. Size, visibility and detach callbacks
 * rebuild or stop the animator, so it is started only when the view is shown with more than one
 * entry.
 */
package com.obnotro.livchat.ui.widgets;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import app.animation.listeners.TaggedAnimatorListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 自定义多文本轮播 View。
 *
 * <ul>
 *   <li>继承 {@link View}，用两份 {@link StaticLayout}（当前和下一条文本）手动绘制。</li>
 *   <li>{@link ValueAnimator} 负责循环动画。</li>
 *   <li>每个 period 内的时序使用 progress 阈值：静止 2/3、向上滑出 1/6、
 *       向下滑入 1/6。</li>
 * </ul>
 */
public class MarqueeTextView extends View {

    // ── Animation timing ──
    private static final long ANIMATION_DURATION_MS = 1000;
    /**
     * Each period is 3000 ms: 2000 ms of hold plus 1000 ms split evenly between the exit and entry
     * phases.
     */
    private static final long PAUSE_DURATION_MS = 2000;
    private static final long TOTAL_DURATION_MS =
            ANIMATION_DURATION_MS + PAUSE_DURATION_MS;

    // 每个 period 内各阶段的归一化时间点。
    private static final float PAUSE_BEFORE_EXIT_POINT =
            (float) PAUSE_DURATION_MS / TOTAL_DURATION_MS;
    /**
     * With the values above, the hold ends at 2000 / 3000 ≈ 0.667 of the period and the exit ends
     * at 0.667 + 500 / 3000 ≈ 0.833; the entry phase fills the rest up to 1.
     */
    private static final float ANIMATION_EXIT_POINT =
            PAUSE_BEFORE_EXIT_POINT + (0.5f * ANIMATION_DURATION_MS / TOTAL_DURATION_MS);

    // ── Animation direction ──
    private static final float TRANSLATE_Y_DP = 10f;

    // ── State ──
    /** 要循环播放的文本列表。 */
    public List<CharSequence> texts = Collections.emptyList();

    /** 当前显示的文本在 {@link #texts} 中的索引。 */
    public int currentIndex;

    /**
     * 动画进度，范围 [0, 1]，由 {@link ValueAnimator} 更新。
     * 0 = 当前文本完全可见，之后当前文本向上退出并淡出，
     * 下一条文本从下方滑入并淡入。
     */
    public float animationProgress;

    // ── Layouts ──
    private StaticLayout currentLayout;
    /**
     * Layout for the entry after currentIndex, wrapping around to the first; null when there are
     * fewer than two entries or no usable width.
     */
    private StaticLayout nextLayout;
    /**
     * Non-null only while a cycle is running; startAnimation checks it so a second call does not
     * create a second animator.
     */
    private ValueAnimator animator;

    /**
     * Both layouts are built with this paint, so its size, typeface and color apply to every entry
     * unless a parsed span overrides the color.
     */
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public MarqueeTextView(Context context) {
        super(context);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet set) {
        super(context, set);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        init();
    }

    // ────────────────────────────────────────────────────────────────────
    // Lifecycle
    // ────────────────────────────────────────────────────────────────────

    private void init() {
        // 在构造时配置 TextPaint。
        textPaint.setColor(Color.parseColor("#CC000000"));
        // Sizes are converted with scaledDensity, so the user's font scale applies; e.g. 16 sp at
        // scaledDensity 3 gives 48 px.
        textPaint.setTextSize(spToPx(16f));
        textPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }

    /**
     * Only a width change rebuilds the layouts, because they wrap to the width; a height change
     * only moves the vertical centering, which onDraw computes on every frame. The first layout
     * pass changes the width from 0 and so triggers the first build.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 仅在宽度变化时重建。
        if (w != oldw) {
            setupDisplay();
        }
    }

    /**
     * The natural height is the taller of the two layouts; before any layout exists it falls back
     * to one line of the paint (descent minus ascent). Vertical padding is added, the minimum
     * height is applied, and the parent's spec has the final say.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int contentHeight = contentHeight();
        int naturalHeight = contentHeight > 0 ? contentHeight
                : (int) Math.ceil(textPaint.descent() - textPaint.ascent());
        int minHeight = getSuggestedMinimumHeight();
        int height = resolveSize(
                Math.max(minHeight, naturalHeight + getPaddingTop() + getPaddingBottom()),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Becoming visible restarts from progress 0 with fresh layouts; any other visibility, or a
     * visible view with a hidden ancestor, stops the animator.
     */
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE && isShown()) {
            setupDisplay();
        } else {
            stopAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels the repeating animator before detaching so no more updates reach this view.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    // ────────────────────────────────────────────────────────────────────
    // Texts
    // ────────────────────────────────────────────────────────────────────

    /**
     * 设置要轮播的文本。span 的 color 样式会转换为 font 标签后按 HTML 解析，
     * 解析失败时使用原文本；空白文本被忽略。
     */
    public void setTexts(List<String> list) {
        // Stops the running cycle before the list is replaced.
        stopAnimation();
        ArrayList<CharSequence> parsed = new ArrayList<>();
        if (list != null) {
            for (String s : list) {
                // Null and whitespace-only entries are dropped, so indices refer to the filtered
                // list.
                if (s != null && !s.trim().isEmpty()) {
                    try {
                        // Rewrites a span whose style contains a color property into a font tag,
                        // e.g. <span style="color:#f00">Hi</span> becomes <font
                        // color="#f00">Hi</font>; every closing span tag becomes a closing font
                        // tag.
                        String html = s.replaceAll("<span\\s+style=\"[^\"]*color\\s*:\\s*([^;\"']+)[^>]*\">",
                                "<font color=\"$1\">").replaceAll("</span>", "</font>");
                        // On API 24 and above the flags overload is used with 0, the legacy mode;
                        // older versions only offer the one-argument form.
                        parsed.add(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(html, 0) : Html.fromHtml(html));
                    } catch (RuntimeException e) {
                        // If parsing throws, the raw string, tags included, is kept instead.
                        parsed.add(s);
                    }
                }
            }
        }
        texts = parsed;
        currentIndex = 0;
        animationProgress = 0f;
        // Without a width the layouts cannot wrap; requestLayout gets the view measured, and
        // onSizeChanged builds them once a width arrives.
        if (getWidth() > 0) {
            setupDisplay();
        } else {
            requestLayout();
        }
    }

    // ────────────────────────────────────────────────────────────────────
    // Drawing
    // ────────────────────────────────────────────────────────────────────
    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until updateLayouts has built a layout, which needs a positive content
        // width and at least one entry.
        if (currentLayout == null) return;
        // A single entry is drawn fixed and fully opaque; no animator runs for it.
        if (texts.size() <= 1) {
            drawLayout(canvas, currentLayout, 0f, 255);
            return;
        }
        float yShift = dpToPx(TRANSLATE_Y_DP);
        // The animator itself runs linearly; this curve starts and ends slowly inside each phase.
        TimeInterpolator ease = new AccelerateDecelerateInterpolator();
        if (animationProgress < PAUSE_BEFORE_EXIT_POINT) {
            // 阶段 1 — 索引 N 可见，静止。
            drawLayout(canvas, currentLayout, 0f, 255);
        } else if (animationProgress < ANIMATION_EXIT_POINT) {
            // 阶段 2 — 索引 N 上滑并淡出。
            float p = (animationProgress - PAUSE_BEFORE_EXIT_POINT)
                    / (ANIMATION_EXIT_POINT - PAUSE_BEFORE_EXIT_POINT);
            // Example at progress 0.75: p = (0.75 − 0.667) / (0.833 − 0.667) = 0.5, the ease curve
            // gives 0.5, so the entry is drawn at alpha 127 and 5 dp above its centered position.
            float eased = ease.getInterpolation(p);
            int alpha = (int) ((1f - eased) * 255);
            drawLayout(canvas, currentLayout, -yShift * eased, alpha);
        } else {
            // 阶段 3 — 索引 N+1 从下方滑入并淡入。
            if (nextLayout == null) return;
            // Example at progress 0.9: p = (0.9 − 0.833) / 0.167 ≈ 0.4, the ease gives about 0.35,
            // so alpha ≈ 88 and the next entry sits about 6.5 dp below center, reaching center and
            // full alpha at 1.
            float p = (animationProgress - ANIMATION_EXIT_POINT)
                    / (1f - ANIMATION_EXIT_POINT);
            float eased = ease.getInterpolation(p);
            int alpha = (int) (eased * 255);
            drawLayout(canvas, nextLayout, yShift * (1f - eased), alpha);
        }
    }

    /**
     * 将 {@code layout} 垂直居中绘制在内容区域内。
     * {@code yOffset} 叠加在居中 Y 上，用于动画
     * 状态（静止时 0，阶段 2 向上偏移，阶段 3
     * 从 +translateY 回到 0）。
     */
    private void drawLayout(Canvas canvas, StaticLayout layout, float yOffset, int alpha) {
        // Centering uses the padded inner height; e.g. an inner height of 60 px and a 40 px layout
        // place the text 10 px below the top padding, before yOffset is added.
        float textH = layout.getHeight();
        float innerH = getHeight() - getPaddingTop() - getPaddingBottom();
        float y = getPaddingTop() + (innerH - textH) / 2f + yOffset;
        // The layer is opened after the translate, so its bounds (layout width by text height) are
        // in the layout's own coordinates and the whole layout, colored spans included, fades by
        // one alpha. restoreToCount with the first save count pops both the layer and the
        // translation.
        int saveCount = canvas.save();
        canvas.translate(getPaddingLeft(), y);
        canvas.saveLayerAlpha(0, 0, layout.getWidth(), textH, alpha);
        // The paint is kept opaque so the layer alpha is the only fade applied.
        textPaint.setAlpha(255);
        layout.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    // ────────────────────────────────────────────────────────────────────
    // Setup / layout
    // ────────────────────────────────────────────────────────────────────

    /** 应用当前宽度和索引构建/重新布局文本，然后重启动画。 */
    private void setupDisplay() {
        // Progress resets to 0, so every rebuild restarts the cycle at the hold phase of
        // currentIndex.
        stopAnimation();
        animationProgress = 0f;
        updateLayouts();
        invalidate();
        // The animator starts only for two or more entries while the view and all its ancestors
        // are visible.
        if (texts.size() > 1 && isShown()) {
            startAnimation();
        }
    }

    /** 为当前和下一条文本创建或重新创建 {@link StaticLayout}。 */
    public final void updateLayouts() {
        // Content width excludes horizontal padding; with no width or no entries both layouts are
        // cleared and onDraw draws nothing.
        int wrapWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (wrapWidth <= 0 || texts.isEmpty()) {
            currentLayout = null;
            nextLayout = null;
            return;
        }
        // Heights before and after are compared because onMeasure depends on contentHeight; only a
        // change needs a new measure pass.
        int oldH = contentHeight();
        currentLayout = createLayout(texts.get(currentIndex), wrapWidth);
        if (texts.size() > 1) {
            // Wraps to the first entry, e.g. with 3 entries and currentIndex 2 the next layout
            // shows index 0.
            int nextIndex = (currentIndex + 1) % texts.size();
            nextLayout = createLayout(texts.get(nextIndex), wrapWidth);
        } else {
            nextLayout = null;
        }
        int newH = contentHeight();
        if (newH != oldH) {
            requestLayout();  // 高度变化——重新测量
        } else {
            invalidate();     // 高度不变——直接重绘就够了
        }
    }

    @NonNull
    private StaticLayout createLayout(@NonNull CharSequence text, int wrapWidth) {
        // Both branches build the same layout: lines centered within the wrap width, spacing
        // multiplier 1 with no extra spacing, and no font padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder builder = StaticLayout.Builder.obtain(
                    text, 0, text.length(), textPaint, wrapWidth)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setLineSpacing(0, 1f)
                    .setIncludePad(false);
            return builder.build();
        }
        // API 23 以下没有 Builder，使用构造函数。
        // noinspection deprecation
        return new StaticLayout(text, textPaint, wrapWidth,
                Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
    }

    /**
     * The taller of the two layouts, or 0 when neither exists; onMeasure and updateLayouts both
     * depend on it.
     */
    private int contentHeight() {
        int current = currentLayout == null ? 0 : currentLayout.getHeight();
        int next = nextLayout == null ? 0 : nextLayout.getHeight();
        return Math.max(current, next);
    }

    // ────────────────────────────────────────────────────────────────────
    // Animation
    // ────────────────────────────────────────────────────────────────────

    /**
     * 启动时长 {@link #TOTAL_DURATION_MS} 的无限循环 {@link ValueAnimator}。
     */
    private void startAnimation() {
        // Guards against a single entry and against stacking a second animator on a running one.
        if (texts.size() <= 1 || animator != null) return;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(TOTAL_DURATION_MS);
        // Linear timing keeps progress proportional to elapsed time, so the phase thresholds match
        // milliseconds; easing is applied per phase in onDraw.
        animator.setInterpolator(new LinearInterpolator());
        // Repeats without end, each pass running from 0 up to 1 again.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> updateProgress(animation));
        animator.addListener(new TaggedAnimatorListener(this, 16));
        animator.start();
    }

    /** 动画每次更新时调用：记录进度并重绘。 */
    private void updateProgress(@NonNull ValueAnimator animation) {
        animationProgress = (float) animation.getAnimatedValue();
        invalidate();
    }

    /** 停止进行中的动画并释放动画器。 */
    public void stopAnimation() {
        if (animator != null) {
            // Clearing the reference lets startAnimation create a fresh animator later.
            animator.cancel();
            animator = null;
        }
    }

    // ────────────────────────────────────────────────────────────────────
    // Helpers
    // ────────────────────────────────────────────────────────────────────

    private float spToPx(float sp) {
        return sp * getResources().getDisplayMetrics().scaledDensity;
    }

    private float dpToPx(float dp) {
        // Uses density without font scale, so the 10 dp slide distance ignores the user's text
        // size setting.
        return dp * getResources().getDisplayMetrics().density;
    }
}
