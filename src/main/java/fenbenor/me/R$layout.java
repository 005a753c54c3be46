/*
 * Holds the int ids of the app's layout resources, with one public static field per layout name.
 * Code passes one of these fields wherever a layout id is expected. The fields are static but not
 * final, so they are not compile-time constants. Every read loads the current value from the class
 * at run time, and an assignment to any field changes the id that all later readers get.
 */
package fenbenor.me;

/**
 * The class is final, so it cannot be subclassed. It has only static fields, so callers use it
 * through the class name alone.
 */
public final class R$layout {
    /**
     * The values rise strictly in the same order as the field names, which run alphabetically, so
     * every id here is distinct. The sequence has gaps, such as 2131558432 to 2131558437, so the
     * values cannot serve as dense array indexes.
     */
    public static int activity_main = 2131558429;
    public static int activity_video = 2131558430;
    public static int activity_vk_auth = 2131558431;
    public static int activity_webview_reader = 2131558432;
    /**
     * The four ad_ layouts sit on the consecutive ids 2131558437 to 2131558440. Beyond that order,
     * nothing links a number to its name, so callers must read the field.
     */
    public static int ad_yandex_bottom_banner = 2131558437;
    public static int ad_yandex_comments_banner = 2131558438;
    public static int ad_yandex_native_banner_view = 2131558439;
    public static int ad_yandex_navmenu_banner = 2131558440;
    public static int button_no_thanks = 2131558626;
    public static int cover_load_error_item = 2131558630;
    public static int dialog_bonus = 2131558657;
    public static int dialog_choose_download_type = 2131558658;
    public static int dialog_web_view = 2131558661;
    public static int dropdown_comments_filter_item = 2131558662;
    public static int exo_player_control_view = 2131558668;
    /**
     * The fragment_ ids run from 2131558676 to 2131558690, skip 2131558691 and continue at
     * 2131558692. No field in this class holds the skipped value.
     */
    public static int fragment_bottom_ad_banner = 2131558676;
    public static int fragment_chat = 2131558677;
    public static int fragment_comments = 2131558678;
    public static int fragment_dev = 2131558679;
    public static int fragment_discount_from_link = 2131558680;
    public static int fragment_discount_subscription = 2131558681;
    public static int fragment_downloaded_stories = 2131558682;
    public static int fragment_end_of_episode = 2131558683;
    public static int fragment_episode_description = 2131558684;
    public static int fragment_error = 2131558685;
    public static int fragment_friends = 2131558686;
    public static int fragment_full_screen_video = 2131558687;
    public static int fragment_middle_of_episode_paywall = 2131558688;
    public static int fragment_new_cover = 2131558689;
    public static int fragment_player = 2131558690;
    public static int fragment_recommend = 2131558692;
    public static int fragment_search_filtered_stories = 2131558693;
    public static int fragment_series_video_player = 2131558694;
    public static int fragment_stories_by_author = 2131558695;
    public static int fragment_subscription_1 = 2131558696;
    public static int fragment_tabs_view_pager = 2131558697;
    public static int fragment_upgrade_tariff_paywall = 2131558698;
    public static int fragment_white_showcase = 2131558699;
    /**
     * The item_ ids run unbroken from 2131558720 to 2131558732 and then jump to 2131558736.
     */
    public static int item_bestseller_column = 2131558720;
    public static int item_bestseller_cover = 2131558721;
    public static int item_bestsellers_section = 2131558722;
    public static int item_catalog = 2131558723;
    public static int item_character = 2131558724;
    public static int item_comment = 2131558725;
    public static int item_copyright = 2131558726;
    public static int item_custom_date_header = 2131558727;
    /**
     * The incoming and outcoming message items come in pairs by content type, text and image.
     * There is also one outcoming native ad banner with no incoming counterpart.
     */
    public static int item_custom_incoming_image_message = 2131558728;
    public static int item_custom_incoming_text_message = 2131558729;
    public static int item_custom_outcoming_image_message = 2131558730;
    public static int item_custom_outcoming_native_ad_banner = 2131558731;
    public static int item_custom_outcoming_text_message = 2131558732;
    public static int item_episode = 2131558736;
    public static int item_header_cover = 2131558737;
    public static int item_menu = 2131558740;
    public static int item_promo = 2131558743;
    public static int item_read_and_listen_card = 2131558744;
    public static int item_row_recycler_view = 2131558745;
    public static int item_rv = 2131558746;
    public static int item_rv_and_error = 2131558747;
    public static int item_search = 2131558748;
    public static int item_search_best_entity = 2131558749;
    public static int item_search_best_story = 2131558750;
    public static int item_search_correction = 2131558751;
    public static int item_search_empty = 2131558752;
    public static int item_search_entity = 2131558753;
    public static int item_search_feedback = 2131558754;
    public static int item_search_filter_option = 2131558755;
    public static int item_search_filter_option_dropdown = 2131558756;
    public static int item_search_query_chips = 2131558757;
    public static int item_search_recommendation = 2131558758;
    public static int item_search_recommendations = 2131558759;
    public static int item_search_section_header = 2131558760;
    public static int item_search_suggestion = 2131558761;
    public static int item_search_toolbar = 2131558762;
    public static int item_series_video = 2131558763;
    public static int item_tag = 2131558764;
    public static int item_white_catalog = 2131558765;
    /**
     * The layout_ ids run unbroken from 2131558766 to 2131558777, following straight on from the
     * last item_ id, 2131558765.
     */
    public static int layout_add_comment = 2131558766;
    public static int layout_app_bar = 2131558767;
    public static int layout_app_bar_chat = 2131558768;
    public static int layout_bottom_gradient = 2131558769;
    public static int layout_button_listen_now = 2131558770;
    public static int layout_episode_description = 2131558771;
    public static int layout_fanfiction_disclaimer = 2131558772;
    public static int layout_player_controls = 2131558773;
    public static int layout_player_top = 2131558774;
    public static int layout_top_gradient = 2131558775;
    public static int layout_typing_dots = 2131558776;
    public static int layout_white_app_bar = 2131558777;
    /**
     * The last ids are spread far apart, from 2131558923 to 2131559039, so no arithmetic on a
     * neighbouring id gives a valid layout id.
     */
    public static int native_ad_container = 2131558923;
    public static int prize_draw_paywall_plate = 2131558956;
    public static int progress_dialog = 2131558957;
    public static int search_filters_sheet = 2131558958;
    public static int search_fragment = 2131558959;
    public static int view_no_connection = 2131559039;
}
