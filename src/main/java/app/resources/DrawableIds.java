/*
 * Holds a flat table of int ids, one per named drawable, read by other code through static field
 * access, since the abstract class has no instance behaviour. Values rise strictly with the
 * alphabetical order of the names, from 2131230754 to 2131232548, but not always by one, so an id
 * cannot in general be derived from its neighbour. Most fields are compile-time constants that
 * javac copies into every class that reads them. Four are blank finals assigned in the closing
 * static block, which changes when their values are read and where they may appear.
 */
package app.resources;

/**
 * Drawable resource ids.
 */
public abstract class DrawableIds {
    /**
     * Each inline initializer is a constant expression, so every field set this way is a constant
     * variable. A class that reads one gets the number built in at compile time, and editing a
     * value here has no effect on that class until it is recompiled as well.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230754;
    public static final int abc_action_bar_item_background_material = 2131230755;
    public static final int abc_btn_borderless_material = 2131230756;
    public static final int abc_btn_check_material = 2131230757;
    public static final int abc_btn_check_material_anim = 2131230758;
    /**
     * The check_to_on and radio_to_on entries come as _000 and _015 pairs with adjacent values,
     * here 2131230759 and 2131230760. The suffix is only part of the name: the second id is the
     * first plus one, not plus fifteen.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230759;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230760;
    public static final int abc_btn_colored_material = 2131230761;
    public static final int abc_btn_default_mtrl_shape = 2131230762;
    public static final int abc_btn_radio_material = 2131230763;
    public static final int abc_btn_radio_material_anim = 2131230764;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230765;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230766;
    /**
     * These two switch entries differ by one (2131230767 and 2131230768) even though their
     * suffixes read 00001 and 00012. No number inside a name can be used to compute an id.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230767;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230768;
    public static final int abc_cab_background_internal_bg = 2131230769;
    public static final int abc_cab_background_top_material = 2131230770;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230771;
    public static final int abc_control_background_material = 2131230772;
    public static final int abc_dialog_material_background = 2131230773;
    public static final int abc_edit_text_material = 2131230774;
    public static final int abc_ic_ab_back_material = 2131230775;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230776;
    public static final int abc_ic_clear_material = 2131230777;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230778;
    public static final int abc_ic_go_search_api_material = 2131230779;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230780;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230781;
    public static final int abc_ic_menu_overflow_material = 2131230782;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230783;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230784;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230785;
    public static final int abc_ic_search_api_material = 2131230786;
    public static final int abc_ic_voice_search_api_material = 2131230787;
    public static final int abc_item_background_holo_dark = 2131230788;
    public static final int abc_item_background_holo_light = 2131230789;
    public static final int abc_list_divider_material = 2131230790;
    public static final int abc_list_divider_mtrl_alpha = 2131230791;
    public static final int abc_list_focused_holo = 2131230792;
    public static final int abc_list_longpressed_holo = 2131230793;
    public static final int abc_list_pressed_holo_dark = 2131230794;
    public static final int abc_list_pressed_holo_light = 2131230795;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230796;
    public static final int abc_list_selector_background_transition_holo_light = 2131230797;
    public static final int abc_list_selector_disabled_holo_dark = 2131230798;
    public static final int abc_list_selector_disabled_holo_light = 2131230799;
    public static final int abc_list_selector_holo_dark = 2131230800;
    public static final int abc_list_selector_holo_light = 2131230801;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230802;
    public static final int abc_popup_background_mtrl_mult = 2131230803;
    public static final int abc_ratingbar_indicator_material = 2131230804;
    public static final int abc_ratingbar_material = 2131230805;
    public static final int abc_ratingbar_small_material = 2131230806;
    /**
     * The scrubber _000 and _005 entries likewise sit one apart, at 2131230808 and 2131230809.
     */
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230807;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230808;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230809;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230810;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230811;
    public static final int abc_seekbar_thumb_material = 2131230812;
    public static final int abc_seekbar_tick_mark_material = 2131230813;
    public static final int abc_seekbar_track_material = 2131230814;
    public static final int abc_spinner_mtrl_am_alpha = 2131230815;
    public static final int abc_spinner_textfield_background_material = 2131230816;
    /**
     * The value jumps from 2131230816 on the line above to 2131230819 here, and again from
     * 2131230823 to 2131230827 a few lines below. Code that walks this table must use the named
     * fields rather than counting from a base.
     */
    public static final int abc_switch_thumb_material = 2131230819;
    public static final int abc_switch_track_mtrl_alpha = 2131230820;
    public static final int abc_tab_indicator_material = 2131230821;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230822;
    public static final int abc_text_cursor_material = 2131230823;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230827;
    public static final int abc_textfield_default_mtrl_alpha = 2131230828;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230829;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230830;
    public static final int abc_textfield_search_material = 2131230831;
    public static final int abc_vector_test = 2131230832;
    /**
     * After abc_vector_test at 2131230832 the values jump to 2131231235. The four btn_checkbox ids
     * are then consecutive, from 2131231235 to 2131231238.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231235;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231236;
    public static final int btn_checkbox_unchecked_mtrl = 2131231237;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231238;
    /**
     * The four btn_radio ids are consecutive as well, from 2131231313 to 2131231316.
     */
    public static final int btn_radio_off_mtrl = 2131231313;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231314;
    public static final int btn_radio_on_mtrl = 2131231315;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231316;
    /**
     * Dark and light variants of one icon usually sit next to each other, dark first and one
     * apart, as here: 2131231852 and 2131231853. The dark name sorts first alphabetically, so the
     * dark value comes first. The ic_vol_type_speaker and mr_button pairs further down break this
     * rule.
     */
    public static final int ic_audiotrack_dark = 2131231852;
    public static final int ic_audiotrack_light = 2131231853;
    public static final int ic_checked_checkbox = 2131231867;
    public static final int ic_dialog_close_dark = 2131231882;
    public static final int ic_dialog_close_light = 2131231883;
    /**
     * ic_group_collapse_00 to _15 are sixteen consecutive ids, 2131231898 to 2131231913. Within
     * this run, frame n equals ic_group_collapse_00 plus n. For n = 7 that gives 2131231905, the
     * value of ic_group_collapse_07.
     */
    public static final int ic_group_collapse_00 = 2131231898;
    public static final int ic_group_collapse_01 = 2131231899;
    public static final int ic_group_collapse_02 = 2131231900;
    public static final int ic_group_collapse_03 = 2131231901;
    public static final int ic_group_collapse_04 = 2131231902;
    public static final int ic_group_collapse_05 = 2131231903;
    public static final int ic_group_collapse_06 = 2131231904;
    public static final int ic_group_collapse_07 = 2131231905;
    public static final int ic_group_collapse_08 = 2131231906;
    public static final int ic_group_collapse_09 = 2131231907;
    public static final int ic_group_collapse_10 = 2131231908;
    public static final int ic_group_collapse_11 = 2131231909;
    public static final int ic_group_collapse_12 = 2131231910;
    public static final int ic_group_collapse_13 = 2131231911;
    public static final int ic_group_collapse_14 = 2131231912;
    public static final int ic_group_collapse_15 = 2131231913;
    /**
     * ic_group_expand_00 follows directly at 2131231914, one past ic_group_collapse_15, and its
     * sixteen frames end at 2131231929. The plus-n rule holds only inside one run:
     * ic_group_collapse_00 plus 16 lands on ic_group_expand_00.
     */
    public static final int ic_group_expand_00 = 2131231914;
    public static final int ic_group_expand_01 = 2131231915;
    public static final int ic_group_expand_02 = 2131231916;
    public static final int ic_group_expand_03 = 2131231917;
    public static final int ic_group_expand_04 = 2131231918;
    public static final int ic_group_expand_05 = 2131231919;
    public static final int ic_group_expand_06 = 2131231920;
    public static final int ic_group_expand_07 = 2131231921;
    public static final int ic_group_expand_08 = 2131231922;
    public static final int ic_group_expand_09 = 2131231923;
    public static final int ic_group_expand_10 = 2131231924;
    public static final int ic_group_expand_11 = 2131231925;
    public static final int ic_group_expand_12 = 2131231926;
    public static final int ic_group_expand_13 = 2131231927;
    public static final int ic_group_expand_14 = 2131231928;
    public static final int ic_group_expand_15 = 2131231929;
    /**
     * The six media ids, 2131231962 to 2131231967, are consecutive dark/light pairs for pause,
     * play and stop.
     */
    public static final int ic_media_pause_dark = 2131231962;
    public static final int ic_media_pause_light = 2131231963;
    public static final int ic_media_play_dark = 2131231964;
    public static final int ic_media_play_light = 2131231965;
    public static final int ic_media_stop_dark = 2131231966;
    public static final int ic_media_stop_light = 2131231967;
    /**
     * The connected frames 00 to 30 form 31 dark/light pairs, 62 ids from 2131231977 to
     * 2131232038. They are interleaved so that frame k dark is 2131231977 + 2k and its light twin
     * is one more. For k = 3 that yields 2131231983 and 2131231984, matching the 03 fields.
     */
    public static final int ic_mr_button_connected_00_dark = 2131231977;
    public static final int ic_mr_button_connected_00_light = 2131231978;
    public static final int ic_mr_button_connected_01_dark = 2131231979;
    public static final int ic_mr_button_connected_01_light = 2131231980;
    public static final int ic_mr_button_connected_02_dark = 2131231981;
    public static final int ic_mr_button_connected_02_light = 2131231982;
    public static final int ic_mr_button_connected_03_dark = 2131231983;
    public static final int ic_mr_button_connected_03_light = 2131231984;
    public static final int ic_mr_button_connected_04_dark = 2131231985;
    public static final int ic_mr_button_connected_04_light = 2131231986;
    public static final int ic_mr_button_connected_05_dark = 2131231987;
    public static final int ic_mr_button_connected_05_light = 2131231988;
    public static final int ic_mr_button_connected_06_dark = 2131231989;
    public static final int ic_mr_button_connected_06_light = 2131231990;
    public static final int ic_mr_button_connected_07_dark = 2131231991;
    public static final int ic_mr_button_connected_07_light = 2131231992;
    public static final int ic_mr_button_connected_08_dark = 2131231993;
    public static final int ic_mr_button_connected_08_light = 2131231994;
    public static final int ic_mr_button_connected_09_dark = 2131231995;
    public static final int ic_mr_button_connected_09_light = 2131231996;
    public static final int ic_mr_button_connected_10_dark = 2131231997;
    public static final int ic_mr_button_connected_10_light = 2131231998;
    public static final int ic_mr_button_connected_11_dark = 2131231999;
    public static final int ic_mr_button_connected_11_light = 2131232000;
    public static final int ic_mr_button_connected_12_dark = 2131232001;
    public static final int ic_mr_button_connected_12_light = 2131232002;
    public static final int ic_mr_button_connected_13_dark = 2131232003;
    public static final int ic_mr_button_connected_13_light = 2131232004;
    public static final int ic_mr_button_connected_14_dark = 2131232005;
    public static final int ic_mr_button_connected_14_light = 2131232006;
    public static final int ic_mr_button_connected_15_dark = 2131232007;
    public static final int ic_mr_button_connected_15_light = 2131232008;
    public static final int ic_mr_button_connected_16_dark = 2131232009;
    public static final int ic_mr_button_connected_16_light = 2131232010;
    public static final int ic_mr_button_connected_17_dark = 2131232011;
    public static final int ic_mr_button_connected_17_light = 2131232012;
    public static final int ic_mr_button_connected_18_dark = 2131232013;
    public static final int ic_mr_button_connected_18_light = 2131232014;
    public static final int ic_mr_button_connected_19_dark = 2131232015;
    public static final int ic_mr_button_connected_19_light = 2131232016;
    public static final int ic_mr_button_connected_20_dark = 2131232017;
    public static final int ic_mr_button_connected_20_light = 2131232018;
    public static final int ic_mr_button_connected_21_dark = 2131232019;
    public static final int ic_mr_button_connected_21_light = 2131232020;
    public static final int ic_mr_button_connected_22_dark = 2131232021;
    public static final int ic_mr_button_connected_22_light = 2131232022;
    public static final int ic_mr_button_connected_23_dark = 2131232023;
    public static final int ic_mr_button_connected_23_light = 2131232024;
    public static final int ic_mr_button_connected_24_dark = 2131232025;
    public static final int ic_mr_button_connected_24_light = 2131232026;
    public static final int ic_mr_button_connected_25_dark = 2131232027;
    public static final int ic_mr_button_connected_25_light = 2131232028;
    public static final int ic_mr_button_connected_26_dark = 2131232029;
    public static final int ic_mr_button_connected_26_light = 2131232030;
    public static final int ic_mr_button_connected_27_dark = 2131232031;
    public static final int ic_mr_button_connected_27_light = 2131232032;
    public static final int ic_mr_button_connected_28_dark = 2131232033;
    public static final int ic_mr_button_connected_28_light = 2131232034;
    public static final int ic_mr_button_connected_29_dark = 2131232035;
    public static final int ic_mr_button_connected_29_light = 2131232036;
    public static final int ic_mr_button_connected_30_dark = 2131232037;
    public static final int ic_mr_button_connected_30_light = 2131232038;
    /**
     * The connecting frames start at 2131232039, directly after connected_30_light, with the same
     * layout: frame k dark is 2131232039 + 2k. For k = 30 that gives 2131232099, the value of
     * ic_mr_button_connecting_30_dark.
     */
    public static final int ic_mr_button_connecting_00_dark = 2131232039;
    public static final int ic_mr_button_connecting_00_light = 2131232040;
    public static final int ic_mr_button_connecting_01_dark = 2131232041;
    public static final int ic_mr_button_connecting_01_light = 2131232042;
    public static final int ic_mr_button_connecting_02_dark = 2131232043;
    public static final int ic_mr_button_connecting_02_light = 2131232044;
    public static final int ic_mr_button_connecting_03_dark = 2131232045;
    public static final int ic_mr_button_connecting_03_light = 2131232046;
    public static final int ic_mr_button_connecting_04_dark = 2131232047;
    public static final int ic_mr_button_connecting_04_light = 2131232048;
    public static final int ic_mr_button_connecting_05_dark = 2131232049;
    public static final int ic_mr_button_connecting_05_light = 2131232050;
    public static final int ic_mr_button_connecting_06_dark = 2131232051;
    public static final int ic_mr_button_connecting_06_light = 2131232052;
    public static final int ic_mr_button_connecting_07_dark = 2131232053;
    public static final int ic_mr_button_connecting_07_light = 2131232054;
    public static final int ic_mr_button_connecting_08_dark = 2131232055;
    public static final int ic_mr_button_connecting_08_light = 2131232056;
    public static final int ic_mr_button_connecting_09_dark = 2131232057;
    public static final int ic_mr_button_connecting_09_light = 2131232058;
    public static final int ic_mr_button_connecting_10_dark = 2131232059;
    public static final int ic_mr_button_connecting_10_light = 2131232060;
    public static final int ic_mr_button_connecting_11_dark = 2131232061;
    public static final int ic_mr_button_connecting_11_light = 2131232062;
    public static final int ic_mr_button_connecting_12_dark = 2131232063;
    public static final int ic_mr_button_connecting_12_light = 2131232064;
    public static final int ic_mr_button_connecting_13_dark = 2131232065;
    public static final int ic_mr_button_connecting_13_light = 2131232066;
    public static final int ic_mr_button_connecting_14_dark = 2131232067;
    public static final int ic_mr_button_connecting_14_light = 2131232068;
    public static final int ic_mr_button_connecting_15_dark = 2131232069;
    public static final int ic_mr_button_connecting_15_light = 2131232070;
    public static final int ic_mr_button_connecting_16_dark = 2131232071;
    public static final int ic_mr_button_connecting_16_light = 2131232072;
    public static final int ic_mr_button_connecting_17_dark = 2131232073;
    public static final int ic_mr_button_connecting_17_light = 2131232074;
    public static final int ic_mr_button_connecting_18_dark = 2131232075;
    public static final int ic_mr_button_connecting_18_light = 2131232076;
    public static final int ic_mr_button_connecting_19_dark = 2131232077;
    public static final int ic_mr_button_connecting_19_light = 2131232078;
    public static final int ic_mr_button_connecting_20_dark = 2131232079;
    public static final int ic_mr_button_connecting_20_light = 2131232080;
    public static final int ic_mr_button_connecting_21_dark = 2131232081;
    public static final int ic_mr_button_connecting_21_light = 2131232082;
    public static final int ic_mr_button_connecting_22_dark = 2131232083;
    public static final int ic_mr_button_connecting_22_light = 2131232084;
    public static final int ic_mr_button_connecting_23_dark = 2131232085;
    public static final int ic_mr_button_connecting_23_light = 2131232086;
    public static final int ic_mr_button_connecting_24_dark = 2131232087;
    public static final int ic_mr_button_connecting_24_light = 2131232088;
    public static final int ic_mr_button_connecting_25_dark = 2131232089;
    public static final int ic_mr_button_connecting_25_light = 2131232090;
    public static final int ic_mr_button_connecting_26_dark = 2131232091;
    public static final int ic_mr_button_connecting_26_light = 2131232092;
    public static final int ic_mr_button_connecting_27_dark = 2131232093;
    public static final int ic_mr_button_connecting_27_light = 2131232094;
    public static final int ic_mr_button_connecting_28_dark = 2131232095;
    public static final int ic_mr_button_connecting_28_light = 2131232096;
    public static final int ic_mr_button_connecting_29_dark = 2131232097;
    public static final int ic_mr_button_connecting_29_light = 2131232098;
    public static final int ic_mr_button_connecting_30_dark = 2131232099;
    public static final int ic_mr_button_connecting_30_light = 2131232100;
    /**
     * The disabled and disconnected pairs take 2131232101 to 2131232104. ic_mr_button_grey follows
     * at 2131232105 and has no dark/light variant.
     */
    public static final int ic_mr_button_disabled_dark = 2131232101;
    public static final int ic_mr_button_disabled_light = 2131232102;
    public static final int ic_mr_button_disconnected_dark = 2131232103;
    public static final int ic_mr_button_disconnected_light = 2131232104;
    public static final int ic_mr_button_grey = 2131232105;
    public static final int ic_unchecked_checkbox = 2131232170;
    /**
     * ic_vol_mute and ic_vol_unmute bracket the ic_vol_type entries because of alphabetical
     * sorting. ic_vol_type_speaker_dark (2131232201) and ic_vol_type_speaker_light (2131232204)
     * are not adjacent, because the speaker_group pair sorts between them, so the dark-plus-one
     * rule fails for this pair.
     */
    public static final int ic_vol_mute = 2131232200;
    public static final int ic_vol_type_speaker_dark = 2131232201;
    public static final int ic_vol_type_speaker_group_dark = 2131232202;
    public static final int ic_vol_type_speaker_group_light = 2131232203;
    public static final int ic_vol_type_speaker_light = 2131232204;
    public static final int ic_vol_type_tv_dark = 2131232205;
    public static final int ic_vol_type_tv_light = 2131232206;
    public static final int ic_vol_unmute = 2131232207;
    /**
     * mr_button_dark (2131232345) and mr_button_light (2131232347) are two apart, because
     * mr_button_dark_static sorts between them. mr_button_light_static takes 2131232348.
     */
    public static final int mr_button_connected_dark = 2131232341;
    public static final int mr_button_connected_light = 2131232342;
    public static final int mr_button_connecting_dark = 2131232343;
    public static final int mr_button_connecting_light = 2131232344;
    public static final int mr_button_dark = 2131232345;
    public static final int mr_button_dark_static = 2131232346;
    public static final int mr_button_light = 2131232347;
    public static final int mr_button_light_static = 2131232348;
    /**
     * mr_cast_checkbox is a blank final: it has no initializer here and gets 2131232349 from the
     * static block below, so it is not a constant variable. A reading class fetches it at run
     * time, which triggers initialization of DrawableIds. It also cannot serve as a switch case
     * label or an annotation element value.
     */
    public static final int mr_cast_checkbox;
    public static final int mr_cast_group_seekbar_track = 2131232350;
    /**
     * mr_cast_mute_button is another blank final, set to 2131232351 in the static block. Its
     * neighbours 2131232350 and 2131232352 are ordinary constants, so the numbering stays unbroken
     * across both kinds of field.
     */
    public static final int mr_cast_mute_button;
    public static final int mr_cast_route_seekbar_track = 2131232352;
    public static final int mr_cast_stop = 2131232353;
    public static final int mr_cast_thumb = 2131232354;
    public static final int mr_dialog_close_dark = 2131232355;
    public static final int mr_dialog_close_light = 2131232356;
    public static final int mr_dialog_material_background_dark = 2131232357;
    public static final int mr_dialog_material_background_light = 2131232358;
    /**
     * mr_group_collapse and mr_group_expand are the last two blank finals, set later to 2131232359
     * and 2131232360. As with the other two, each must be assigned exactly once in the static
     * initializer, or the class will not compile.
     */
    public static final int mr_group_collapse;
    public static final int mr_group_expand;
    /**
     * From here the fields are plain constants again. The six mr_media ids, 2131232361 to
     * 2131232366, form dark/light pairs for pause, play and stop.
     */
    public static final int mr_media_pause_dark = 2131232361;
    public static final int mr_media_pause_light = 2131232362;
    public static final int mr_media_play_dark = 2131232363;
    public static final int mr_media_play_light = 2131232364;
    public static final int mr_media_stop_dark = 2131232365;
    public static final int mr_media_stop_light = 2131232366;
    public static final int mr_vol_type_audiotrack_dark = 2131232367;
    public static final int mr_vol_type_audiotrack_light = 2131232368;
    /**
     * The notification entries start at 2131232418 and step by one as far as
     * notification_icon_background at 2131232425.
     */
    public static final int notification_action_background = 2131232418;
    public static final int notification_bg = 2131232419;
    public static final int notification_bg_low = 2131232420;
    public static final int notification_bg_low_normal = 2131232421;
    public static final int notification_bg_low_pressed = 2131232422;
    public static final int notification_bg_normal = 2131232423;
    public static final int notification_bg_normal_pressed = 2131232424;
    public static final int notification_icon_background = 2131232425;
    /**
     * The next value is 2131232427, not 2131232426, and notify_panel_notification_icon_bg below
     * jumps from 2131232429 to 2131232431.
     */
    public static final int notification_template_icon_bg = 2131232427;
    public static final int notification_template_icon_low_bg = 2131232428;
    public static final int notification_tile_bg = 2131232429;
    public static final int notify_panel_notification_icon_bg = 2131232431;
    /**
     * tooltip_frame_dark and tooltip_frame_light hold the largest ids in the table, 2131232547 and
     * 2131232548.
     */
    public static final int tooltip_frame_dark = 2131232547;
    public static final int tooltip_frame_light = 2131232548;

    static {
        // These assignments run in textual order when the class is initialized. That happens on
        // first access to a non-constant member such as mr_cast_checkbox, whereas reading an
        // inline constant like mr_cast_stop does not trigger it. Each value fits into the
        // ascending sequence between its neighbours.
        mr_cast_checkbox = 2131232349;
        mr_cast_mute_button = 2131232351;
        mr_group_collapse = 2131232359;
        mr_group_expand = 2131232360;
    }
}
