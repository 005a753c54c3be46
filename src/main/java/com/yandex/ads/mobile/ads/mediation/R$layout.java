/*
 * Holds 355 public static int fields, one per line, each set in its declaration to a value whose
 * top 16 bits are 0x7f0d and whose low 16 bits rise as the field names rise in plain
 * character-code order. The class has no methods, so the values only come into play when other
 * code reads them. The first read of any field initializes the class, which runs the assignments
 * in textual order, so every field holds its listed value before that read returns. No two values
 * are equal, so any one of these ints leads back to exactly one field name. No field is final, so
 * a write from any code changes what every later reader in the same class loader sees.
 */
package com.yandex.ads.mobile.ads.mediation;

/**
 * The class is final and declares only static fields, so it cannot be subclassed, and an instance
 * made through the implicit public constructor carries no state. In Java the $ is an ordinary
 * identifier character, so R$layout is a top-level type with exactly that name. Since no field is
 * final, none is a compile-time constant: javac does not inline the values into other classes,
 * each read fetches the field's current value at run time, and none can appear as a switch case
 * label, which must be a constant expression.
 */
public final class R$layout {
    /**
     * Entry index 0. In Android's 0xPPTTEEEE resource-id layout, 0x7f0d0000 splits into package
     * byte 0x7f (127), type byte 0x0d (13) and 16-bit entry 0x0000; as a decimal int it is
     * 2131558400. Every other value here is 2131558400 plus its low 16 bits, so all are positive.
     * The parts come out with (id >>> 24) & 0xff, (id >>> 16) & 0xff and id & 0xffff.
     */
    public static int abc_action_bar_title_item = 0x7f0d0000;
    /**
     * Writing this field, or any other, from one thread while another reads it carries no ordering
     * guarantee under the Java memory model, because the fields are neither final nor volatile and
     * nothing here synchronizes access.
     */
    public static int abc_action_bar_up_container = 0x7f0d0001;
    public static int abc_action_menu_item_layout = 0x7f0d0002;
    public static int abc_action_menu_layout = 0x7f0d0003;
    /**
     * Order follows character codes at the first differing position: abc_action_menu_layout
     * (0x0003) precedes abc_action_mode_bar (0x0004) because in menu versus mode the 'e' (0x65)
     * comes before the 'o' (0x6f).
     */
    public static int abc_action_mode_bar = 0x7f0d0004;
    public static int abc_action_mode_close_item_material = 0x7f0d0005;
    /**
     * abc_action_mode_close_item_material (0x0005) sorts below abc_activity_chooser_view (0x0006):
     * both begin with acti, and the next characters are 'o' (0x6f) against 'v' (0x76).
     */
    public static int abc_activity_chooser_view = 0x7f0d0006;
    public static int abc_activity_chooser_view_list_item = 0x7f0d0007;
    public static int abc_alert_dialog_button_bar_material = 0x7f0d0008;
    public static int abc_alert_dialog_material = 0x7f0d0009;
    public static int abc_alert_dialog_title_material = 0x7f0d000a;
    public static int abc_cascading_menu_item_layout = 0x7f0d000b;
    public static int abc_dialog_title_material = 0x7f0d000c;
    public static int abc_expanded_menu_layout = 0x7f0d000d;
    public static int abc_list_menu_item_checkbox = 0x7f0d000e;
    public static int abc_list_menu_item_icon = 0x7f0d000f;
    public static int abc_list_menu_item_layout = 0x7f0d0010;
    public static int abc_list_menu_item_radio = 0x7f0d0011;
    public static int abc_popup_menu_header_item_layout = 0x7f0d0012;
    public static int abc_popup_menu_item_layout = 0x7f0d0013;
    /**
     * abc_screen_content_include through abc_screen_toolbar take 0x0014 to 0x0017, and the next
     * entry, abc_search_dropdown_item_icons_2line, takes 0x0018, because scr sorts before sea ('c'
     * 0x63 is below 'e' 0x65).
     */
    public static int abc_screen_content_include = 0x7f0d0014;
    public static int abc_screen_simple = 0x7f0d0015;
    public static int abc_screen_simple_overlay_action_mode = 0x7f0d0016;
    public static int abc_screen_toolbar = 0x7f0d0017;
    public static int abc_search_dropdown_item_icons_2line = 0x7f0d0018;
    public static int abc_search_view = 0x7f0d0019;
    public static int abc_select_dialog_material = 0x7f0d001a;
    public static int abc_tooltip = 0x7f0d001b;
    /**
     * Value 0x001c (28), yet the next line holds 0x0021 (33). Values increase but are not
     * consecutive, so an id cannot be found by adding one to the id on the line above; read the
     * field instead.
     */
    public static int activity_debug = 0x7f0d001c;
    public static int ad_mob_native_banner_template_basic_layout = 0x7f0d0021;
    public static int ad_mob_native_banner_template_icon_text_layout = 0x7f0d0022;
    public static int ad_mob_native_banner_template_rect_layout = 0x7f0d0023;
    public static int ad_mob_native_banner_template_text_cta_layout = 0x7f0d0024;
    /**
     * 0x0029 follows 0x0024 on the line above. The name sorts later because its third character,
     * 'm' (0x6d), is above the '_' (0x5f) in that position of the previous name.
     */
    public static int admob_empty_layout = 0x7f0d0029;
    public static int applovin_debugger_list_item_detail = 0x7f0d002a;
    public static int applovin_native_ad_media_view = 0x7f0d002b;
    public static int bigo_ad_activity_form = 0x7f0d002d;
    public static int bigo_ad_activity_interstitial = 0x7f0d002e;
    public static int bigo_ad_activity_interstitial_banner = 0x7f0d002f;
    public static int bigo_ad_activity_interstitial_bottom_card = 0x7f0d0030;
    public static int bigo_ad_activity_interstitial_landingpage = 0x7f0d0031;
    /**
     * A name that is a prefix of another always sorts first, so the plain landingpage entry takes
     * 0x0031 and this longer one with the _7_8 suffix takes 0x0032.
     */
    public static int bigo_ad_activity_interstitial_landingpage_7_8 = 0x7f0d0032;
    public static int bigo_ad_activity_interstitial_multi_end_all_wrap_item = 0x7f0d0033;
    public static int bigo_ad_activity_interstitial_multi_end_half_wrap_item = 0x7f0d0034;
    public static int bigo_ad_activity_interstitial_multi_end_img_item = 0x7f0d0035;
    public static int bigo_ad_activity_interstitial_multi_mix_end = 0x7f0d0036;
    public static int bigo_ad_activity_interstitial_multi_owner_native = 0x7f0d0037;
    public static int bigo_ad_activity_interstitial_multi_single_end = 0x7f0d0038;
    public static int bigo_ad_activity_interstitial_native_center = 0x7f0d0039;
    public static int bigo_ad_activity_interstitial_native_top = 0x7f0d003a;
    public static int bigo_ad_activity_interstitial_percent_warning = 0x7f0d003b;
    public static int bigo_ad_activity_interstitial_percent_warning_landscape = 0x7f0d003c;
    public static int bigo_ad_activity_interstitial_play_page = 0x7f0d003d;
    public static int bigo_ad_activity_interstitial_rich_video = 0x7f0d003e;
    /**
     * Order is by characters, not by numeric suffix: _19_29 (0x003f) comes before _2 (0x0040)
     * because '1' (0x31) is below '2' (0x32), even though 19 is larger than 2.
     */
    public static int bigo_ad_activity_interstitial_rich_video_19_29 = 0x7f0d003f;
    public static int bigo_ad_activity_interstitial_rich_video_2 = 0x7f0d0040;
    public static int bigo_ad_activity_interstitial_rich_video_3 = 0x7f0d0041;
    public static int bigo_ad_activity_interstitial_rich_video_4 = 0x7f0d0042;
    public static int bigo_ad_activity_interstitial_rich_video_5 = 0x7f0d0043;
    public static int bigo_ad_activity_interstitial_rich_video_component_19 = 0x7f0d0044;
    public static int bigo_ad_activity_interstitial_rich_video_component_20 = 0x7f0d0045;
    public static int bigo_ad_activity_interstitial_rich_video_component_21 = 0x7f0d0046;
    public static int bigo_ad_activity_interstitial_rich_video_component_22 = 0x7f0d0047;
    public static int bigo_ad_activity_interstitial_rich_video_component_23 = 0x7f0d0048;
    public static int bigo_ad_activity_interstitial_rich_video_component_24 = 0x7f0d0049;
    public static int bigo_ad_activity_interstitial_rich_video_component_25 = 0x7f0d004a;
    public static int bigo_ad_activity_interstitial_rich_video_component_26 = 0x7f0d004b;
    /**
     * The same character rule places download_10, _11 and _12 (0x004c to 0x004e) ahead of
     * download_6 through _9 (0x004f to 0x0052), since '1' sorts below '6'.
     */
    public static int bigo_ad_activity_interstitial_rich_video_download_10 = 0x7f0d004c;
    public static int bigo_ad_activity_interstitial_rich_video_download_11 = 0x7f0d004d;
    public static int bigo_ad_activity_interstitial_rich_video_download_12 = 0x7f0d004e;
    public static int bigo_ad_activity_interstitial_rich_video_download_6 = 0x7f0d004f;
    public static int bigo_ad_activity_interstitial_rich_video_download_7 = 0x7f0d0050;
    public static int bigo_ad_activity_interstitial_rich_video_download_8 = 0x7f0d0051;
    public static int bigo_ad_activity_interstitial_rich_video_download_9 = 0x7f0d0052;
    /**
     * empty_end (0x0053) precedes end (0x0054): the two names first differ at 'm' (0x6d) against
     * 'n' (0x6e).
     */
    public static int bigo_ad_activity_interstitial_rich_video_empty_end = 0x7f0d0053;
    public static int bigo_ad_activity_interstitial_rich_video_end = 0x7f0d0054;
    public static int bigo_ad_activity_interstitial_rich_video_end_14_15 = 0x7f0d0055;
    public static int bigo_ad_activity_interstitial_rich_video_end_16_17 = 0x7f0d0056;
    public static int bigo_ad_activity_interstitial_rich_video_end_18 = 0x7f0d0057;
    public static int bigo_ad_activity_interstitial_rich_video_end_19 = 0x7f0d0058;
    /**
     * end_2 (0x0059) lands after end_19 (0x0058) for the same reason: comparison stops at the
     * first differing character, '1' against '2', and never weighs the numbers whole.
     */
    public static int bigo_ad_activity_interstitial_rich_video_end_2 = 0x7f0d0059;
    public static int bigo_ad_activity_interstitial_rich_video_end_3 = 0x7f0d005a;
    public static int bigo_ad_activity_interstitial_rich_video_end_4 = 0x7f0d005b;
    public static int bigo_ad_activity_interstitial_rich_video_end_6 = 0x7f0d005c;
    public static int bigo_ad_activity_interstitial_rich_video_end_7 = 0x7f0d005d;
    public static int bigo_ad_activity_interstitial_rich_video_end_8 = 0x7f0d005e;
    public static int bigo_ad_activity_interstitial_rich_video_end_9 = 0x7f0d005f;
    public static int bigo_ad_activity_interstitial_rich_video_end_landscape = 0x7f0d0060;
    public static int bigo_ad_activity_interstitial_rich_video_end_landscape_2 = 0x7f0d0061;
    public static int bigo_ad_activity_interstitial_rich_video_land_material_31_32 = 0x7f0d0062;
    public static int bigo_ad_activity_interstitial_rich_video_left_material_31 = 0x7f0d0063;
    public static int bigo_ad_activity_interstitial_rich_video_multi_img_13 = 0x7f0d0064;
    public static int bigo_ad_activity_interstitial_rich_video_multi_img_14 = 0x7f0d0065;
    public static int bigo_ad_activity_interstitial_rich_video_multi_img_15 = 0x7f0d0066;
    public static int bigo_ad_activity_interstitial_rich_video_multi_img_16 = 0x7f0d0067;
    public static int bigo_ad_activity_interstitial_rich_video_multi_img_17 = 0x7f0d0068;
    /**
     * multi_img_17 (0x0068) is followed by multi_img_item_layout (0x0069) because the digit '1'
     * (0x31) is below the letter 'i' (0x69); every digit sorts ahead of every lowercase letter.
     */
    public static int bigo_ad_activity_interstitial_rich_video_multi_img_item_layout = 0x7f0d0069;
    public static int bigo_ad_activity_interstitial_rich_video_multi_img_media_layout = 0x7f0d006a;
    public static int bigo_ad_activity_interstitial_rich_video_right_material_32 = 0x7f0d006b;
    public static int bigo_ad_activity_interstitial_sab = 0x7f0d006c;
    public static int bigo_ad_activity_interstitial_style_landscape_1 = 0x7f0d006d;
    public static int bigo_ad_activity_interstitial_style_landscape_1_full_media = 0x7f0d006e;
    public static int bigo_ad_activity_interstitial_style_landscape_2 = 0x7f0d006f;
    public static int bigo_ad_activity_interstitial_style_landscape_2_full_media = 0x7f0d0070;
    public static int bigo_ad_activity_interstitial_style_landscape_3 = 0x7f0d0071;
    public static int bigo_ad_activity_interstitial_style_landscape_3_no_gp_element = 0x7f0d0072;
    public static int bigo_ad_activity_interstitial_style_landscape_4 = 0x7f0d0073;
    public static int bigo_ad_activity_interstitial_style_landscape_4_full_media = 0x7f0d0074;
    public static int bigo_ad_activity_interstitial_vpaid = 0x7f0d0075;
    public static int bigo_ad_activity_pop_up_style_1 = 0x7f0d0076;
    public static int bigo_ad_activity_pop_up_style_2 = 0x7f0d0077;
    public static int bigo_ad_activity_pop_up_style_3 = 0x7f0d0078;
    public static int bigo_ad_activity_pop_up_style_4 = 0x7f0d0079;
    public static int bigo_ad_activity_pop_up_style_5 = 0x7f0d007a;
    public static int bigo_ad_activity_pop_up_style_6 = 0x7f0d007b;
    /**
     * pop_up_style_6 (0x007b) precedes popup (0x007c): after pop the characters are '_' (0x5f) and
     * 'u' (0x75), so the underscore name sorts first.
     */
    public static int bigo_ad_activity_popup = 0x7f0d007c;
    public static int bigo_ad_activity_popup_banner = 0x7f0d007d;
    public static int bigo_ad_activity_popup_vpaid = 0x7f0d007e;
    public static int bigo_ad_activity_reward = 0x7f0d007f;
    public static int bigo_ad_activity_sub_interstitial_rich_video_1_3 = 0x7f0d0080;
    public static int bigo_ad_activity_vertical_twins_owner = 0x7f0d0081;
    public static int bigo_ad_activity_vertical_twins_sub = 0x7f0d0082;
    public static int bigo_ad_activity_webview = 0x7f0d0083;
    public static int bigo_ad_banner_placeholder_img = 0x7f0d0084;
    public static int bigo_ad_default_loading_layout = 0x7f0d0085;
    public static int bigo_ad_dialog_reward_retain = 0x7f0d0086;
    public static int bigo_ad_download_msg = 0x7f0d0087;
    public static int bigo_ad_download_msg_white = 0x7f0d0088;
    public static int bigo_ad_endpage_cta_click_guide = 0x7f0d0089;
    public static int bigo_ad_form_content = 0x7f0d008a;
    public static int bigo_ad_form_content_dark = 0x7f0d008b;
    public static int bigo_ad_form_fill_question = 0x7f0d008c;
    public static int bigo_ad_form_fill_question_dark = 0x7f0d008d;
    public static int bigo_ad_form_layout = 0x7f0d008e;
    public static int bigo_ad_form_layout_dark = 0x7f0d008f;
    public static int bigo_ad_form_notice_privacy = 0x7f0d0090;
    public static int bigo_ad_form_notice_privacy_dark = 0x7f0d0091;
    public static int bigo_ad_form_question = 0x7f0d0092;
    public static int bigo_ad_form_question_dark = 0x7f0d0093;
    public static int bigo_ad_form_select_question = 0x7f0d0094;
    public static int bigo_ad_form_select_question_dark = 0x7f0d0095;
    public static int bigo_ad_item_inter_countdown_bg = 0x7f0d0096;
    public static int bigo_ad_item_inter_default_countdown_bg = 0x7f0d0097;
    /**
     * item_inter_default_countdown_bg (0x0097) precedes item_interaction_horizontal (0x0098)
     * because '_' (0x5f) sorts just below 'a' (0x61).
     */
    public static int bigo_ad_item_interaction_horizontal = 0x7f0d0098;
    public static int bigo_ad_item_interaction_vertical = 0x7f0d0099;
    public static int bigo_ad_item_splash_countdown_bg = 0x7f0d009a;
    public static int bigo_ad_label_layout = 0x7f0d009b;
    public static int bigo_ad_layout_gesture_slide = 0x7f0d009c;
    public static int bigo_ad_layout_gesture_zoom = 0x7f0d009d;
    public static int bigo_ad_layout_ic_item = 0x7f0d009e;
    public static int bigo_ad_layout_interstitial_ad_mark_top_left = 0x7f0d009f;
    public static int bigo_ad_layout_interstitial_ad_warning_bottom = 0x7f0d00a0;
    public static int bigo_ad_layout_interstitial_icon_item_cta_des_style1 = 0x7f0d00a1;
    public static int bigo_ad_layout_interstitial_icon_item_cta_des_style2 = 0x7f0d00a2;
    /**
     * cta_des_style1 and _style2 (0x00a1, 0x00a2) come before cta_style1 (0x00a3), since after
     * cta_ the 'd' (0x64) is below the 's' (0x73).
     */
    public static int bigo_ad_layout_interstitial_icon_item_cta_style1 = 0x7f0d00a3;
    public static int bigo_ad_layout_interstitial_icon_item_cta_style2 = 0x7f0d00a4;
    public static int bigo_ad_layout_interstitial_icon_item_style = 0x7f0d00a5;
    public static int bigo_ad_layout_interstitial_icon_view_flow = 0x7f0d00a6;
    public static int bigo_ad_layout_interstitial_mid_page_loading_view = 0x7f0d00a7;
    public static int bigo_ad_layout_interstitial_mid_page_loading_view_landscape = 0x7f0d00a8;
    /**
     * Java sets no practical limit on identifier length, so this long name works like any other;
     * its entry 0x00a9 (169) sorts before the _landscape entry on the next line because "view_d"
     * is below "view_l".
     */
    public static int bigo_ad_layout_interstitial_mid_page_native_fallback_view_download_info_landscape = 0x7f0d00a9;
    public static int bigo_ad_layout_interstitial_mid_page_native_fallback_view_landscape = 0x7f0d00aa;
    public static int bigo_ad_layout_interstitial_mid_page_native_view = 0x7f0d00ab;
    public static int bigo_ad_layout_interstitial_mid_page_native_view_landscape = 0x7f0d00ac;
    public static int bigo_ad_layout_interstitial_rich_video_multi_img_bottom = 0x7f0d00ad;
    public static int bigo_ad_layout_more = 0x7f0d00ae;
    public static int bigo_ad_layout_space = 0x7f0d00af;
    public static int bigo_ad_layout_space_black = 0x7f0d00b0;
    public static int bigo_ad_layout_word_icon = 0x7f0d00b1;
    public static int bigo_ad_layout_word_icon_first_page = 0x7f0d00b2;
    public static int bigo_ad_native_banner_medium = 0x7f0d00b3;
    public static int bigo_ad_native_banner_small = 0x7f0d00b4;
    public static int bigo_ad_one2n_activity_interstitial = 0x7f0d00b5;
    public static int bigo_ad_optionview_feedback = 0x7f0d00b6;
    public static int bigo_ad_pop_up_ad_msg = 0x7f0d00b7;
    public static int bigo_ad_popup_close_btn = 0x7f0d00b8;
    public static int bigo_ad_splash_ad_label = 0x7f0d00b9;
    public static int bigo_ad_splash_endpage1 = 0x7f0d00ba;
    public static int bigo_ad_splash_endpage1_slide = 0x7f0d00bb;
    /**
     * endpage1_slide (0x00bb) precedes endpage_item_click_guide (0x00bc) because '1' (0x31) sorts
     * below '_' (0x5f).
     */
    public static int bigo_ad_splash_endpage_item_click_guide = 0x7f0d00bc;
    public static int bigo_ad_splash_endpage_item_cta = 0x7f0d00bd;
    public static int bigo_ad_splash_endpage_item_flash = 0x7f0d00be;
    public static int bigo_ad_splash_endpage_item_slide = 0x7f0d00bf;
    public static int bigo_ad_splash_item_arrow = 0x7f0d00c0;
    public static int bigo_ad_splash_item_click_guide = 0x7f0d00c1;
    public static int bigo_ad_splash_item_cta = 0x7f0d00c2;
    public static int bigo_ad_splash_item_cta_bg = 0x7f0d00c3;
    public static int bigo_ad_splash_item_flash = 0x7f0d00c4;
    public static int bigo_ad_splash_item_ripple = 0x7f0d00c5;
    public static int bigo_ad_splash_item_slide = 0x7f0d00c6;
    public static int bigo_ad_splash_style_3_item_cta = 0x7f0d00c7;
    public static int bigo_ad_splash_style_3_multi_img = 0x7f0d00c8;
    public static int bigo_ad_splash_style_4_cta_widget = 0x7f0d00c9;
    public static int bigo_ad_splash_style_5_card_widget = 0x7f0d00ca;
    public static int bigo_ad_splash_style_fullscreen = 0x7f0d00cb;
    public static int bigo_ad_splash_style_fullscreen_immersive = 0x7f0d00cc;
    /**
     * fullscreen_immersive (0x00cc) precedes fullscreen_interaction (0x00cd): "im" is below "in".
     */
    public static int bigo_ad_splash_style_fullscreen_interaction = 0x7f0d00cd;
    public static int bigo_ad_splash_style_fullscreen_interaction_immersive = 0x7f0d00ce;
    public static int bigo_ad_splash_style_fullscreen_vpaid = 0x7f0d00cf;
    public static int bigo_ad_splash_style_halfscreen = 0x7f0d00d0;
    public static int bigo_ad_splash_style_halfscreen_interaction = 0x7f0d00d1;
    public static int bigo_ad_splash_style_halfscreen_vpaid = 0x7f0d00d2;
    public static int bigo_ad_splash_style_root = 0x7f0d00d3;
    public static int bigo_ad_success_submit = 0x7f0d00d4;
    public static int bigo_ad_success_submit_dark = 0x7f0d00d5;
    public static int bigo_ad_view_click_guide = 0x7f0d00d6;
    public static int bigo_ad_view_click_guide_1 = 0x7f0d00d7;
    public static int bigo_ad_view_click_guide_2 = 0x7f0d00d8;
    public static int bigo_ad_view_click_guide_3 = 0x7f0d00d9;
    public static int bigo_ad_view_click_guide_landscape_1 = 0x7f0d00da;
    public static int bigo_ad_view_click_guide_landscape_2 = 0x7f0d00db;
    public static int bigo_ad_view_click_guide_landscape_3 = 0x7f0d00dc;
    public static int bigo_ad_view_slide_gesture = 0x7f0d00dd;
    public static int bigo_ad_webview_loading = 0x7f0d00de;
    /**
     * 0x00e0 comes two after 0x00de, and the name sorts after the run above because 'r' (0x72)
     * follows 'i' (0x69) at its second character.
     */
    public static int browser_actions_context_menu_page = 0x7f0d00e0;
    public static int browser_actions_context_menu_row = 0x7f0d00e1;
    public static int creative_debugger_displayed_ad_detail_activity = 0x7f0d00e7;
    public static int custom_dialog = 0x7f0d00e8;
    public static int debug_panel_item_action_button = 0x7f0d00e9;
    public static int debug_panel_item_ad_unit = 0x7f0d00ea;
    public static int debug_panel_item_ad_units = 0x7f0d00eb;
    public static int debug_panel_item_divider = 0x7f0d00ec;
    public static int debug_panel_item_mediation_adapter = 0x7f0d00ed;
    public static int debug_panel_item_switch = 0x7f0d00ee;
    public static int debug_panel_toolbar = 0x7f0d00ef;
    /**
     * The name stands as written; it sorts after the debug_panel_ entries (last 0x00ef) because
     * its second character pair "eu" beats "eb". Its value 0x00ff (255) is the largest entry that
     * fits in one byte.
     */
    public static int deubg_panel_item_header = 0x7f0d00ff;
    /**
     * 0x0100 (256) is the first entry past one byte. Masking with 0xff alone would give 0 and
     * clash with the index of the first field, so entries must be read with the 16-bit mask
     * 0xffff.
     */
    public static int deubg_panel_item_key_value = 0x7f0d0100;
    /**
     * 0x0107 (263) is followed on the next line by 0x012c (300), a step of 37, another case where
     * neighbouring ids are not adjacent integers.
     */
    public static int dt_store_promo_layout = 0x7f0d0107;
    public static int ia_endcard_container = 0x7f0d012c;
    public static int ia_layout_activity_internal_store_webpage = 0x7f0d012d;
    public static int ia_layout_buffering_overlay = 0x7f0d012e;
    public static int ia_layout_click_overlay = 0x7f0d012f;
    public static int ia_layout_default_video_end_card = 0x7f0d0130;
    public static int ia_layout_fullscreen_activity = 0x7f0d0131;
    public static int ia_layout_fyber_ad_identifier = 0x7f0d0132;
    public static int ia_layout_fyber_ad_identifier_relative = 0x7f0d0133;
    public static int ia_layout_rich_media_video = 0x7f0d0134;
    public static int ia_layout_skip_rewarded_dialog = 0x7f0d0135;
    public static int ia_layout_video_view = 0x7f0d0136;
    public static int ia_video_view_remote_ui = 0x7f0d0137;
    public static int ime_base_split_test_activity = 0x7f0d013a;
    public static int ime_secondary_split_test_activity = 0x7f0d013b;
    public static int loading_alert = 0x7f0d017b;
    /**
     * 0x0187 (391) sits between loading_alert (0x017b) and the max_ entries (from 0x0196); "mai"
     * is below "max" because 'i' (0x69) precedes 'x' (0x78).
     */
    public static int mainlayout = 0x7f0d0187;
    public static int max_native_ad_banner_icon_and_text_layout = 0x7f0d0196;
    public static int max_native_ad_banner_view = 0x7f0d0197;
    public static int max_native_ad_leader_view = 0x7f0d0198;
    public static int max_native_ad_media_banner_view = 0x7f0d0199;
    public static int max_native_ad_mrec_view = 0x7f0d019a;
    public static int max_native_ad_recycler_view_item = 0x7f0d019b;
    public static int max_native_ad_template_1 = 0x7f0d019c;
    public static int max_native_ad_vertical_banner_view = 0x7f0d019d;
    public static int max_native_ad_vertical_leader_view = 0x7f0d019e;
    public static int max_native_ad_vertical_media_banner_view = 0x7f0d019f;
    /**
     * 0x01a0 follows 0x019f because this name's second character 'b' (0x62) is above the 'a'
     * (0x61) in the max_ entries.
     */
    public static int mbridge_activity = 0x7f0d01a0;
    public static int mbridge_alertview_layout = 0x7f0d01a1;
    public static int mbridge_bt_container = 0x7f0d01a2;
    public static int mbridge_cm_alertview = 0x7f0d01a3;
    public static int mbridge_cm_feedback_notice_layout = 0x7f0d01a4;
    public static int mbridge_cm_feedbackview = 0x7f0d01a5;
    public static int mbridge_cm_loading_layout = 0x7f0d01a6;
    public static int mbridge_interstitial_activity = 0x7f0d01a7;
    public static int mbridge_more_offer_activity = 0x7f0d01a8;
    public static int mbridge_nativex_fullbasescreen = 0x7f0d01a9;
    public static int mbridge_nativex_fullscreen_top = 0x7f0d01aa;
    public static int mbridge_nativex_mbmediaview = 0x7f0d01ab;
    public static int mbridge_nativex_playerview = 0x7f0d01ac;
    public static int mbridge_order_layout_item = 0x7f0d01ad;
    public static int mbridge_order_layout_list_landscape = 0x7f0d01ae;
    public static int mbridge_order_layout_list_portrait = 0x7f0d01af;
    public static int mbridge_playercommon_player_view = 0x7f0d01b0;
    public static int mbridge_reward_activity_video_templete = 0x7f0d01b1;
    public static int mbridge_reward_activity_video_templete_transparent = 0x7f0d01b2;
    public static int mbridge_reward_clickable_cta = 0x7f0d01b3;
    public static int mbridge_reward_end_card_layout_landscape = 0x7f0d01b4;
    /**
     * A digit suffix after the shared stem only sorts after the bare name: _landscape (0x01b4)
     * then _landscape_1302 (0x01b5), with _portrait (0x01b6) after both.
     */
    public static int mbridge_reward_end_card_layout_landscape_1302 = 0x7f0d01b5;
    public static int mbridge_reward_end_card_layout_portrait = 0x7f0d01b6;
    public static int mbridge_reward_end_card_layout_portrait_1302 = 0x7f0d01b7;
    public static int mbridge_reward_end_card_more_offer_item = 0x7f0d01b8;
    public static int mbridge_reward_endcard_h5 = 0x7f0d01b9;
    public static int mbridge_reward_endcard_native_half_landscape = 0x7f0d01ba;
    public static int mbridge_reward_endcard_native_half_portrait = 0x7f0d01bb;
    public static int mbridge_reward_endcard_native_hor = 0x7f0d01bc;
    public static int mbridge_reward_endcard_native_land = 0x7f0d01bd;
    public static int mbridge_reward_endcard_vast = 0x7f0d01be;
    public static int mbridge_reward_layer_floor = 0x7f0d01bf;
    public static int mbridge_reward_layer_floor_302 = 0x7f0d01c0;
    /**
     * _5002010 (0x01c1) precedes _802 (0x01c2) because '5' is below '8'; the much larger number in
     * the name has no effect on the order.
     */
    public static int mbridge_reward_layer_floor_5002010 = 0x7f0d01c1;
    public static int mbridge_reward_layer_floor_802 = 0x7f0d01c2;
    public static int mbridge_reward_layer_floor_902 = 0x7f0d01c3;
    public static int mbridge_reward_layer_floor_904 = 0x7f0d01c4;
    /**
     * _bottom (0x01c5) follows _904 (0x01c4) since the letter 'b' (0x62) outranks the digit '9'
     * (0x39).
     */
    public static int mbridge_reward_layer_floor_bottom = 0x7f0d01c5;
    public static int mbridge_reward_layer_floor_half_portrait = 0x7f0d01c6;
    public static int mbridge_reward_more_offer_view = 0x7f0d01c7;
    public static int mbridge_reward_videoend_cover = 0x7f0d01c8;
    public static int mbridge_reward_videoview_item = 0x7f0d01c9;
    /**
     * view_tag_item (0x01ca) follows videoview_item (0x01c9): "vie" is above "vid" because 'e'
     * (0x65) follows 'd' (0x64).
     */
    public static int mbridge_reward_view_tag_item = 0x7f0d01ca;
    public static int mbridge_same_choice_one_layout_landscape = 0x7f0d01cb;
    public static int mbridge_same_choice_one_layout_portrait = 0x7f0d01cc;
    public static int mbridge_splash_landscape = 0x7f0d01cd;
    public static int mbridge_splash_portrait = 0x7f0d01ce;
    /**
     * 0x01cf comes right after 0x01ce; "me" sorts after "mb" because 'e' (0x65) is above 'b'
     * (0x62).
     */
    public static int mediation_debugger_ad_unit_detail_activity = 0x7f0d01cf;
    public static int mediation_debugger_list_item_right_detail = 0x7f0d01d0;
    public static int mediation_debugger_list_section = 0x7f0d01d1;
    public static int mediation_debugger_list_section_centered = 0x7f0d01d2;
    public static int mediation_debugger_list_view = 0x7f0d01d3;
    public static int mediation_debugger_multi_ad_activity = 0x7f0d01d4;
    public static int mediation_debugger_text_view_activity = 0x7f0d01d5;
    public static int monetization_ads_feed_item = 0x7f0d01d8;
    public static int monetization_ads_feed_progressbar = 0x7f0d01d9;
    public static int monetization_ads_internal_adtune_container = 0x7f0d01da;
    public static int monetization_ads_internal_divkit = 0x7f0d01db;
    public static int monetization_ads_internal_instream_ctv_skin_landscape = 0x7f0d01dc;
    public static int monetization_ads_internal_instream_ctv_skin_portrait = 0x7f0d01dd;
    public static int monetization_ads_internal_instream_skin_v1 = 0x7f0d01de;
    public static int monetization_ads_internal_instream_skin_v2 = 0x7f0d01df;
    public static int monetization_ads_internal_instream_skin_v2_redesign = 0x7f0d01e0;
    public static int monetization_ads_internal_multibanner_controls = 0x7f0d01e1;
    public static int monetization_ads_internal_native_interstitial_close = 0x7f0d01e2;
    public static int monetization_ads_internal_native_interstitial_content = 0x7f0d01e3;
    public static int monetization_ads_internal_native_interstitial_landscape_horizontal_media = 0x7f0d01e4;
    public static int monetization_ads_internal_native_interstitial_landscape_sponsored_container = 0x7f0d01e5;
    public static int monetization_ads_internal_native_interstitial_landscape_vetrical_media = 0x7f0d01e6;
    public static int monetization_ads_internal_native_interstitial_portrait = 0x7f0d01e7;
    public static int monetization_ads_internal_native_rewarded_controls = 0x7f0d01e8;
    public static int monetization_ads_internal_native_rewarded_portrait = 0x7f0d01e9;
    public static int monetization_ads_internal_outstream_controls_default = 0x7f0d01ea;
    /**
     * 0x020c (524) follows 0x01ea (490) on the line above, a step of 34.
     */
    public static int notification_action = 0x7f0d020c;
    public static int notification_action_tombstone = 0x7f0d020d;
    public static int notification_media_action = 0x7f0d020e;
    public static int notification_media_cancel_action = 0x7f0d020f;
    public static int notification_template_big_media = 0x7f0d0210;
    public static int notification_template_big_media_custom = 0x7f0d0211;
    public static int notification_template_big_media_narrow = 0x7f0d0212;
    public static int notification_template_big_media_narrow_custom = 0x7f0d0213;
    public static int notification_template_custom_big = 0x7f0d0214;
    public static int notification_template_icon_group = 0x7f0d0215;
    public static int notification_template_lines_media = 0x7f0d0216;
    public static int notification_template_media = 0x7f0d0217;
    public static int notification_template_media_custom = 0x7f0d0218;
    public static int notification_template_part_chronometer = 0x7f0d0219;
    public static int notification_template_part_time = 0x7f0d021a;
    public static int offline_ads_dialog = 0x7f0d021b;
    /**
     * 0x0230 (560) follows 0x021b (539), a step of 21; ordering stays by name, since 's' sorts
     * after 'o'.
     */
    public static int select_dialog_item_material = 0x7f0d0230;
    public static int select_dialog_multichoice_material = 0x7f0d0231;
    public static int select_dialog_singlechoice_material = 0x7f0d0232;
    /**
     * 0x0273 (627) as a full int is 2131558400 + 627 = 2131559027.
     */
    public static int support_simple_spinner_dropdown_item = 0x7f0d0273;
    /**
     * 0x02c9 (713) begins the last run, which covers consecutive entries up to 0x02d0 (720).
     */
    public static int zmaticoo_activity_ads = 0x7f0d02c9;
    public static int zmaticoo_activity_interstitial_banner = 0x7f0d02ca;
    public static int zmaticoo_activity_splash_banner = 0x7f0d02cb;
    public static int zmaticoo_layout_close_reason = 0x7f0d02cc;
    public static int zmaticoo_layout_close_reason_small = 0x7f0d02cd;
    /**
     * layout_closed (0x02ce) follows layout_close_reason_small (0x02cd): after close the '_'
     * (0x5f) sorts below 'd' (0x64).
     */
    public static int zmaticoo_layout_closed = 0x7f0d02ce;
    public static int zmaticoo_layout_closed_small = 0x7f0d02cf;
    /**
     * Largest value here: entry 0x02d0 (720), so the int is 2131558400 + 720 = 2131559120, still
     * below Integer.MAX_VALUE (2147483647). Sums or offsets built from these ids can still
     * overflow, because the headroom is only 15924527.
     */
    public static int zmaticoo_layout_native_medium = 0x7f0d02d0;
}
