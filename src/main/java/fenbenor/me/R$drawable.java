/*
 * Maps drawable resource names to int IDs under package byte 0x7f and type byte 0x08, with entry
 * indexes that rise in the order the names are listed. An ID becomes an image through
 * ContextCompat.getDrawable or ImageView.setImageResource. Drawables loaded from one ID share
 * constant state, so tinting or changing one without calling mutate() first can change every other
 * copy of that resource.
 */
package fenbenor.me;

import androidx.annotation.DrawableRes;

/**
 * Worked example: ic_like is 0x7f080331, which splits into package 0x7f, type 0x08 and entry
 * 0x0331. None of these IDs is 0, the value many APIs treat as no resource.
 */
public final class R$drawable {

    /**
     * Lowest entry in the class, 0x00f6. Indexes strictly rise down the list, so no two names
     * share an ID.
     */
    @DrawableRes
    public static int background_button_send_comment = 0x7f0800f6;

    @DrawableRes
    public static int button_orange = 0x7f0801ad;

    @DrawableRes
    public static int content_copy_icon = 0x7f0801c4;

    @DrawableRes
    public static int cover_progress = 0x7f0801c5;

    @DrawableRes
    public static int crown = 0x7f0801c6;

    @DrawableRes
    public static int curvy_arrow = 0x7f0801c8;

    @DrawableRes
    public static int dashed_arrow = 0x7f0801c9;

    @DrawableRes
    public static int gradient_banner = 0x7f080233;

    @DrawableRes
    public static int headphones_small = 0x7f080234;

    @DrawableRes
    public static int ic_account = 0x7f080250;

    @DrawableRes
    public static int ic_add = 0x7f080251;

    /**
     * ic_arrow_back is 0x025d and ic_arrow_back_white is 0x0260; the plain and _white names are
     * distinct resources, each picked by its own ID.
     */
    @DrawableRes
    public static int ic_arrow_back = 0x7f08025d;

    @DrawableRes
    public static int ic_arrow_back_white = 0x7f080260;

    @DrawableRes
    public static int ic_arrow_down_small_white = 0x7f080263;

    @DrawableRes
    public static int ic_auth_email = 0x7f08026c;

    /**
     * The plain and pause forms are adjacent, 0x026f and 0x0270, so switching between the two
     * states means setting the other ID.
     */
    @DrawableRes
    public static int ic_auto_voice_acting = 0x7f08026f;

    @DrawableRes
    public static int ic_auto_voice_acting_pause = 0x7f080270;

    @DrawableRes
    public static int ic_avatar_placeholder = 0x7f080271;

    @DrawableRes
    public static int ic_banner_eye = 0x7f080276;

    @DrawableRes
    public static int ic_banner_eye_dark_bg = 0x7f080277;

    @DrawableRes
    public static int ic_blue_card_with_gradient = 0x7f08027d;

    /**
     * The three cup icons are far apart: bronze is 0x0286, gold 0x030d and silver 0x03cc. Their ID
     * order is alphabetical and does not follow any ranking.
     */
    @DrawableRes
    public static int ic_bronze_cup = 0x7f080286;

    @DrawableRes
    public static int ic_buble_tail = 0x7f080287;

    @DrawableRes
    public static int ic_calendar = 0x7f080288;

    @DrawableRes
    public static int ic_cancel_back = 0x7f080294;

    /**
     * The catalog icons span 0x02a1 to 0x02a9 but jump from 0x02a5 to 0x02a7. An offset from
     * ic_catalog_audioperformance therefore matches list position only up to ic_catalog_comics.
     */
    @DrawableRes
    public static int ic_catalog_audioperformance = 0x7f0802a1;

    @DrawableRes
    public static int ic_catalog_audiostory = 0x7f0802a2;

    @DrawableRes
    public static int ic_catalog_chat = 0x7f0802a3;

    @DrawableRes
    public static int ic_catalog_combo = 0x7f0802a4;

    @DrawableRes
    public static int ic_catalog_comics = 0x7f0802a5;

    @DrawableRes
    public static int ic_catalog_podcast = 0x7f0802a7;

    @DrawableRes
    public static int ic_catalog_prose = 0x7f0802a8;

    @DrawableRes
    public static int ic_catalog_video = 0x7f0802a9;

    @DrawableRes
    public static int ic_change_bg_personal_account = 0x7f0802aa;

    /**
     * ic_check, ic_check_24px and ic_check_green sit at 0x02ad, 0x02ae and 0x02b0.
     */
    @DrawableRes
    public static int ic_check = 0x7f0802ad;

    @DrawableRes
    public static int ic_check_24px = 0x7f0802ae;

    @DrawableRes
    public static int ic_check_green = 0x7f0802b0;

    @DrawableRes
    public static int ic_chevron_right_24px = 0x7f0802b5;

    @DrawableRes
    public static int ic_chevron_right_paywall = 0x7f0802b6;

    @DrawableRes
    public static int ic_clear = 0x7f0802bb;

    @DrawableRes
    public static int ic_comment_avatar = 0x7f0802c3;

    @DrawableRes
    public static int ic_comments = 0x7f0802c4;

    @DrawableRes
    public static int ic_comments_no = 0x7f0802c5;

    @DrawableRes
    public static int ic_complaint = 0x7f0802c6;

    @DrawableRes
    public static int ic_confidentiality = 0x7f0802c7;

    /**
     * ic_cover_pause (0x02cc) and ic_cover_play (0x02cf) are not adjacent; the two cover
     * placeholders, 0x02cd and 0x02ce, lie between them.
     */
    @DrawableRes
    public static int ic_cover_pause = 0x7f0802cc;

    @DrawableRes
    public static int ic_cover_placeholder_big = 0x7f0802cd;

    @DrawableRes
    public static int ic_cover_placeholder_small = 0x7f0802ce;

    @DrawableRes
    public static int ic_cover_play = 0x7f0802cf;

    @DrawableRes
    public static int ic_default_bg_personal_account = 0x7f0802d7;

    @DrawableRes
    public static int ic_dots_vertical = 0x7f0802e3;

    @DrawableRes
    public static int ic_download = 0x7f0802e4;

    @DrawableRes
    public static int ic_edit_profile = 0x7f0802e9;

    @DrawableRes
    public static int ic_eye_with_button = 0x7f0802f4;

    @DrawableRes
    public static int ic_filter_list_24 = 0x7f0802fe;

    @DrawableRes
    public static int ic_fireplace = 0x7f080302;

    @DrawableRes
    public static int ic_full_screen = 0x7f080306;

    /**
     * The black and white filled gears are adjacent, 0x0307 and 0x0308.
     */
    @DrawableRes
    public static int ic_gear_filled_black = 0x7f080307;

    @DrawableRes
    public static int ic_gear_filled_white = 0x7f080308;

    @DrawableRes
    public static int ic_gift = 0x7f080309;

    @DrawableRes
    public static int ic_gold_cup = 0x7f08030d;

    @DrawableRes
    public static int ic_golden_crown = 0x7f08030e;

    @DrawableRes
    public static int ic_google_logo = 0x7f08030f;

    /**
     * Outline and filled forms are adjacent here, 0x0310 and 0x0311, as are ic_heart and
     * ic_heart_filled at 0x0317 and 0x0318.
     */
    @DrawableRes
    public static int ic_grade = 0x7f080310;

    @DrawableRes
    public static int ic_grade_filled = 0x7f080311;

    /**
     * Four headphone icons run without gaps from 0x0313 to 0x0316.
     */
    @DrawableRes
    public static int ic_headphones = 0x7f080313;

    @DrawableRes
    public static int ic_headphones_bg_red = 0x7f080314;

    @DrawableRes
    public static int ic_headphones_bg_yellow = 0x7f080315;

    @DrawableRes
    public static int ic_headphones_cover = 0x7f080316;

    @DrawableRes
    public static int ic_heart = 0x7f080317;

    @DrawableRes
    public static int ic_heart_filled = 0x7f080318;

    @DrawableRes
    public static int ic_internet_error = 0x7f080326;

    @DrawableRes
    public static int ic_launcher_foreground_eye = 0x7f080330;

    @DrawableRes
    public static int ic_like = 0x7f080331;

    @DrawableRes
    public static int ic_logo_overlay = 0x7f080338;

    /**
     * Pause comes before play here, 0x0340 and 0x0341, the same order as the miniplayer and
     * player_ic pairs.
     */
    @DrawableRes
    public static int ic_media_pause = 0x7f080340;

    @DrawableRes
    public static int ic_media_play = 0x7f080341;

    @DrawableRes
    public static int ic_mic_bg_red = 0x7f080344;

    @DrawableRes
    public static int ic_mic_cover = 0x7f080345;

    /**
     * Four miniplayer icons occupy 0x0346 to 0x0349.
     */
    @DrawableRes
    public static int ic_miniplayer_close = 0x7f080346;

    @DrawableRes
    public static int ic_miniplayer_forward30 = 0x7f080347;

    @DrawableRes
    public static int ic_miniplayer_pause = 0x7f080348;

    @DrawableRes
    public static int ic_miniplayer_play = 0x7f080349;

    /**
     * ic_mute and ic_mute_off are adjacent, 0x035d and 0x035e.
     */
    @DrawableRes
    public static int ic_mute = 0x7f08035d;

    @DrawableRes
    public static int ic_mute_off = 0x7f08035e;

    /**
     * The four nav icons are consecutive, 0x035f to 0x0362.
     */
    @DrawableRes
    public static int ic_nav_ireading = 0x7f08035f;

    @DrawableRes
    public static int ic_nav_library = 0x7f080360;

    @DrawableRes
    public static int ic_nav_profile = 0x7f080361;

    @DrawableRes
    public static int ic_nav_search = 0x7f080362;

    /**
     * The two offline paywall drawables are adjacent, 0x0369 and 0x036a.
     */
    @DrawableRes
    public static int ic_offline_paywall_girl = 0x7f080369;

    @DrawableRes
    public static int ic_offline_paywall_two_lines = 0x7f08036a;

    @DrawableRes
    public static int ic_ok_blue = 0x7f08036b;

    @DrawableRes
    public static int ic_other_error = 0x7f08036f;

    @DrawableRes
    public static int ic_phone = 0x7f08037b;

    @DrawableRes
    public static int ic_phone_read = 0x7f08037e;

    @DrawableRes
    public static int ic_pic_error_placeholder = 0x7f08037f;

    @DrawableRes
    public static int ic_pic_placeholder = 0x7f080380;

    /**
     * Sixteen poll icons run without gaps from 0x0385 to 0x0394 in the listed order, so the icon
     * at position p is 0x7f080385 + p; ic_poll_horror, at position 9, is 0x7f08038e.
     */
    @DrawableRes
    public static int ic_poll_action = 0x7f080385;

    @DrawableRes
    public static int ic_poll_adventure = 0x7f080386;

    @DrawableRes
    public static int ic_poll_detective = 0x7f080387;

    @DrawableRes
    public static int ic_poll_drama = 0x7f080388;

    @DrawableRes
    public static int ic_poll_fanfiction = 0x7f080389;

    @DrawableRes
    public static int ic_poll_fantasy = 0x7f08038a;

    @DrawableRes
    public static int ic_poll_female = 0x7f08038b;

    @DrawableRes
    public static int ic_poll_fiction = 0x7f08038c;

    @DrawableRes
    public static int ic_poll_historical = 0x7f08038d;

    @DrawableRes
    public static int ic_poll_horror = 0x7f08038e;

    @DrawableRes
    public static int ic_poll_humor = 0x7f08038f;

    @DrawableRes
    public static int ic_poll_male = 0x7f080390;

    @DrawableRes
    public static int ic_poll_mystic = 0x7f080391;

    @DrawableRes
    public static int ic_poll_romance = 0x7f080392;

    @DrawableRes
    public static int ic_poll_sport = 0x7f080393;

    @DrawableRes
    public static int ic_poll_triller = 0x7f080394;

    /**
     * The outline and filled read-later icons are adjacent, 0x039b and 0x039c.
     */
    @DrawableRes
    public static int ic_read_later = 0x7f08039b;

    @DrawableRes
    public static int ic_read_later_filled = 0x7f08039c;

    @DrawableRes
    public static int ic_reading_error = 0x7f08039d;

    @DrawableRes
    public static int ic_rocket = 0x7f0803a2;

    @DrawableRes
    public static int ic_search_24px = 0x7f0803b2;

    /**
     * The named ic_search icons run from 0x03b5 to 0x03bd, with the index jumping from 0x03bb to
     * 0x03bd before ic_search_person.
     */
    @DrawableRes
    public static int ic_search_books = 0x7f0803b5;

    @DrawableRes
    public static int ic_search_character = 0x7f0803b6;

    @DrawableRes
    public static int ic_search_feedback = 0x7f0803b7;

    @DrawableRes
    public static int ic_search_flame = 0x7f0803b8;

    @DrawableRes
    public static int ic_search_grid = 0x7f0803b9;

    @DrawableRes
    public static int ic_search_hash = 0x7f0803ba;

    @DrawableRes
    public static int ic_search_history = 0x7f0803bb;

    @DrawableRes
    public static int ic_search_person = 0x7f0803bd;

    @DrawableRes
    public static int ic_send_commend = 0x7f0803c1;

    @DrawableRes
    public static int ic_series_episode_lock = 0x7f0803c2;

    @DrawableRes
    public static int ic_series_gift = 0x7f0803c3;

    @DrawableRes
    public static int ic_share = 0x7f0803c6;

    @DrawableRes
    public static int ic_share_in_player = 0x7f0803c7;

    @DrawableRes
    public static int ic_silver_cup = 0x7f0803cc;

    /**
     * The ascending and descending sort icons are adjacent, 0x03d1 and 0x03d2.
     */
    @DrawableRes
    public static int ic_sort_by_date_asc = 0x7f0803d1;

    @DrawableRes
    public static int ic_sort_by_date_desc = 0x7f0803d2;

    @DrawableRes
    public static int ic_star = 0x7f0803da;

    @DrawableRes
    public static int ic_stat_onesignal_default = 0x7f0803df;

    @DrawableRes
    public static int ic_substrate = 0x7f0803ec;

    @DrawableRes
    public static int ic_success_checkmark = 0x7f0803ef;

    @DrawableRes
    public static int ic_telegram = 0x7f0803f0;

    @DrawableRes
    public static int ic_terms_of_use = 0x7f0803f1;

    @DrawableRes
    public static int ic_ticket_blue = 0x7f0803f2;

    @DrawableRes
    public static int ic_tiktok_blue = 0x7f0803f6;

    @DrawableRes
    public static int ic_time = 0x7f0803f7;

    @DrawableRes
    public static int ic_time_small = 0x7f0803f8;

    /**
     * The plain listen icon and its pause form are 0x0409 and 0x040a.
     */
    @DrawableRes
    public static int ic_usual_listen = 0x7f080409;

    @DrawableRes
    public static int ic_usual_listen_pause = 0x7f08040a;

    @DrawableRes
    public static int ic_video = 0x7f08040b;

    @DrawableRes
    public static int ic_vk_blue = 0x7f08040c;

    @DrawableRes
    public static int ic_vk_logo = 0x7f08040d;

    @DrawableRes
    public static int ic_watch_ads = 0x7f08040e;

    @DrawableRes
    public static int ic_write_us = 0x7f080415;

    @DrawableRes
    public static int ic_yandex_logo = 0x7f080417;

    @DrawableRes
    public static int ic_youtube_blue = 0x7f080419;

    /**
     * icon_ names start at 0x041a, directly after the last ic_ name at 0x0419.
     */
    @DrawableRes
    public static int icon_a_minus = 0x7f08041a;

    @DrawableRes
    public static int icon_a_plus = 0x7f08041b;

    @DrawableRes
    public static int icon_arrow_fight_white = 0x7f08041c;

    @DrawableRes
    public static int icon_arrow_left_black = 0x7f08041d;

    @DrawableRes
    public static int icon_arrow_left_white = 0x7f08041e;

    @DrawableRes
    public static int icon_comm_no_dot = 0x7f08041f;

    @DrawableRes
    public static int icon_comm_red_dot = 0x7f080420;

    /**
     * The drop-down and drop-up arrows are adjacent, 0x0421 and 0x0422.
     */
    @DrawableRes
    public static int icon_comments_arrow_drop_down = 0x7f080421;

    @DrawableRes
    public static int icon_comments_arrow_drop_up = 0x7f080422;

    @DrawableRes
    public static int icon_delete_forever = 0x7f080423;

    /**
     * icon_eye and icon_eye_off are adjacent, 0x0424 and 0x0425.
     */
    @DrawableRes
    public static int icon_eye = 0x7f080424;

    @DrawableRes
    public static int icon_eye_off = 0x7f080425;

    @DrawableRes
    public static int icon_heart_empty = 0x7f080426;

    /**
     * The two interval icons are adjacent, 0x0427 and 0x0428.
     */
    @DrawableRes
    public static int icon_interval_one = 0x7f080427;

    @DrawableRes
    public static int icon_interval_two = 0x7f080428;

    @DrawableRes
    public static int icon_pro_close = 0x7f080429;

    @DrawableRes
    public static int icon_pro_toolbar = 0x7f08042a;

    @DrawableRes
    public static int icon_ticket_small = 0x7f08042b;

    @DrawableRes
    public static int illustration_no_connection = 0x7f08042c;

    @DrawableRes
    public static int l8_plus_icon = 0x7f080439;

    /**
     * Entry 0x05a5, a jump of 0x016c from the 0x0439 just before it.
     */
    @DrawableRes
    public static int no_bg_shape = 0x7f0805a5;

    @DrawableRes
    public static int orange_checkmark = 0x7f0805b5;

    @DrawableRes
    public static int orange_double_arrow = 0x7f0805b6;

    /**
     * Ten player drawables run without gaps from 0x05d3 to 0x05dc, with player_ic_pause at 0x05d8
     * and player_ic_play at 0x05d9.
     */
    @DrawableRes
    public static int player_control_background_40dp = 0x7f0805d3;

    @DrawableRes
    public static int player_control_background_50dp = 0x7f0805d4;

    @DrawableRes
    public static int player_ic_15_backward = 0x7f0805d5;

    @DrawableRes
    public static int player_ic_30_forward = 0x7f0805d6;

    @DrawableRes
    public static int player_ic_go_to_cover = 0x7f0805d7;

    @DrawableRes
    public static int player_ic_pause = 0x7f0805d8;

    @DrawableRes
    public static int player_ic_play = 0x7f0805d9;

    @DrawableRes
    public static int player_ic_roll_up = 0x7f0805da;

    @DrawableRes
    public static int player_ic_speed_1 = 0x7f0805db;

    @DrawableRes
    public static int player_play_pause_background = 0x7f0805dc;

    @DrawableRes
    public static int prize_draw_paywall_plate_shape = 0x7f0805df;

    /**
     * rocket_big and rocket_small are adjacent, 0x05e0 and 0x05e1.
     */
    @DrawableRes
    public static int rocket_big = 0x7f0805e0;

    @DrawableRes
    public static int rocket_small = 0x7f0805e1;

    /**
     * The two round icons are 0x05e2 and 0x05e3.
     */
    @DrawableRes
    public static int round_icon_google = 0x7f0805e2;

    @DrawableRes
    public static int round_icon_vk = 0x7f0805e3;

    @DrawableRes
    public static int search_field_background = 0x7f0805e5;

    /**
     * The shape_ group spans 0x05e6 to 0x05ff, but its indexes jump past 0x05f2 and 0x05f4, so its
     * 24 names map onto a range of 26 values.
     */
    @DrawableRes
    public static int shape_bg_tag_view = 0x7f0805e6;

    @DrawableRes
    public static int shape_blue_2dp = 0x7f0805e7;

    @DrawableRes
    public static int shape_button_gray = 0x7f0805e8;

    @DrawableRes
    public static int shape_button_orange = 0x7f0805e9;

    @DrawableRes
    public static int shape_circle = 0x7f0805ea;

    @DrawableRes
    public static int shape_circle_dark_bg = 0x7f0805eb;

    /**
     * The incoming and outcoming message shapes are adjacent, 0x05ec and 0x05ed.
     */
    @DrawableRes
    public static int shape_custom_incoming_message = 0x7f0805ec;

    @DrawableRes
    public static int shape_custom_outcoming_message = 0x7f0805ed;

    @DrawableRes
    public static int shape_dark_rounded_small = 0x7f0805ee;

    @DrawableRes
    public static int shape_gradient_bottom = 0x7f0805ef;

    @DrawableRes
    public static int shape_gradient_red = 0x7f0805f0;

    @DrawableRes
    public static int shape_gradient_top = 0x7f0805f1;

    @DrawableRes
    public static int shape_orange_2dp = 0x7f0805f3;

    @DrawableRes
    public static int shape_outline_edittext = 0x7f0805f5;

    @DrawableRes
    public static int shape_outlined_rectangle = 0x7f0805f6;

    @DrawableRes
    public static int shape_purple_2dp = 0x7f0805f7;

    @DrawableRes
    public static int shape_red_2dp = 0x7f0805f8;

    @DrawableRes
    public static int shape_red_rounded_2dp = 0x7f0805f9;

    @DrawableRes
    public static int shape_rounded_black = 0x7f0805fa;

    @DrawableRes
    public static int shape_rounded_blue = 0x7f0805fb;

    @DrawableRes
    public static int shape_rounded_left_blue = 0x7f0805fc;

    @DrawableRes
    public static int shape_tag_badge = 0x7f0805fd;

    @DrawableRes
    public static int shape_transparent_divider = 0x7f0805fe;

    @DrawableRes
    public static int shape_yellow_rounded_2dp = 0x7f0805ff;

    @DrawableRes
    public static int small_crown = 0x7f080600;

    @DrawableRes
    public static int space_bestseller_tag = 0x7f080601;

    /**
     * splash and splash_screen are separate resources at 0x0643 and 0x0644.
     */
    @DrawableRes
    public static int splash = 0x7f080643;

    @DrawableRes
    public static int splash_screen = 0x7f080644;

    @DrawableRes
    public static int violet_double_arrow = 0x7f0806a6;

    /**
     * Highest entry in this class, 0x06ad.
     */
    @DrawableRes
    public static int white_strikethrough = 0x7f0806ad;
}
