/*
 * Mutable state of one sprite frame: opacity, layout point, transform matrix, an untyped shape
 * list and a DialogHelper reference.
 */
package svga.model;

import android.graphics.Matrix;

import app.geometry2.DoublePoint;

import com.obnotro.livchat.module.dialog.DialogHelper;

import java.util.List;

public final class SpriteFrame {

    /**
     * 当前帧的透明度
     */
    public double alpha;

    /**
     * 当前帧的布局
     */
    public DoublePoint layer;

    /**
     * 当前帧的变换信息
     */
    public Matrix transform;

    public DialogHelper dialog;

    /**
     * 当前帧图层的 Shape 数组
     */
    public List shapes;
}
