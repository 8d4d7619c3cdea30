/*
 * Places children left to right (right to left under RTL) and starts a new row when the next child
 * would pass the padding. onMeasure runs the wrap rule to find the total height, and onLayout
 * repeats it to place each child, so the two passes must keep the same rule for the measured
 * height to match the placement. GONE children are skipped in both passes. Spacing between
 * children and between rows comes from the attributes or the setters.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.obnotro.livchat.AttrStyleables;

public class FlowLayout extends ViewGroup {

    private int mHorizontalSpacing;
    private int mVerticalSpacing;

    public FlowLayout(Context context) {
        // Both spacings stay 0 here because no attributes are read.
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getDimensionPixelSize returns its default unchanged, so this 5 is in pixels, not dp.
        int defaultSpacing = 5; // 默认值
        TypedArray ta = context.obtainStyledAttributes(attrs, AttrStyleables.FlowLayout);
        // The finally block recycles the TypedArray even if reading an attribute throws.
        try {
            // 第一个参数是属性索引，第二个参数是默认值
            mHorizontalSpacing = ta.getDimensionPixelSize(0, defaultSpacing);
            mVerticalSpacing = ta.getDimensionPixelSize(3, defaultSpacing);
        } finally {
            ta.recycle();// 回收
        }
    }

    /**
     * onMeasure()主要在确定系统视图大小的问题，子类说清楚自己需要的尺寸，然后让系统再次确定。
     *
     * @param widthMeasureSpec  包含宽度数据的int值
     * @param heightMeasureSpec 包含高度数据的int值
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final boolean isRtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        // With a size of 0, resolveSize gives the spec's size under EXACTLY or AT_MOST and 0 under
        // UNSPECIFIED.
        final int width = resolveSize(0, widthMeasureSpec);
        final int parentLeft = getPaddingLeft();    //表示的左布局的内边距
        int yPos = getPaddingTop(); //表示的是上内边距
        final int parentRight = getPaddingRight();  //表示的是右内边距
        final int parentBottom = getPaddingBottom();    //表示的是底内边距
        int xPos = isRtl ? parentRight : parentLeft;

        int childHeight = 0;
        final int count = getChildCount();
        //遍历所有的子元素
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            //获取子元素的隐藏标识，如果为隐藏状态，则进入下一个循环
            if (child.getVisibility() == GONE) {
                continue;
            }
            // 测量子View
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // 获取子View的尺寸
            int childWidth = child.getMeasuredWidth();
            int measuredHeight = child.getMeasuredHeight();
            childHeight = Math.max(measuredHeight, childHeight);
            // 计算子View是否超出父容器，以此进行换行处理
            if (xPos + childWidth + parentRight > width) {
                // Example with width 300, padding 10, spacing 5 and three children each 100 wide
                // and 40 tall: xPos goes 10, 115, 220. The third child would need 330, so it
                // wraps, xPos becomes 115 and yPos 55, and the measured height is 55 + 40 + 10 =
                // 105.
                xPos = childWidth + parentLeft + mHorizontalSpacing;
                yPos += (mVerticalSpacing + childHeight);
                childHeight = measuredHeight;
            } else {
                xPos += childWidth + mHorizontalSpacing;
            }
        }
        // 设置View自身尺寸大小
        setMeasuredDimension(width, resolveSize(yPos + childHeight + parentBottom, heightMeasureSpec));
    }

    // 布局孩子
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final boolean isRtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        final int width = r - l;    //表示view的宽度
        final int parentLeft = getPaddingLeft(); //表示的左布局的内边距
        int yPos = getPaddingTop(); //表示的是上内边距
        final int parentRight = getPaddingRight();  //表示的是右内边距
        int xPos = isRtl ? parentRight : parentLeft;

        int childHeight = 0;    //表示子元素的高度
        View child; // 子View，用于循环布局每个ChildView
        final int count = getChildCount();  //表示子元素的数量
        // 遍历所有的子元素
        for (int i = 0; i < count; i++) {
            child = getChildAt(i);
            // 获取View是否为隐藏状态，如果为隐藏状态，则进入下一个循环
            if (child.getVisibility() == GONE) {
                continue;
            }
            // 获取View的宽、高
            int childWidth = child.getMeasuredWidth();
            int measuredHeight = child.getMeasuredHeight();
            childHeight = Math.max(measuredHeight, childHeight);
            // 计算子View是否超出父容器，以此进行布局处理
            if (isRtl) {
                if (xPos + childWidth + parentLeft > width) {
                    yPos += (mVerticalSpacing + childHeight);
                    xPos = parentRight;
                    childHeight = measuredHeight;
                }
                // Under RTL, xPos is the distance from the right edge, so the child's right side
                // is width minus xPos and its left side is that minus its width.
                int right = width - xPos;
                int left = right - childWidth;
                int top = yPos;
                int bottom = measuredHeight + yPos;
                // 放置View
                child.layout(left, top, right, bottom);
            } else {
                if (xPos + childWidth + parentRight > width) {
                    yPos += (mVerticalSpacing + childHeight);
                    xPos = parentLeft;
                    childHeight = measuredHeight;
                }
                int left = xPos;
                int top = yPos;
                int right = xPos + childWidth;
                int bottom = measuredHeight + yPos;
                // 放置View
                child.layout(left, top, right, bottom);
            }
            // xPos moves past every placed child, whether or not it wrapped, ready for the next
            // one.
            xPos = childWidth + mHorizontalSpacing + xPos;
        }
    }

    /**
     * 设置横向间距
     */
    public void setHorizontalSpacing(int mHorizontalSpacing) {
        // Both spacing setters take effect from the next measure and layout pass; neither requests
        // one itself.
        this.mHorizontalSpacing = mHorizontalSpacing;
    }

    /**
     * 设置竖向间距
     */
    public void setVerticalSpacing(int mVerticalSpacing) {
        this.mVerticalSpacing = mVerticalSpacing;
    }


}
