/*
 * Builds one shared lookup table that turns a layout tag string into the integer id of a layout
 * resource from the generated R.layout class. The table is a single static HashMap, filled by the
 * static initializer block when the class is first initialized. The first read of layoutIds
 * triggers that whole fill before the reader sees the map, and the JVM's class-initialization lock
 * keeps other threads from seeing a half-filled table. Callers look up a tag with
 * layoutIds.get(tag) and get a boxed Integer, or null when that tag was never put. The class
 * declares no methods and only holds this data.
 */
package com.obnotro.livchat;

import java.util.HashMap;

/**
 * Declared abstract with no constructor or instance members, so it cannot be instantiated directly
 * and is reached only as LayoutPathTable.layoutIds. The static block below is its only code, and
 * it runs once per class loader when the class is initialized.
 */
public abstract class LayoutPathTable {
  // Maps layout tags ("layout/<name>_0") to their layout resource ids.
  public static final HashMap<String, Integer> layoutIds = new HashMap<>(277);

  static {
    // Each put pairs a tag of the form "layout/" + layout name + "_0" with the id of the layout of
    // that same name, so "layout/activity_about_us_0" maps to R.layout.activity_about_us. A lookup
    // must match the whole string exactly, case included, because HashMap compares keys with
    // String.equals. So "layout/activity_about_us", without the suffix, returns null.
    layoutIds.put("layout/activity_about_us_0", R.layout.activity_about_us);
    layoutIds.put("layout/activity_activity_page_0", R.layout.activity_activity_page);
    // Values go in as ints autoboxed to Integer. No value in the table is null, so a null from get
    // reliably means the tag is absent, and containsKey is not needed first. Unboxing that null
    // result straight into an int throws NullPointerException, so callers that unbox should check
    // for null.
    layoutIds.put("layout/activity_base_fragment_0", R.layout.activity_base_fragment);
    layoutIds.put("layout/activity_contact_us_0", R.layout.activity_contact_us);
    layoutIds.put("layout/activity_container_0", R.layout.activity_container);
    layoutIds.put("layout/activity_delete_account_0", R.layout.activity_delete_account);
    layoutIds.put("layout/activity_display_picture_0", R.layout.activity_display_picture);
    layoutIds.put("layout/activity_fill_age_0", R.layout.activity_fill_age);
    layoutIds.put("layout/activity_guide_0", R.layout.activity_guide);
    layoutIds.put("layout/activity_home_0", R.layout.activity_home);
    layoutIds.put("layout/activity_language_edit_0", R.layout.activity_language_edit);
    layoutIds.put("layout/activity_like_shipment_0", R.layout.activity_like_shipment);
    // Keys are compared by content, not identity, so a tag assembled at run time, for example by
    // concatenating "layout/", a name and "_0", finds the same entry as the literal used here.
    layoutIds.put("layout/activity_list_0", R.layout.activity_list);
    layoutIds.put("layout/activity_live_0", R.layout.activity_live);
    layoutIds.put("layout/activity_login_0", R.layout.activity_login);
    layoutIds.put("layout/activity_message_chat_0", R.layout.activity_message_chat);
    layoutIds.put("layout/activity_payment_history_0", R.layout.activity_payment_history);
    layoutIds.put("layout/activity_result_page_0", R.layout.activity_result_page);
    layoutIds.put("layout/activity_select_cities_0", R.layout.activity_select_cities);
    layoutIds.put("layout/activity_select_country_0", R.layout.activity_select_country);
    layoutIds.put("layout/activity_setting_0", R.layout.activity_setting);
    layoutIds.put("layout/activity_splash_0", R.layout.activity_splash);
    layoutIds.put("layout/activity_text_edit_0", R.layout.activity_text_edit);
    layoutIds.put("layout/activity_transparent_actions_0", R.layout.activity_transparent_actions);
    layoutIds.put("layout/activity_upi_layout_0", R.layout.activity_upi_layout);
    layoutIds.put("layout/activity_video_history_0", R.layout.activity_video_history);
    layoutIds.put("layout/activity_video_photo_0", R.layout.activity_video_photo);
    // A second put with a key already present would make HashMap keep only the later id and
    // silently drop the earlier one. Each new tag must therefore differ from every existing key.
    // In this block all 277 keys are distinct strings, though two of them share one id further
    // down.
    layoutIds.put("layout/anchor_online_layout_0", R.layout.anchor_online_layout);
    layoutIds.put("layout/beauty_layout_0", R.layout.beauty_layout);
    layoutIds.put("layout/bottom_select_dialog_0", R.layout.bottom_select_dialog);
    layoutIds.put("layout/button_card_like_0", R.layout.button_card_like);
    layoutIds.put("layout/camera_layout_0", R.layout.camera_layout);
    layoutIds.put("layout/camera_preview_layout_0", R.layout.camera_preview_layout);
    // Chat message tags come in separate receiver and send forms, and each form has its own key
    // and its own id. The map has no fallback between them, so a miss on one form is never
    // answered with the other.
    layoutIds.put("layout/chat_item_msg_plan_0", R.layout.chat_item_msg_plan);
    layoutIds.put("layout/chat_item_receiver_askfor_gift_pic_0", R.layout.chat_item_receiver_askfor_gift_pic);
    layoutIds.put("layout/chat_item_receiver_chat_invite_0", R.layout.chat_item_receiver_chat_invite);
    layoutIds.put("layout/chat_item_receiver_demand_gift_0", R.layout.chat_item_receiver_demand_gift);
    layoutIds.put("layout/chat_item_receiver_gift_0", R.layout.chat_item_receiver_gift);
    layoutIds.put("layout/chat_item_receiver_manager_0", R.layout.chat_item_receiver_manager);
    layoutIds.put("layout/chat_item_receiver_match_text_0", R.layout.chat_item_receiver_match_text);
    layoutIds.put("layout/chat_item_receiver_picture_0", R.layout.chat_item_receiver_picture);
    layoutIds.put("layout/chat_item_receiver_sticker_0", R.layout.chat_item_receiver_sticker);
    layoutIds.put("layout/chat_item_receiver_story_qa_0", R.layout.chat_item_receiver_story_qa);
    layoutIds.put("layout/chat_item_receiver_text_0", R.layout.chat_item_receiver_text);
    layoutIds.put("layout/chat_item_receiver_video_0", R.layout.chat_item_receiver_video);
    layoutIds.put("layout/chat_item_receiver_video_call_0", R.layout.chat_item_receiver_video_call);
    layoutIds.put("layout/chat_item_receiver_voice_0", R.layout.chat_item_receiver_voice);
    // Only some receiver tags have a send counterpart. chat_item_receiver_manager, for one, has
    // none, so get("layout/chat_item_send_manager_0") returns null even though the receiver tag
    // resolves.
    layoutIds.put("layout/chat_item_send_gift_0", R.layout.chat_item_send_gift);
    layoutIds.put("layout/chat_item_send_picture_0", R.layout.chat_item_send_picture);
    layoutIds.put("layout/chat_item_send_sticker_0", R.layout.chat_item_send_sticker);
    layoutIds.put("layout/chat_item_send_text_0", R.layout.chat_item_send_text);
    layoutIds.put("layout/chat_item_send_video_0", R.layout.chat_item_send_video);
    layoutIds.put("layout/chat_item_send_video_call_0", R.layout.chat_item_send_video_call);
    layoutIds.put("layout/chat_item_send_voice_0", R.layout.chat_item_send_voice);
    // get(null) returns null rather than throwing, because HashMap accepts a null key and none was
    // put. A caller passing a missing tag variable therefore sees the same result as for an
    // unknown tag.
    layoutIds.put("layout/consume_free_message_remain_dialog_0", R.layout.consume_free_message_remain_dialog);
    layoutIds.put("layout/consume_free_message_remain_item_0", R.layout.consume_free_message_remain_item);
    layoutIds.put("layout/custom_toolbar_view_0", R.layout.custom_toolbar_view);
    // Renaming a layout changes its R.layout field name, and this line then fails to compile until
    // it is updated. The key string is separate text, though, and must be edited by hand to match
    // the new name, or the old tag keeps resolving while the new one returns null.
    layoutIds.put("layout/dialog_account_info_0", R.layout.dialog_account_info);
    layoutIds.put("layout/dialog_account_login_0", R.layout.dialog_account_login);
    layoutIds.put("layout/dialog_activity_message_0", R.layout.dialog_activity_message);
    layoutIds.put("layout/dialog_age_warning_0", R.layout.dialog_age_warning);
    layoutIds.put("layout/dialog_anchor_bottom_0", R.layout.dialog_anchor_bottom);
    layoutIds.put("layout/dialog_balance_not_enough_0", R.layout.dialog_balance_not_enough);
    layoutIds.put("layout/dialog_base_0", R.layout.dialog_base);
    layoutIds.put("layout/dialog_billing_progress_0", R.layout.dialog_billing_progress);
    layoutIds.put("layout/dialog_block_0", R.layout.dialog_block);
    layoutIds.put("layout/dialog_bottom_0", R.layout.dialog_bottom);
    layoutIds.put("layout/dialog_btn_layout_0", R.layout.dialog_btn_layout);
    layoutIds.put("layout/dialog_camera_permission_0", R.layout.dialog_camera_permission);
    layoutIds.put("layout/dialog_cancel_deletion_0", R.layout.dialog_cancel_deletion);
    layoutIds.put("layout/dialog_choose_payment_result_0", R.layout.dialog_choose_payment_result);
    layoutIds.put("layout/dialog_cloud_anchors_0", R.layout.dialog_cloud_anchors);
    layoutIds.put("layout/dialog_conis_not_enough_0", R.layout.dialog_conis_not_enough);
    layoutIds.put("layout/dialog_connection_conflict_0", R.layout.dialog_connection_conflict);
    layoutIds.put("layout/dialog_count_down_0", R.layout.dialog_count_down);
    layoutIds.put("layout/dialog_delete_confirm_0", R.layout.dialog_delete_confirm);
    layoutIds.put("layout/dialog_facebook_migrate_0", R.layout.dialog_facebook_migrate);
    layoutIds.put("layout/dialog_learn_more_0", R.layout.dialog_learn_more);
    layoutIds.put("layout/dialog_like_0", R.layout.dialog_like);
    layoutIds.put("layout/dialog_live_recharge_0", R.layout.dialog_live_recharge);
    layoutIds.put("layout/dialog_login_reminder_0", R.layout.dialog_login_reminder);
    layoutIds.put("layout/dialog_logout_reminder_0", R.layout.dialog_logout_reminder);
    layoutIds.put("layout/dialog_manager_message_success_0", R.layout.dialog_manager_message_success);
    layoutIds.put("layout/dialog_migrate_success_0", R.layout.dialog_migrate_success);
    layoutIds.put("layout/dialog_pay_error_0", R.layout.dialog_pay_error);
    layoutIds.put("layout/dialog_payment_pending_0", R.layout.dialog_payment_pending);
    layoutIds.put("layout/dialog_payment_success_0", R.layout.dialog_payment_success);
    // The trailing 2 belongs to the layout name dialog_payment_success2, so it goes before the _0
    // suffix. This gives "layout/dialog_payment_success2_0", a key distinct from
    // "layout/dialog_payment_success_0" with its own id.
    layoutIds.put("layout/dialog_payment_success2_0", R.layout.dialog_payment_success2);
    layoutIds.put("layout/dialog_permission_requirement_0", R.layout.dialog_permission_requirement);
    layoutIds.put("layout/dialog_private_chat_0", R.layout.dialog_private_chat);
    layoutIds.put("layout/dialog_private_chat_reject_0", R.layout.dialog_private_chat_reject);
    layoutIds.put("layout/dialog_progress_0", R.layout.dialog_progress);
    layoutIds.put("layout/dialog_recharge_coins_0", R.layout.dialog_recharge_coins);
    layoutIds.put("layout/dialog_region_0", R.layout.dialog_region);
    layoutIds.put("layout/dialog_reminder_0", R.layout.dialog_reminder);
    layoutIds.put("layout/dialog_reminder_white_0", R.layout.dialog_reminder_white);
    layoutIds.put("layout/dialog_report_0", R.layout.dialog_report);
    layoutIds.put("layout/dialog_retry_0", R.layout.dialog_retry);
    layoutIds.put("layout/dialog_send_gift_for_unlock_0", R.layout.dialog_send_gift_for_unlock);
    layoutIds.put("layout/dialog_share_0", R.layout.dialog_share);
    layoutIds.put("layout/dialog_skip_0", R.layout.dialog_skip);
    layoutIds.put("layout/dialog_star_info_0", R.layout.dialog_star_info);
    layoutIds.put("layout/dialog_story_line_question_0", R.layout.dialog_story_line_question);
    layoutIds.put("layout/dialog_tip_create_account_0", R.layout.dialog_tip_create_account);
    layoutIds.put("layout/dialog_unblock_0", R.layout.dialog_unblock);
    layoutIds.put("layout/dialog_video_chat_close_0", R.layout.dialog_video_chat_close);
    // Two Integers read from this map should be compared with equals or after unboxing to int.
    // With ==, the comparison is between object references, and separately autoboxed values are
    // not guaranteed to be the same object.
    layoutIds.put("layout/discover_layout_0", R.layout.discover_layout);
    layoutIds.put("layout/exit_fill_user_dialog_0", R.layout.exit_fill_user_dialog);
    layoutIds.put("layout/fix_image_item_0", R.layout.fix_image_item);
    // Lookups hash the full key string, and String caches its hash after the first hashCode call.
    // Repeated lookups with the same String instance therefore skip recomputing it, however long
    // the shared "layout/" prefix makes each key.
    layoutIds.put("layout/fragment_activity_container_0", R.layout.fragment_activity_container);
    layoutIds.put("layout/fragment_anchor_video_0", R.layout.fragment_anchor_video);
    layoutIds.put("layout/fragment_anchor_wait_mode_layout_0", R.layout.fragment_anchor_wait_mode_layout);
    layoutIds.put("layout/fragment_buy_coin_0", R.layout.fragment_buy_coin);
    layoutIds.put("layout/fragment_connecting_0", R.layout.fragment_connecting);
    layoutIds.put("layout/fragment_conversation_list_0", R.layout.fragment_conversation_list);
    layoutIds.put("layout/fragment_delete_account_0", R.layout.fragment_delete_account);
    layoutIds.put("layout/fragment_fake_ring_connecting_0", R.layout.fragment_fake_ring_connecting);
    layoutIds.put("layout/fragment_fill_age_0", R.layout.fragment_fill_age);
    layoutIds.put("layout/fragment_friend_recommend_dialog_0", R.layout.fragment_friend_recommend_dialog);
    layoutIds.put("layout/fragment_general_dialog_0", R.layout.fragment_general_dialog);
    layoutIds.put("layout/fragment_gift_0", R.layout.fragment_gift);
    layoutIds.put("layout/fragment_illegal_name_0", R.layout.fragment_illegal_name);
    layoutIds.put("layout/fragment_image_0", R.layout.fragment_image);
    layoutIds.put("layout/fragment_like_0", R.layout.fragment_like);
    layoutIds.put("layout/fragment_live_0", R.layout.fragment_live);
    layoutIds.put("layout/fragment_maintanance_dialog_0", R.layout.fragment_maintanance_dialog);
    layoutIds.put("layout/fragment_maintanance_prepare_dialog_0", R.layout.fragment_maintanance_prepare_dialog);
    layoutIds.put("layout/fragment_message_anchor_0", R.layout.fragment_message_anchor);
    layoutIds.put("layout/fragment_message_content_0", R.layout.fragment_message_content);
    layoutIds.put("layout/fragment_message_gift_dialog_0", R.layout.fragment_message_gift_dialog);
    layoutIds.put("layout/fragment_messages_0", R.layout.fragment_messages);
    layoutIds.put("layout/fragment_permission_dialog_0", R.layout.fragment_permission_dialog);
    layoutIds.put("layout/fragment_permission_settings_dialog_0", R.layout.fragment_permission_settings_dialog);
    layoutIds.put("layout/fragment_phone_bind_dialog_0", R.layout.fragment_phone_bind_dialog);
    // Iterating keySet or entrySet does not follow the order of these puts. HashMap order depends
    // on the key hashes and the table size, so code that needs a stable order has to sort the keys
    // itself.
    layoutIds.put("layout/fragment_same_city_0", R.layout.fragment_same_city);
    layoutIds.put("layout/fragment_show_0", R.layout.fragment_show);
    layoutIds.put("layout/fragment_sticker_0", R.layout.fragment_sticker);
    layoutIds.put("layout/fragment_term_of_service_dialog_0", R.layout.fragment_term_of_service_dialog);
    layoutIds.put("layout/fragment_unlock_message_0", R.layout.fragment_unlock_message);
    layoutIds.put("layout/fragment_user_detail_0", R.layout.fragment_user_detail);
    layoutIds.put("layout/fragment_user_edit_0", R.layout.fragment_user_edit);
    layoutIds.put("layout/fragment_video_history_0", R.layout.fragment_video_history);
    layoutIds.put("layout/fragment_viewpager_0", R.layout.fragment_viewpager);
    layoutIds.put("layout/fragment_vip_sub_0", R.layout.fragment_vip_sub);
    layoutIds.put("layout/fragment_waiting_0", R.layout.fragment_waiting);
    layoutIds.put("layout/free_evaluate_dialog_layout_0", R.layout.free_evaluate_dialog_layout);
    layoutIds.put("layout/free_invite_message_item_0", R.layout.free_invite_message_item);
    layoutIds.put("layout/gems_new_item_layout_0", R.layout.gems_new_item_layout);
    layoutIds.put("layout/image_crop_layout_0", R.layout.image_crop_layout);
    layoutIds.put("layout/invoke_item_layout_0", R.layout.invoke_item_layout);
    // The item_ entries follow the same tag rule as every other group. The prefix is part of the
    // layout name, so it sits between "layout/" and the name's remaining text, as in
    // "layout/item_gift_0" for R.layout.item_gift.
    layoutIds.put("layout/item_about_us_view_0", R.layout.item_about_us_view);
    layoutIds.put("layout/item_all_history_0", R.layout.item_all_history);
    layoutIds.put("layout/item_anchor_0", R.layout.item_anchor);
    layoutIds.put("layout/item_blocked_user_0", R.layout.item_blocked_user);
    layoutIds.put("layout/item_chat_footer_0", R.layout.item_chat_footer);
    layoutIds.put("layout/item_chat_header_0", R.layout.item_chat_header);
    layoutIds.put("layout/item_conversation_0", R.layout.item_conversation);
    layoutIds.put("layout/item_gift_0", R.layout.item_gift);
    layoutIds.put("layout/item_like_0", R.layout.item_like);
    layoutIds.put("layout/item_like_action_0", R.layout.item_like_action);
    layoutIds.put("layout/item_like_action_msg_0", R.layout.item_like_action_msg);
    layoutIds.put("layout/item_message_divice_0", R.layout.item_message_divice);
    layoutIds.put("layout/item_message_load_0", R.layout.item_message_load);
    layoutIds.put("layout/item_message_vcard_0", R.layout.item_message_vcard);
    // The field is final, so the reference can never be reassigned. The HashMap behind it stays
    // mutable, however: any put or remove made elsewhere changes the one table that every caller
    // reads, since only this single static instance exists.
    layoutIds.put("layout/item_mine_0", R.layout.item_mine);
    layoutIds.put("layout/item_permission_status_0", R.layout.item_permission_status);
    layoutIds.put("layout/item_phone_binding_0", R.layout.item_phone_binding);
    layoutIds.put("layout/item_radio_0", R.layout.item_radio);
    layoutIds.put("layout/item_received_gift_0", R.layout.item_received_gift);
    layoutIds.put("layout/item_recharge_support_0", R.layout.item_recharge_support);
    layoutIds.put("layout/item_region_0", R.layout.item_region);
    layoutIds.put("layout/item_rich_content_0", R.layout.item_rich_content);
    layoutIds.put("layout/item_select_country_0", R.layout.item_select_country);
    layoutIds.put("layout/item_setting_view_0", R.layout.item_setting_view);
    layoutIds.put("layout/item_sticker_image_0", R.layout.item_sticker_image);
    layoutIds.put("layout/item_text_0", R.layout.item_text);
    layoutIds.put("layout/item_user_banner_0", R.layout.item_user_banner);
    layoutIds.put("layout/item_video_history_0", R.layout.item_video_history);
    layoutIds.put("layout/item_web_jump_0", R.layout.item_web_jump);
    layoutIds.put("layout/item_windows_0", R.layout.item_windows);
    // Entries are grouped by the leading word of the layout name (activity_, chat_item_, dialog_,
    // fragment_, item_, layout_, video_, view_ and others). A new tag is easiest to find again if
    // it is placed beside names with the same start, though the map itself ignores placement.
    layoutIds.put("layout/json_progress_layout_0", R.layout.json_progress_layout);
    layoutIds.put("layout/layout_anchor_video_locked_0", R.layout.layout_anchor_video_locked);
    layoutIds.put("layout/layout_billing_progress_0", R.layout.layout_billing_progress);
    layoutIds.put("layout/layout_card_cover_0", R.layout.layout_card_cover);
    layoutIds.put("layout/layout_create_order_failed_0", R.layout.layout_create_order_failed);
    layoutIds.put("layout/layout_current_location_0", R.layout.layout_current_location);
    layoutIds.put("layout/layout_emoji_unlock_0", R.layout.layout_emoji_unlock);
    layoutIds.put("layout/layout_empty_data_0", R.layout.layout_empty_data);
    // A name that already begins with layout_ still gets the "layout/" directory prefix, giving
    // "layout/layout_images_0". The two parts are independent, and dropping either one makes the
    // key miss.
    layoutIds.put("layout/layout_images_0", R.layout.layout_images);
    layoutIds.put("layout/layout_item_report_0", R.layout.layout_item_report);
    layoutIds.put("layout/layout_location_preview_0", R.layout.layout_location_preview);
    layoutIds.put("layout/layout_main_entry_first_show_0", R.layout.layout_main_entry_first_show);
    layoutIds.put("layout/layout_main_entry_icon_0", R.layout.layout_main_entry_icon);
    layoutIds.put("layout/layout_message_chat_entry_icon_0", R.layout.layout_message_chat_entry_icon);
    layoutIds.put("layout/layout_message_gift_0", R.layout.layout_message_gift);
    layoutIds.put("layout/layout_one_empty_0", R.layout.layout_one_empty);
    layoutIds.put("layout/layout_show_notice_0", R.layout.layout_show_notice);
    layoutIds.put("layout/layout_show_support_0", R.layout.layout_show_support);
    layoutIds.put("layout/layout_video_chat_entry_icon_0", R.layout.layout_video_chat_entry_icon);
    layoutIds.put("layout/learn_more_content_0", R.layout.learn_more_content);
    layoutIds.put("layout/learn_more_content_no_title_0", R.layout.learn_more_content_no_title);
    // loading and loading_layout are two separate layouts with two keys. The _0 suffix follows the
    // full name, so "layout/loading_0" and "layout/loading_layout_0" never collide.
    layoutIds.put("layout/loading_0", R.layout.loading);
    layoutIds.put("layout/loading_layout_0", R.layout.loading_layout);
    layoutIds.put("layout/match_head_view_layout_0", R.layout.match_head_view_layout);
    layoutIds.put("layout/match_progress_0", R.layout.match_progress);
    layoutIds.put("layout/message_sku_item_0", R.layout.message_sku_item);
    layoutIds.put("layout/migrate_dialog_0", R.layout.migrate_dialog);
    layoutIds.put("layout/mine_info_layout_0", R.layout.mine_info_layout);
    layoutIds.put("layout/para_mine_layout_0", R.layout.para_mine_layout);
    layoutIds.put("layout/permission_layout_0", R.layout.permission_layout);
    layoutIds.put("layout/pment_invoke_layout_0", R.layout.pment_invoke_layout);
    layoutIds.put("layout/popwindow_delete_conversation_0", R.layout.popwindow_delete_conversation);
    layoutIds.put("layout/popwindow_message_long_click_0", R.layout.popwindow_message_long_click);
    layoutIds.put("layout/radio_group_profile_0", R.layout.radio_group_profile);
    layoutIds.put("layout/rating_dialog_0", R.layout.rating_dialog);
    layoutIds.put("layout/recommend_item_layout_0", R.layout.recommend_item_layout);
    layoutIds.put("layout/select_p_fragment_0", R.layout.select_p_fragment);
    layoutIds.put("layout/sticker_item_0", R.layout.sticker_item);
    layoutIds.put("layout/sticker_layout_0", R.layout.sticker_layout);
    layoutIds.put("layout/tab_sticker_0", R.layout.tab_sticker);
    layoutIds.put("layout/tab_video_emoji_0", R.layout.tab_video_emoji);
    // Short names get no special handling: "layout/toast_0" maps to R.layout.toast by the same
    // rule, and a bare "toast" or "layout/toast" returns null.
    layoutIds.put("layout/toast_0", R.layout.toast);
    layoutIds.put("layout/toolbar_0", R.layout.toolbar);
    layoutIds.put("layout/toolbar_detail_0", R.layout.toolbar_detail);
    layoutIds.put("layout/upgrade_dialog_layout_0", R.layout.upgrade_dialog_layout);
    layoutIds.put("layout/upi_item_select_layout_0", R.layout.upi_item_select_layout);
    layoutIds.put("layout/upi_pay_fragment_0", R.layout.upi_pay_fragment);
    layoutIds.put("layout/user_info_webview_layout_0", R.layout.user_info_webview_layout);
    // The video_ group mirrors the chat group, with separate sent and received tags for emoji,
    // gift and text items. As with the chat items, each tag resolves only to its own id.
    layoutIds.put("layout/video_beauty_0", R.layout.video_beauty);
    layoutIds.put("layout/video_emoji_item_0", R.layout.video_emoji_item);
    layoutIds.put("layout/video_emojis_0", R.layout.video_emojis);
    layoutIds.put("layout/video_gifts_0", R.layout.video_gifts);
    layoutIds.put("layout/video_message_input_0", R.layout.video_message_input);
    layoutIds.put("layout/video_prop_item_0", R.layout.video_prop_item);
    layoutIds.put("layout/video_received_emoji_item_view_0", R.layout.video_received_emoji_item_view);
    layoutIds.put("layout/video_received_gift_item_view_0", R.layout.video_received_gift_item_view);
    layoutIds.put("layout/video_received_text_item_view_0", R.layout.video_received_text_item_view);
    layoutIds.put("layout/video_recharge_0", R.layout.video_recharge);
    layoutIds.put("layout/video_sent_emoji_item_view_0", R.layout.video_sent_emoji_item_view);
    layoutIds.put("layout/video_sent_gift_item_view_0", R.layout.video_sent_gift_item_view);
    layoutIds.put("layout/video_sent_text_item_view_0", R.layout.video_sent_text_item_view);
    layoutIds.put("layout/video_sticker_item_0", R.layout.video_sticker_item);
    layoutIds.put("layout/video_vip_subscribe_item_view_0", R.layout.video_vip_subscribe_item_view);
    layoutIds.put("layout/video_widgets_fragment_0", R.layout.video_widgets_fragment);
    // The view_ group ends the block and is filled like the rest. Whether each of these ids names
    // a different layout than ids elsewhere in the table is decided by R.layout, not by this map.
    layoutIds.put("layout/view_activity_page_0", R.layout.view_activity_page);
    layoutIds.put("layout/view_alarm_0", R.layout.view_alarm);
    layoutIds.put("layout/view_album_0", R.layout.view_album);
    layoutIds.put("layout/view_album_image_0", R.layout.view_album_image);
    layoutIds.put("layout/view_album_item_0", R.layout.view_album_item);
    layoutIds.put("layout/view_album_video_0", R.layout.view_album_video);
    layoutIds.put("layout/view_chat_bar_0", R.layout.view_chat_bar);
    layoutIds.put("layout/view_city_group_0", R.layout.view_city_group);
    layoutIds.put("layout/view_count_down_0", R.layout.view_count_down);
    layoutIds.put("layout/view_detail_video_0", R.layout.view_detail_video);
    layoutIds.put("layout/view_empty_0", R.layout.view_empty);
    layoutIds.put("layout/view_image_view_0", R.layout.view_image_view);
    layoutIds.put("layout/view_item_cloud_anchor_0", R.layout.view_item_cloud_anchor);
    layoutIds.put("layout/view_item_live_dialog_recharge_0", R.layout.view_item_live_dialog_recharge);
    layoutIds.put("layout/view_like_ship_empty_0", R.layout.view_like_ship_empty);
    layoutIds.put("layout/view_message_sticker_0", R.layout.view_message_sticker);
    layoutIds.put("layout/view_received_gifts_0", R.layout.view_received_gifts);
    layoutIds.put("layout/view_recorder_0", R.layout.view_recorder);
    layoutIds.put("layout/view_recorder_wave_0", R.layout.view_recorder_wave);
    layoutIds.put("layout/view_recycler_0", R.layout.view_recycler);
    layoutIds.put("layout/view_refresh_0", R.layout.view_refresh);
    layoutIds.put("layout/view_send_state_0", R.layout.view_send_state);
    layoutIds.put("layout/view_translation_state_0", R.layout.view_translation_state);
    // Two keys map to one id here. The tag under the layout-tr directory and the tag under the
    // plain layout directory both resolve to R.layout.view_trumpet_queue, so a caller holding
    // either tag gets the same id. This is the only key whose directory part is not "layout/".
    // Because the map matches the whole string, each tag resolves only while its own entry stays.
    layoutIds.put("layout-tr/view_trumpet_queue_0", R.layout.view_trumpet_queue);
    // The plain-directory tag for the same layout. Removing this entry while keeping the layout-tr
    // one would make "layout/view_trumpet_queue_0" return null, even though the layout id itself
    // still exists.
    layoutIds.put("layout/view_trumpet_queue_0", R.layout.view_trumpet_queue);
    layoutIds.put("layout/view_user_item_0", R.layout.view_user_item);
    layoutIds.put("layout/view_user_item_hint_0", R.layout.view_user_item_hint);
    layoutIds.put("layout/view_windows_0", R.layout.view_windows);
    // vip_sub_new_item_layout keeps its internal _layout wording, and the _0 suffix is still
    // appended after the full name rather than replacing any part of it.
    layoutIds.put("layout/vip_sub_new_item_layout_0", R.layout.vip_sub_new_item_layout);
    layoutIds.put("layout/vip_top_pager_0", R.layout.vip_top_pager);
    layoutIds.put("layout/warning_tip_0", R.layout.warning_tip);
    layoutIds.put("layout/web_payment_layout_0", R.layout.web_payment_layout);
    // This is the 277th put, matching the capacity hint of 277 given to the HashMap. HashMap
    // rounds that hint up to 512 buckets and, with the default load factor of 0.75, resizes only
    // once the size passes 384, so all 277 entries go in without a rehash. Up to 107 more keys
    // still avoid a resize. Beyond that the map grows, which costs time but changes no lookup
    // result.
    layoutIds.put("layout/webview_layout_0", R.layout.webview_layout);
  }
}
