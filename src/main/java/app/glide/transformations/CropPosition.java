package app.glide.transformations;

/**
 * Which part of a scaled image CropTransformation keeps when it is taller than the target.
 */
public enum CropPosition {
    TOP, CENTER, BOTTOM
}
