/*
 * Scatters avatar images over the view and animates them for a matching screen. init adds one
 * ImageView for each CONFIG row, placed and sized from screen fractions, and stores its geometry
 * and base alpha as CardMetrics in the view's tag. initShow assigns shuffled drawables and starts
 * a looping alpha shimmer. moveToCenter pulls every image toward the centre and moveOut sends a
 * random subset back, and each then posts a CardAvatarAction on a private handler to run after its
 * animation ends. onMoveToCenterFinished stops the shimmer, onMoveOutFinished restarts it, and
 * both then run the caller's runnable. cancelAll clears pending posts and running shimmers.
 */
package com.obnotro.livchat.module.match.cover;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.RandomUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import com.obnotro.livchat.utility.DensityUtils;

public class CardAvatarView extends FrameLayout {
    /**
     * Each of the 19 rows is {fraction of screen width, fraction of screen height, diameter in
     * dp}. For example, the row {0.50, 0.17, 66} on a 1080x2340 px screen gives a start margin of
     * 540 px and a top margin of 397 px; at 3x density the diameter of 66dp is 198 px.
     */
    static float[][] CONFIG = {

            {17f / 100f, 16f / 100f, 56 / 2f},
            {33F / 100f, 13f / 100f, 92 / 2f},
            {50F / 100f, 17f / 100f, 132 / 2f},
            {82f / 100f, 16f / 100f, 92 / 2f},

            {0f, 25f / 100f, 176 / 2f},

            {27f / 100f, 26f / 100f, 56 / 2f},

            {73f / 100f, 26f / 100f, 92 / 2f},

            {71f / 100f, 34f / 100f, 56 / 2f},
            {84f / 100f, 30f / 100f, 124 / 2f},
            {4f / 100f, 45f / 100f, 56 / 2f},
            {17f / 100f, 47f / 100f, 56 / 2f},
            {82f / 100f, 44f / 100f, 56 / 2f},
            {2f / 100f, 60f / 100f, 92 / 2f},
            {22f / 100f, 56f / 100f, 92 / 2f},
            {39f / 100f, 60f / 100f, 160 / 2f},
            {58f / 100f, 55f / 100f, 92 / 2f},
            {67F / 100f, 51f / 100f, 56 / 2f},
            {82f / 100f, 53f / 100f, 92 / 2f},
            {78f / 100f, 63f / 100f, 56 / 2f},
    };

    public CardAvatarView(Context context) {
        super(context);
        init();
    }

    public CardAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Holds the drawable ids copied from avatarRes. showImages shuffles this list and uses its
     * first images.size() entries.
     */
    private List<Integer> avatars = new ArrayList<>();

    /**
     * Holds one view per CONFIG row in insertion order until moveOut shuffles it in place.
     */
    private List<ImageView> images = new ArrayList<>();

    /**
     * Holds the shimmer animators that are currently running. stopAllAlpha cancels each one and
     * empties the list.
     */
    private List<Animator> list = new ArrayList<>();

    /** Runs this view's own posts, so that cancelAll drops them and nothing else of the window's. */
    private final Handler handler = new Handler(Looper.getMainLooper());



    private void init() {
        float screenWidth = DeviceUtils.getScreenWidth();
        float screenHeight = DeviceUtils.getScreenHeight();

        for (float[] floats : CONFIG) {
            CardMetrics cardMetrics = new CardMetrics();
            // Stores half the diameter in pixels; the layout width and height are set to twice
            // this value.
            cardMetrics.cardOffset = DensityUtils.dipToPixels(App.instance,floats[2]) / 2;
            // Despite their names, cardCount holds the start margin and cardIndex holds the top
            // margin in pixels, each truncated from the screen fraction.
            cardMetrics.cardCount = (int) ((screenWidth) * floats[0]);
            cardMetrics.cardIndex = (int) ((screenHeight) * floats[1]);
            // A random integer from RandomUtils over 1 to 4, divided by 10, becomes the base
            // alpha; a 2 gives 0.2. Both the shimmer and moveOut return the view to this value.
            cardMetrics.progress =RandomUtils.nextRandomInt(1,4) / 10f ;
            ImageView imageView = new ImageView(getContext());
            imageView.setBackgroundResource(R.drawable.bg_card_avatar);
            imageView.setAlpha(cardMetrics.progress);
            // Equal 1.2dp padding on every side insets the image from the edge of the background
            // drawable.
            int strokeSize = DensityUtils.dipToPixels(App.instance, 1.2f);
            imageView.setPadding(strokeSize, strokeSize, strokeSize, strokeSize);
            imageView.setTag(cardMetrics);

            LayoutParams layoutParams = new LayoutParams( cardMetrics.cardOffset  * 2, cardMetrics.cardOffset  * 2);
            layoutParams.setMarginStart(cardMetrics.cardCount);
            layoutParams.topMargin = cardMetrics.cardIndex;
            addView(imageView, layoutParams);

            images.add(imageView);
        }


        // avatarRes has 60 ids against 19 views, so showImages has an id for every view.
        avatars.addAll(Arrays.asList(avatarRes));

    }

    /**
     * 第一次开始随机显示图片
     */
    private void onInitShow() {
        showImages();
    }

    /**
     * 飞出结束，开始轮回
     * @param runnable 完成后回调
     */
    void onMoveOutFinished(Runnable runnable) {
        // 开始循环
        startAllAlpha();
        // The shimmer restarts before the callback, so the caller sees the avatars already
        // animating.
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * 飞入结束
     * @param runnable 完成后回调
     */
    void onMoveToCenterFinished(Runnable runnable) {
        // The shimmer stops first, so the callback starts with no alpha animators running.
        stopAllAlpha();
        if (runnable != null) {
            runnable.run();
        }
    }

    public void cancelAll() {
        // Drops this view's pending posts, including the delayed finish calls, so runnables passed
        // to moveOut or moveToCenter will not run afterwards.
        handler.removeCallbacksAndMessages(null);
        stopAllAlpha();

    }

    public void initShow() {
        // Because this goes through the private handler, a cancelAll before it runs drops the
        // first show.
        handler.post(() -> {
            onInitShow();
        });
    }

    public void moveOut(Runnable runnable) {
        // The shuffle chooses which images come back. The count, from 8 to about 15, stays below
        // the 19 views, so get(i) stays in range; images not chosen keep their centred translation
        // and 0.6 scale.
        Collections.shuffle(images);
        int max = RandomUtils.nextRandomInt(8,15);
        for (int i = 0; i < max; i++) {
            View v = images.get(i);
            CardMetrics cardMetrics = (CardMetrics) v.getTag();
            // Each chosen image starts at its base alpha and original size, then animates over 500
            // ms back to zero translation and full scale.
            v.setAlpha(cardMetrics.progress);
            v.getLayoutParams().width = cardMetrics.cardOffset  * 2;
            v.getLayoutParams().height = cardMetrics.cardOffset  * 2;
            v.animate().translationX(0f).translationY(0f).scaleX(1f).scaleY(1f)
                    .setInterpolator(new DecelerateInterpolator()).setDuration(500).start();
        }
        // The 500 ms delay matches the animation length, so the action runs as the images land.
        handler.postDelayed(new CardAvatarAction(this, runnable, 1), 500);
    }

    /**
     * 所有头像向中心飞行
     * @param runnable 完成后回调
     */
    public void moveToCenter(Runnable runnable) {
        // For example, in a 1080x1920 view the centre is (540, 960). A 198 px image at left 540
        // and top 397 gets x = 540 - (99 + 540) = -99 and y = 960 - (99 + 397) = 464.
        int centerX = this.getWidth()/ 2;
        int centerY = this.getHeight()/2 ;
        for (int i = 0; i < images.size(); i++) {
            View v = images.get(i);
            int left = v.getLeft();

            int x = centerX - (v.getWidth()/2 + left);
            int top = v.getTop();

            int y = centerY - (v.getHeight()/2 + top);
            // Only translation moves, and layout stays as it is, so moveOut can bring an image
            // back by setting its translation to zero.
            v.animate().translationX(x).translationY(y).scaleX(0.6f).scaleY(0.6f).setInterpolator(new AccelerateInterpolator(1.8f)).setDuration(600).start();
        }
        // This runs once the 600 ms flight has ended.
        handler.postDelayed(new CardAvatarAction(this, runnable, 0),600);
    }

    /**
     * 第一次显示所有头像
     */
    private void showImages() {
        // Only the first images.size() ids of the shuffled list are used, so each showing draws a
        // different random subset of the 60.
        Collections.shuffle(avatars);
        for (int i = 0; i < images.size(); i++) {
            ImageView imageView = images.get(i);
            imageView.setVisibility(VISIBLE);
            imageView.setScaleX(1f); imageView.setScaleY(1f);
            // Any scale or translation left over from earlier flights is cleared before the image
            // is assigned.
            imageView.setTranslationX(0f); imageView.setTranslationY(0f);
            imageView.setImageResource(avatars.get(i));
        }
        requestLayout();

        startAllAlpha();

    }

    /**
     * 开始透明度循环动画
     */
    private void startAllAlpha() {
        // Cancelling first keeps a repeated call from stacking two alpha animators on the same
        // view.
        stopAllAlpha();
        for (ImageView imageView : images) {
            // Only visible views get an animator; hidden ones are skipped.
            if (imageView.getVisibility() == VISIBLE) {
                CardMetrics cardMetrics = (CardMetrics) imageView.getTag();

                // nextDouble is in [0, 1), so each view gets a duration from 4000 up to 7000 ms
                // and a start delay below 3000 ms, which keeps the pulses out of step.
                long duration = (long) (4000 + RandomUtils.random.nextDouble() * 3000);
                long startDelay = (long) (0 + RandomUtils.random.nextDouble() * 3000);
                // Each cycle the alpha goes from the base value up to 1 and back, for example 0.2
                // to 1 to 0.2, and repeats until cancelled.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imageView,
                        "alpha", cardMetrics.progress, 1f, cardMetrics.progress);
                objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                objectAnimator.setDuration(duration);
                objectAnimator.setStartDelay(startDelay);

                objectAnimator.start();
                list.add(objectAnimator);
            }
        }
    }
    private void stopAllAlpha(){
        Iterator<Animator> iterator = list.iterator();
        while (iterator.hasNext()) {
            iterator.next().cancel();
        }
        list.clear();
    }

    /**
     * These are 60 drawable ids, and each showing uses 19 of them, chosen by the shuffle in
     * showImages.
     */
    private static Integer[] avatarRes = {
            R.drawable.match_header18,
            R.drawable.match_header17,
            R.drawable.match_header24,
            R.drawable.match_header38,
            R.drawable.match_header50,
            R.drawable.match_header55,

            R.drawable.match_header25,
            R.drawable.match_header46,
            R.drawable.match_header36,
            R.drawable.match_header30,
            R.drawable.match_header44,
            R.drawable.match_header34,
            R.drawable.match_header11,
            R.drawable.match_header14,
            R.drawable.match_header39,
            R.drawable.match_header27,
            R.drawable.match_header3,
            R.drawable.match_header1,
            R.drawable.match_header35,
            R.drawable.match_header15,
            R.drawable.match_header16,
            R.drawable.match_header60,
            R.drawable.match_header52,
            R.drawable.match_header53,
            R.drawable.match_header9,
            R.drawable.match_header57,
            R.drawable.match_header23,
            R.drawable.match_header59,
            R.drawable.match_header37,
            R.drawable.match_header19,
            R.drawable.match_header43,


            R.drawable.match_header33,
            R.drawable.match_header6,
            R.drawable.match_header28,
            R.drawable.match_header5,
            R.drawable.match_header8,
            R.drawable.match_header31,
            R.drawable.match_header4,
            R.drawable.match_header42,
            R.drawable.match_header54,
            R.drawable.match_header41,
            R.drawable.match_header56,
            R.drawable.match_header7,
            R.drawable.match_header20,
            R.drawable.match_header49,
            R.drawable.match_header26,
            R.drawable.match_header12,
            R.drawable.match_header13,
            R.drawable.match_header40,
            R.drawable.match_header47,
            R.drawable.match_header48,
            R.drawable.match_header2,
            R.drawable.match_header29,
            R.drawable.match_header45,
            R.drawable.match_header58,
            R.drawable.match_header32,
            R.drawable.match_header21,
            R.drawable.match_header51,
            R.drawable.match_header10,
            R.drawable.match_header22,
    };
}
