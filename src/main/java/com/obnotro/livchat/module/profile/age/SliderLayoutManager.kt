/*
 * Turns a horizontal RecyclerView into a snapping picker whose centered item sets an age.
 * Attaching to a window stores the RecyclerView and attaches a LinearSnapHelper. Every layout and
 * every horizontal scroll re-fades the children by their distance from the center. When scrolling
 * stops, the child nearest the center is written as position + 1 into the FillAgeFragment held by
 * pickerHolder and the tvSend label is shown. Any other scroll state hides the label. recyclerView
 * is lateinit, so scroll callbacks need onAttachedToWindow to have run first.
 */
package com.obnotro.livchat.module.profile.age

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.obnotro.livchat.module.dialog.DialogHelper
import app.databinding.ProfileBinding
import app.profile.dialog.FillAgeFragment

class SliderLayoutManager constructor(orientation: Int) : LinearLayoutManager(com.obnotro.livchat.App.instance, orientation, false) {
    lateinit var recyclerView: RecyclerView

    @JvmField
    var pickerHolder: DialogHelper? = null

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
        // The snap helper settles the nearest child at the center after a fling, and the idle
        // handler then reads that child.
        LinearSnapHelper().attachToRecyclerView(recyclerView)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
        applyScaleEffect()
    }

    override fun onScrollStateChanged(i: Int) {
        super.onScrollStateChanged(i)
        if (i == RecyclerView.SCROLL_STATE_IDLE) {
            // Picks the child closest to the horizontal center
            val centerX = (recyclerView.right - recyclerView.left) / 2 + recyclerView.left
            // A child must be closer than the full width to be picked. With no children, position
            // stays -1 and age becomes 0.
            var minDistance = recyclerView.width
            var position = -1
            for (j in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(j)
                val childCenterX = getDecoratedLeft(child) + (getDecoratedRight(child) - getDecoratedLeft(child)) / 2
                val distance = Math.abs(childCenterX - centerX)
                if (distance < minDistance) {
                    position = recyclerView.getChildLayoutPosition(child)
                    minDistance = distance
                }
            }
            pickerHolder?.let {
                (it.primary as FillAgeFragment).apply {
                    updateNextButton()
                    // Layout position 0 gives age 1.
                    age = position + 1
                    (binding as ProfileBinding).tvSend.text = age.toString()
                }
                (it.secondary as ProfileBinding).tvSend.visibility = View.VISIBLE
            }
        } else {
            pickerHolder?.let { dh ->
                (dh.secondary as ProfileBinding).tvSend.visibility = View.INVISIBLE
            }
        }
    }

    // Fades children out by their distance from the center
    fun applyScaleEffect() {
        val centerX = width / 2f
        for (i in 0 until childCount) {
            getChildAt(i)?.let { child ->
                val childCenterX = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                // A centered child gets alpha 1. At width/4 off center, sqrt(0.25) = 0.5, so alpha
                // is 1 − 0.33 = 0.67. At width/2, alpha is about 1 − 0.707 × 0.66 ≈ 0.53.
                val scale = 1 - Math.sqrt((Math.abs(centerX - childCenterX) / width).toDouble()).toFloat() * 0.66f
                child.alpha = scale
            }
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // In vertical orientation no horizontal scroll is consumed, and the fade is not reapplied.
        return if (orientation == HORIZONTAL) {
            super.scrollHorizontallyBy(dx, recycler, state).also {
                applyScaleEffect()
            }
        } else 0
    }
}
