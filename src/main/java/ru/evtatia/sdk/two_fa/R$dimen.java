/*
 * Maps dimension-resource names to integer IDs that the rest of the program can pass wherever a
 * dimension resource ID is expected, such as Android's Resources getters, which return the
 * measured size for that ID. Every field is a public static int, and every value shares the same
 * 0x7f07 high half, so they sit in one block of IDs. The fields are listed in name order and their
 * values rise strictly with that order, so no two names share an ID. Nothing here computes
 * anything; the class only holds these numbers for lookup.
 */
package ru.evtatia.sdk.two_fa;

/**
 * The class is final and has only static members, so code reads IDs straight from the class, as in
 * R$dimen.tooltip_margin, and never needs an instance.
 */
public final class R$dimen {
    /**
     * None of these fields is declared final, so Java does not treat them as compile-time
     * constants. A caller's compiled code reads the field's current value at run time instead of a
     * copied literal. The same rule means these names cannot serve as case labels in a switch
     * statement, because those require constant expressions.
     */
    public static int abc_action_bar_content_inset_material=0x7f070064;
    public static int abc_action_bar_content_inset_with_nav=0x7f070065;
    public static int abc_action_bar_default_height_material=0x7f070066;
    public static int abc_action_bar_default_padding_end_material=0x7f070067;
    public static int abc_action_bar_default_padding_start_material=0x7f070068;
    public static int abc_action_bar_elevation_material=0x7f070069;
    public static int abc_action_bar_icon_vertical_padding_material=0x7f07006a;
    public static int abc_action_bar_overflow_padding_end_material=0x7f07006b;
    public static int abc_action_bar_overflow_padding_start_material=0x7f07006c;
    /**
     * Names without the _material suffix, like this one and abc_action_bar_stacked_tab_max_width
     * below, still follow the same name-order rule: 0x7f07006d comes right after 0x7f07006c for
     * the entry that sorts just before it.
     */
    public static int abc_action_bar_stacked_max_height=0x7f07006d;
    public static int abc_action_bar_stacked_tab_max_width=0x7f07006e;
    public static int abc_action_bar_subtitle_bottom_margin_material=0x7f07006f;
    public static int abc_action_bar_subtitle_top_margin_material=0x7f070070;
    public static int abc_action_button_min_height_material=0x7f070071;
    public static int abc_action_button_min_width_material=0x7f070072;
    public static int abc_action_button_min_width_overflow_material=0x7f070073;
    public static int abc_alert_dialog_button_bar_height=0x7f070074;
    public static int abc_alert_dialog_button_dimen=0x7f070075;
    public static int abc_button_inset_horizontal_material=0x7f070076;
    public static int abc_button_inset_vertical_material=0x7f070077;
    public static int abc_button_padding_horizontal_material=0x7f070078;
    public static int abc_button_padding_vertical_material=0x7f070079;
    public static int abc_cascading_menus_min_smallest_width=0x7f07007a;
    public static int abc_config_prefDialogWidth=0x7f07007b;
    public static int abc_control_corner_material=0x7f07007c;
    public static int abc_control_inset_material=0x7f07007d;
    public static int abc_control_padding_material=0x7f07007e;
    public static int abc_dialog_corner_radius_material=0x7f07007f;
    public static int abc_dialog_fixed_height_major=0x7f070080;
    public static int abc_dialog_fixed_height_minor=0x7f070081;
    public static int abc_dialog_fixed_width_major=0x7f070082;
    public static int abc_dialog_fixed_width_minor=0x7f070083;
    public static int abc_dialog_list_padding_bottom_no_buttons=0x7f070084;
    public static int abc_dialog_list_padding_top_no_title=0x7f070085;
    public static int abc_dialog_min_width_major=0x7f070086;
    public static int abc_dialog_min_width_minor=0x7f070087;
    public static int abc_dialog_padding_material=0x7f070088;
    public static int abc_dialog_padding_top_material=0x7f070089;
    public static int abc_dialog_title_divider_material=0x7f07008a;
    /**
     * These two alpha entries sit in the same sequence as the size entries around them, so one
     * getter call with the right ID reads any of them. Their stored values live in the resource
     * tables, not in this class.
     */
    public static int abc_disabled_alpha_material_dark=0x7f07008b;
    public static int abc_disabled_alpha_material_light=0x7f07008c;
    public static int abc_dropdownitem_icon_width=0x7f07008d;
    public static int abc_dropdownitem_text_padding_left=0x7f07008e;
    public static int abc_dropdownitem_text_padding_right=0x7f07008f;
    public static int abc_edit_text_inset_bottom_material=0x7f070090;
    public static int abc_edit_text_inset_horizontal_material=0x7f070091;
    public static int abc_edit_text_inset_top_material=0x7f070092;
    public static int abc_floating_window_z=0x7f070093;
    public static int abc_list_item_height_large_material=0x7f070094;
    public static int abc_list_item_height_material=0x7f070095;
    public static int abc_list_item_height_small_material=0x7f070096;
    public static int abc_list_item_padding_horizontal_material=0x7f070097;
    public static int abc_panel_menu_list_width=0x7f070098;
    public static int abc_progress_bar_height_material=0x7f070099;
    public static int abc_search_view_preferred_height=0x7f07009a;
    public static int abc_search_view_preferred_width=0x7f07009b;
    public static int abc_seekbar_track_background_height_material=0x7f07009c;
    public static int abc_seekbar_track_progress_height_material=0x7f07009d;
    public static int abc_select_dialog_padding_start_material=0x7f07009e;
    public static int abc_star_big=0x7f07009f;
    public static int abc_star_medium=0x7f0700a0;
    public static int abc_star_small=0x7f0700a1;
    public static int abc_switch_padding=0x7f0700a2;
    public static int abc_text_size_body_1_material=0x7f0700a3;
    public static int abc_text_size_body_2_material=0x7f0700a4;
    public static int abc_text_size_button_material=0x7f0700a5;
    public static int abc_text_size_caption_material=0x7f0700a6;
    public static int abc_text_size_display_1_material=0x7f0700a7;
    public static int abc_text_size_display_2_material=0x7f0700a8;
    public static int abc_text_size_display_3_material=0x7f0700a9;
    public static int abc_text_size_display_4_material=0x7f0700aa;
    public static int abc_text_size_headline_material=0x7f0700ab;
    public static int abc_text_size_large_material=0x7f0700ac;
    public static int abc_text_size_medium_material=0x7f0700ad;
    public static int abc_text_size_menu_header_material=0x7f0700ae;
    public static int abc_text_size_menu_material=0x7f0700af;
    public static int abc_text_size_small_material=0x7f0700b0;
    public static int abc_text_size_subhead_material=0x7f0700b1;
    public static int abc_text_size_subtitle_material_toolbar=0x7f0700b2;
    public static int abc_text_size_title_material=0x7f0700b3;
    public static int abc_text_size_title_material_toolbar=0x7f0700b4;
    /**
     * The compat_ names sort after every abc_ name, so their IDs start above the last abc_ value:
     * 0x7f0700ec is greater than 0x7f0700b4.
     */
    public static int compat_button_inset_horizontal_material=0x7f0700ec;
    public static int compat_button_inset_vertical_material=0x7f0700ed;
    public static int compat_button_padding_horizontal_material=0x7f0700ee;
    public static int compat_button_padding_vertical_material=0x7f0700ef;
    public static int compat_control_corner_material=0x7f0700f0;
    public static int compat_notification_large_icon_max_height=0x7f0700f1;
    public static int compat_notification_large_icon_max_width=0x7f0700f2;
    /**
     * These names match abc_disabled_alpha_material_dark and abc_disabled_alpha_material_light
     * except for the prefix, yet they hold separate IDs, 0x7f070147 against 0x7f07008b for the
     * dark pair. Looking up one does not read the other's entry.
     */
    public static int disabled_alpha_material_dark=0x7f070147;
    public static int disabled_alpha_material_light=0x7f070148;
    public static int highlight_alpha_material_colored=0x7f07017a;
    public static int highlight_alpha_material_dark=0x7f07017b;
    public static int highlight_alpha_material_light=0x7f07017c;
    public static int hint_alpha_material_dark=0x7f07017d;
    public static int hint_alpha_material_light=0x7f07017e;
    /**
     * The hint_pressed_ pair sorts after hint_alpha_ by name, and its IDs follow on from
     * 0x7f07017e to 0x7f070183 and 0x7f070184, keeping the rising order.
     */
    public static int hint_pressed_alpha_material_dark=0x7f070183;
    public static int hint_pressed_alpha_material_light=0x7f070184;
    /**
     * The notification_ fields keep the same rule inside their group, from 0x7f07067a up to
     * 0x7f070689, in the order their names sort.
     */
    public static int notification_action_icon_size=0x7f07067a;
    public static int notification_action_text_size=0x7f07067b;
    public static int notification_big_circle_margin=0x7f07067d;
    public static int notification_content_margin_start=0x7f07067e;
    public static int notification_large_icon_height=0x7f07067f;
    public static int notification_large_icon_width=0x7f070680;
    public static int notification_main_column_padding_top=0x7f070681;
    public static int notification_media_narrow_margin=0x7f070682;
    public static int notification_right_icon_size=0x7f070683;
    public static int notification_right_side_padding_top=0x7f070684;
    public static int notification_small_icon_background_padding=0x7f070685;
    public static int notification_small_icon_size_as_large=0x7f070686;
    public static int notification_subtext_size=0x7f070687;
    public static int notification_top_pad=0x7f070688;
    public static int notification_top_pad_large_text=0x7f070689;
    /**
     * The tooltip_ names sort last, so this group holds the highest IDs in the class, ending at
     * 0x7f0707ad for tooltip_y_offset_touch.
     */
    public static int tooltip_corner_radius=0x7f0707a6;
    public static int tooltip_horizontal_padding=0x7f0707a7;
    public static int tooltip_margin=0x7f0707a8;
    public static int tooltip_precise_anchor_extra_offset=0x7f0707a9;
    public static int tooltip_precise_anchor_threshold=0x7f0707aa;
    public static int tooltip_vertical_padding=0x7f0707ab;
    public static int tooltip_y_offset_non_touch=0x7f0707ac;
    public static int tooltip_y_offset_touch=0x7f0707ad;
}
