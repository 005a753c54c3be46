/*
 * Maps color resource names to int IDs, each laid out as package byte 0x7f, type byte 0x06, then a
 * 16-bit entry index. The ints are IDs, not ARGB values, so they must be turned into colors
 * through ContextCompat.getColor or Resources.getColor before anything is painted. The fields are
 * static but not final, so they are not compile-time constants: they cannot serve as switch case
 * labels, and callers read them at run time.
 */
package fenbenor.me;

import androidx.annotation.ColorRes;

/**
 * Worked example: account_anonim_text_color is 0x7f06001b, which splits into package 0x7f, type
 * 0x06 and entry 0x001b; every field here carries the same 0x7f06 prefix.
 */
public final class R$color {

    /**
     * First of ten consecutive account entries, 0x001b through 0x0024, which end at
     * account_settings_item_background.
     */
    @ColorRes
    public static int account_anonim_text_color = 0x7f06001b;

    @ColorRes
    public static int account_divider_color = 0x7f06001c;

    @ColorRes
    public static int account_gender_chip_bg_color = 0x7f06001d;

    @ColorRes
    public static int account_gender_chip_selected_bg_color = 0x7f06001e;

    @ColorRes
    public static int account_gender_chip_selected_text_color = 0x7f06001f;

    @ColorRes
    public static int account_gender_chip_text_color = 0x7f060020;

    @ColorRes
    public static int account_section_body_icon_color = 0x7f060021;

    @ColorRes
    public static int account_section_body_text_color = 0x7f060022;

    @ColorRes
    public static int account_section_title_color = 0x7f060023;

    @ColorRes
    public static int account_settings_item_background = 0x7f060024;

    @ColorRes
    public static int age_banner_gray = 0x7f06002a;

    @ColorRes
    public static int background_color = 0x7f060044;

    /**
     * Entry 0x004a, with black_alpha_50 and black_alpha_60 directly after it at 0x004b and 0x004c.
     */
    @ColorRes
    public static int black = 0x7f06004a;

    @ColorRes
    public static int black_alpha_50 = 0x7f06004b;

    @ColorRes
    public static int black_alpha_60 = 0x7f06004c;

    @ColorRes
    public static int black_only = 0x7f06004d;

    /**
     * blue, blue_alpha_25 and blue_alpha_50 sit at entries 0x004e to 0x0050.
     */
    @ColorRes
    public static int blue = 0x7f06004e;

    @ColorRes
    public static int blue_alpha_25 = 0x7f06004f;

    @ColorRes
    public static int blue_alpha_50 = 0x7f060050;

    @ColorRes
    public static int box_stroke_selector_color = 0x7f060051;

    @ColorRes
    public static int card_background_color = 0x7f060061;

    @ColorRes
    public static int card_placeholder_color = 0x7f060062;

    /**
     * color1 through color7 are consecutive, entries 0x0067 to 0x006d, so colorN equals 0x7f060066
     * + N; color4, for example, is 0x7f06006a.
     */
    @ColorRes
    public static int color1 = 0x7f060067;

    @ColorRes
    public static int color2 = 0x7f060068;

    @ColorRes
    public static int color3 = 0x7f060069;

    @ColorRes
    public static int color4 = 0x7f06006a;

    @ColorRes
    public static int color5 = 0x7f06006b;

    @ColorRes
    public static int color6 = 0x7f06006c;

    @ColorRes
    public static int color7 = 0x7f06006d;

    @ColorRes
    public static int color_menu_item = 0x7f06007c;

    /**
     * The two comboreader bubble colors are adjacent, 0x008f and 0x0090.
     */
    @ColorRes
    public static int comboreader_bubble_blue = 0x7f06008f;

    @ColorRes
    public static int comboreader_bubble_gray = 0x7f060090;

    @ColorRes
    public static int darkGrey = 0x7f0600a0;

    @ColorRes
    public static int delete_red = 0x7f0600b3;

    @ColorRes
    public static int disclaimer_title = 0x7f0600e4;

    @ColorRes
    public static int download_complete_green = 0x7f0600f0;

    @ColorRes
    public static int dropdown_background_color = 0x7f0600f1;

    @ColorRes
    public static int edit_account_text_field_border_color = 0x7f0600f3;

    @ColorRes
    public static int edit_account_text_field_label_color = 0x7f0600f4;

    @ColorRes
    public static int edit_account_text_field_text_color = 0x7f0600f5;

    @ColorRes
    public static int error_icon_color = 0x7f0600f9;

    @ColorRes
    public static int exo_bottom_bar_background = 0x7f0600fc;

    @ColorRes
    public static int gradient_bottom_color = 0x7f060103;

    @ColorRes
    public static int gray_blue = 0x7f060105;

    @ColorRes
    public static int grey = 0x7f060106;

    @ColorRes
    public static int inside_blue_btn_data_color = 0x7f060124;

    @ColorRes
    public static int lightBlue = 0x7f060125;

    @ColorRes
    public static int lightGrey = 0x7f060126;

    @ColorRes
    public static int lightGreyTextColor = 0x7f060127;

    @ColorRes
    public static int lightLightGrey = 0x7f060128;

    /**
     * Entry 0x0396 lies far from its neighbours 0x0128 and 0x04cf, so entry indexes here rise with
     * the names but do not count them.
     */
    @ColorRes
    public static int main_blue_color = 0x7f060396;

    @ColorRes
    public static int navigation_color = 0x7f0604cf;

    /**
     * Five no_connection colors run without gaps from 0x04d0 to 0x04d4.
     */
    @ColorRes
    public static int no_connection_accent_color = 0x7f0604d0;

    @ColorRes
    public static int no_connection_background = 0x7f0604d1;

    @ColorRes
    public static int no_connection_button_text_color = 0x7f0604d2;

    @ColorRes
    public static int no_connection_primary_text_color = 0x7f0604d3;

    @ColorRes
    public static int no_connection_secondary_text_color = 0x7f0604d4;

    @ColorRes
    public static int offline_paywall_text_color = 0x7f0604d8;

    @ColorRes
    public static int offline_paywall_title_color = 0x7f0604d9;

    @ColorRes
    public static int old_blue = 0x7f0604da;

    @ColorRes
    public static int orange = 0x7f0604db;

    /**
     * Five personal_account colors occupy entries 0x04dc to 0x04e0.
     */
    @ColorRes
    public static int personal_account_add_photo_icon_tint = 0x7f0604dc;

    @ColorRes
    public static int personal_account_camera_icon = 0x7f0604dd;

    @ColorRes
    public static int personal_account_camera_icon_circle_bg = 0x7f0604de;

    @ColorRes
    public static int personal_account_empty_photo_background = 0x7f0604df;

    @ColorRes
    public static int personal_account_empty_photo_icon_tint = 0x7f0604e0;

    @ColorRes
    public static int player_control_highlight = 0x7f0604e2;

    @ColorRes
    public static int progress_bar_tint = 0x7f0604ec;

    @ColorRes
    public static int purple = 0x7f0604ed;

    @ColorRes
    public static int reader_text_for_black_back = 0x7f0604f1;

    @ColorRes
    public static int red = 0x7f0604f2;

    /**
     * The continuation and new release-status colors are adjacent, 0x04f3 and 0x04f4.
     */
    @ColorRes
    public static int release_status_continuation = 0x7f0604f3;

    @ColorRes
    public static int release_status_new = 0x7f0604f4;

    @ColorRes
    public static int sand = 0x7f0604f7;

    /**
     * The dark and light placeholder sets run without gaps from 0x04f8 to 0x0505, dark first.
     * dark_N is 0x7f0604f7 + N and light_N is 0x7f0604fe + N, so light_3 is 0x7f060501.
     */
    @ColorRes
    public static int search_cover_placeholder_dark_1 = 0x7f0604f8;

    @ColorRes
    public static int search_cover_placeholder_dark_2 = 0x7f0604f9;

    @ColorRes
    public static int search_cover_placeholder_dark_3 = 0x7f0604fa;

    @ColorRes
    public static int search_cover_placeholder_dark_4 = 0x7f0604fb;

    @ColorRes
    public static int search_cover_placeholder_dark_5 = 0x7f0604fc;

    @ColorRes
    public static int search_cover_placeholder_dark_6 = 0x7f0604fd;

    @ColorRes
    public static int search_cover_placeholder_dark_7 = 0x7f0604fe;

    @ColorRes
    public static int search_cover_placeholder_light_1 = 0x7f0604ff;

    @ColorRes
    public static int search_cover_placeholder_light_2 = 0x7f060500;

    @ColorRes
    public static int search_cover_placeholder_light_3 = 0x7f060501;

    @ColorRes
    public static int search_cover_placeholder_light_4 = 0x7f060502;

    @ColorRes
    public static int search_cover_placeholder_light_5 = 0x7f060503;

    @ColorRes
    public static int search_cover_placeholder_light_6 = 0x7f060504;

    @ColorRes
    public static int search_cover_placeholder_light_7 = 0x7f060505;

    @ColorRes
    public static int search_field_background_color = 0x7f060506;

    @ColorRes
    public static int search_filter_chip_background_color = 0x7f060507;

    @ColorRes
    public static int search_filter_chip_text_color = 0x7f060508;

    @ColorRes
    public static int second_text_color = 0x7f060509;

    @ColorRes
    public static int series_paywall_price_item_gift_color = 0x7f06050e;

    @ColorRes
    public static int status_bar_color = 0x7f060564;

    @ColorRes
    public static int title_color_card = 0x7f06056d;

    @ColorRes
    public static int toolbar_color = 0x7f06056e;

    @ColorRes
    public static int toolbar_content_color = 0x7f06056f;

    @ColorRes
    public static int toolbar_grey = 0x7f060570;

    /**
     * Like every field here, this holds an ID and not a color. Passing 0x7f060573 straight to
     * setBackgroundColor would paint that number as an ARGB value instead of resolving the
     * resource.
     */
    @ColorRes
    public static int transparent = 0x7f060573;

    @ColorRes
    public static int ultraLightBlue = 0x7f060583;

    @ColorRes
    public static int ultraLightGrey = 0x7f060584;

    @ColorRes
    public static int ultraLightGrey_alpha55 = 0x7f060585;

    @ColorRes
    public static int upgrade_tariff_button = 0x7f060586;

    /**
     * white and white20 are adjacent, 0x0593 and 0x0594.
     */
    @ColorRes
    public static int white = 0x7f060593;

    @ColorRes
    public static int white20 = 0x7f060594;

    @ColorRes
    public static int yellow_free = 0x7f06059a;

    /**
     * Highest entry in this class, 0x05ca.
     */
    @ColorRes
    public static int yookassa_ui_bg = 0x7f0605ca;
}
