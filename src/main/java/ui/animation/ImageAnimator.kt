/*
 * Plays a one-shot frame animation on an ImageFrame by running a linear ValueAnimator from 0 to
 * the config's last frame. Each start first tears down any previous animator and marks the view as
 * cleared. It then builds a new animator whose updates and end are handled by listener helpers
 * that receive this instance. The listener given through setListener is kept in callback.
 */
package ui.animation

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import app.ui.cardswipe.MultiAnimatorUpdateListener
import app.lifecycle2.AnimationListener
import app.lifecycle2.LaunchListener
import app.support.TransitionEndListener
import svga.AnimationConfig
import svga.ImageFrame

class ImageAnimator(
    val frameView: ImageFrame?,
    val config: AnimationConfig?
) : LaunchListener {
    var callback: AnimationListener? = null
    var animator: ValueAnimator? = null

    init {
        frameView?.let {
            it.scaleType = ImageView.ScaleType.CENTER_CROP
            it.setCleared(false)
        }
    }

    fun stopAnimation() {
        animator?.let {
            it.cancel()
            it.removeAllListeners()
            it.removeAllUpdateListeners()
        }
        frameView?.setCleared(true)
    }

    override fun setListener(transitionEndListener: AnimationListener?) {
        callback = transitionEndListener
    }

    override fun start() {
        stopAnimation()
        // With no view or config, start only stops the previous animation.
        if (frameView == null || config == null) return
        frameView.setCleared(false)
        animator = ValueAnimator.ofInt(0, config.lastFrame).apply {
            setInterpolator(LinearInterpolator())
            // each frame lasts 1000 / fps milliseconds
            duration = (1000 / config.fps * (config.lastFrame + 1)).toLong()
            repeatCount = 0
            addUpdateListener(MultiAnimatorUpdateListener(this@ImageAnimator, 13))
            addListener(TransitionEndListener(this@ImageAnimator, 2))
        }
        animator?.start()
    }
}
