/* Plain stand-in for the app's GL filter renderer (absent from the first commit): see app.nortarex.GlFilter. */
package app.nortarex;

/**
 * The soften filter's one-pixel-high tables (its curve data is absent): unit 1 maps the high-pass value
 * (g - blur + 1) / 2 back to itself, unit 2 weighs the smoothing by the blurred level, units 3 and 4 let it
 * through at every level, and unit 5 is the identity tone curve.
 */
public final class CurveTables {
    public static final byte[] unit1Data = ramp(512);
    public static final byte[] unit2Data = ramp(256);
    public static final byte[] unit3Data = full(256);
    public static final byte[] unit4Data = full(256);
    public static final byte[] unit5Data = ramp(256);

    private CurveTables() {
    }

    private static byte[] ramp(int width) {
        byte[] table = new byte[width];
        for (int i = 0; i < width; i++) {
            table[i] = (byte) (i * 255 / (width - 1));
        }
        return table;
    }

    private static byte[] full(int width) {
        byte[] table = new byte[width];
        java.util.Arrays.fill(table, (byte) 255);
        return table;
    }
}
