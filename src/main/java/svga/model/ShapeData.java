/*
 * Mutable holder for one shape: its kind, untyped property map, style, transform matrix and path.
 */
package svga.model;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.HashMap;

public final class ShapeData {

    public ShapeType type;

    public HashMap properties;

    /**
     * 绘制样式
     */
    public ShapeStyle style;

    public Matrix matrix;

    public Path path;
}
