/*
 * Shape kinds whose names match, in lower case, the ShapeEntity.ShapeType constants SHAPE, RECT,
 * ELLIPSE and KEEP.
 */
package svga.model;

public enum ShapeType {
    shape,
    rect,
    ellipse,
    keep
}
