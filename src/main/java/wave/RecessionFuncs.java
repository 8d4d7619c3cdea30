package wave;

import android.util.SparseArray;

/**
 * The damping values of the voice wave (2 / (x² + 2)), keyed by x·1000, computed once and shared
 * by the replay views.
 */
public final class RecessionFuncs {
    public static final SparseArray<Double> cache = new SparseArray<>();
}
