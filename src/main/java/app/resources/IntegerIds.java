/*
 * Maps integer names to int ids in ascending order, from 2131427328 to 2131427418. Five fields are
 * blank finals filled by the closing static block; the rest are compile-time constants built into
 * the classes that read them.
 */
package app.resources;

/**
 * Integer resource ids.
 */
public abstract class IntegerIds {
    public static final int abc_config_activityDefaultDur = 2131427328;
    public static final int abc_config_activityShortDur = 2131427329;
    public static final int cancel_button_image_alpha = 2131427338;
    public static final int config_tooltipAnimTime = 2131427339;
    /**
     * These five have no initializer, so readers fetch them at run time and cannot use them as
     * switch labels.
     */
    public static final int mr_cast_volume_slider_layout_animation_duration_ms;
    public static final int mr_controller_volume_group_list_animation_duration_ms;
    public static final int mr_controller_volume_group_list_fade_in_duration_ms;
    public static final int mr_controller_volume_group_list_fade_out_duration_ms;
    public static final int mr_update_routes_delay_ms;
    public static final int status_bar_notification_info_maxnum = 2131427418;

    static {
        // The values 2131427391 to 2131427395 are consecutive, one per blank final in declaration
        // order.
        mr_cast_volume_slider_layout_animation_duration_ms = 2131427391;
        mr_controller_volume_group_list_animation_duration_ms = 2131427392;
        mr_controller_volume_group_list_fade_in_duration_ms = 2131427393;
        mr_controller_volume_group_list_fade_out_duration_ms = 2131427394;
        mr_update_routes_delay_ms = 2131427395;
    }
}
