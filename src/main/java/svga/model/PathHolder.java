/*
 * Holds one Path instance shared by every user of sharedPath, so its contents carry over between
 * uses.
 */
package svga.model;

import android.graphics.Path;

public abstract class PathHolder {

    public static final Path sharedPath = new Path();

}
