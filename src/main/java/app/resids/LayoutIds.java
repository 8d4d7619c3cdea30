/*
 * Holds integer resource id constants under their resource names, for code that refers to these
 * ids as compile-time constants.
 */
package app.resids;

public abstract class LayoutIds {
    public static final int FixedBehind = 0x7f0a0006;
    public static final int FixedFront = 0x7f0a0007;
    public static final int MatchLayout = 0x7f0a000a;
    public static final int Scale = 0x7f0a0011;
    public static final int Translate = 0x7f0a0014;
    public static final int srl_tag = 0x7f0a0618;
}
