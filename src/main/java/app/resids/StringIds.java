/*
 * Integer ids of two string resources, kept as compile-time constants.
 */
package app.resids;

public abstract class StringIds {
    public static final int srl_component_falsify = 0x7f1304c9;
    public static final int srl_content_empty = 0x7f1304ca;
}
