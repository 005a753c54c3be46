/*
 * Maps dimension resource names to int IDs under type byte 0x07. An ID is resolved through
 * Resources: getDimension returns float pixels, getDimensionPixelOffset truncates and
 * getDimensionPixelSize rounds, so 10.5px becomes 10 or 11. Mixing those calls for sizes and gaps
 * that must line up can leave a one-pixel mismatch.
 */
package fenbenor.me;

import androidx.annotation.DimenRes;

/**
 * The fields are static but not final, so each one is read at run time and is not a constant
 * expression for switch labels or annotation arguments.
 */
public final class R$dimen {

    /**
     * The three banner dimensions are entries 0x00d4 to 0x00d6, and bestseller_spacing follows at
     * 0x00d7.
     */
    @DimenRes
    public static int banner_bottom_padding = 0x7f0700d4;

    @DimenRes
    public static int banner_height = 0x7f0700d5;

    @DimenRes
    public static int banner_top_padding = 0x7f0700d6;

    @DimenRes
    public static int bestseller_spacing = 0x7f0700d7;

    /**
     * Nine bubble dimensions run without gaps from 0x00e0 to 0x00e8, and button_corner_radius
     * follows directly at 0x00e9.
     */
    @DimenRes
    public static int bubble_author_bottom_margin = 0x7f0700e0;

    @DimenRes
    public static int bubble_corner_radius = 0x7f0700e1;

    @DimenRes
    public static int bubble_ear = 0x7f0700e2;

    @DimenRes
    public static int bubble_end_margin = 0x7f0700e3;

    @DimenRes
    public static int bubble_image_horizontal_margin = 0x7f0700e4;

    @DimenRes
    public static int bubble_min_height = 0x7f0700e5;

    @DimenRes
    public static int bubble_min_width = 0x7f0700e6;

    @DimenRes
    public static int bubble_text_margin = 0x7f0700e7;

    @DimenRes
    public static int bubble_text_padding = 0x7f0700e8;

    @DimenRes
    public static int button_corner_radius = 0x7f0700e9;

    @DimenRes
    public static int catalog_item_height = 0x7f0700f0;

    @DimenRes
    public static int chat_item_padding = 0x7f0700f1;

    @DimenRes
    public static int default_gradient_height = 0x7f07010f;

    @DimenRes
    public static int dots_margin = 0x7f070193;

    @DimenRes
    public static int episode_cover_side = 0x7f070195;

    @DimenRes
    public static int margin_grid_card = 0x7f0704df;

    @DimenRes
    public static int message_avatar_height = 0x7f070511;

    @DimenRes
    public static int message_avatar_width = 0x7f070512;

    /**
     * A text size resolved to pixels must go to TextView.setTextSize with
     * TypedValue.COMPLEX_UNIT_PX, because the single-argument form treats its value as scaled
     * pixels and would scale it a second time.
     */
    @DimenRes
    public static int messages_text_size = 0x7f07051e;

    @DimenRes
    public static int mini_player_height = 0x7f070521;

    /**
     * Three new_cover dimensions sit at 0x0668 to 0x066a.
     */
    @DimenRes
    public static int new_cover_bar_start_appear = 0x7f070668;

    @DimenRes
    public static int new_cover_image_height = 0x7f070669;

    @DimenRes
    public static int new_cover_title_appear_offset = 0x7f07066a;

    @DimenRes
    public static int next_button_height = 0x7f07066b;

    /**
     * Fifteen no_connection dimensions run without gaps from 0x066c to 0x067a.
     */
    @DimenRes
    public static int no_connection_action_to_action = 0x7f07066c;

    @DimenRes
    public static int no_connection_button_corner_radius = 0x7f07066d;

    @DimenRes
    public static int no_connection_button_height = 0x7f07066e;

    @DimenRes
    public static int no_connection_button_margin_horizontal = 0x7f07066f;

    @DimenRes
    public static int no_connection_button_padding_vertical = 0x7f070670;

    @DimenRes
    public static int no_connection_content_bottom_padding = 0x7f070671;

    @DimenRes
    public static int no_connection_description_to_action = 0x7f070672;

    @DimenRes
    public static int no_connection_description_to_pro_action = 0x7f070673;

    @DimenRes
    public static int no_connection_illustration_size = 0x7f070674;

    @DimenRes
    public static int no_connection_illustration_to_title = 0x7f070675;

    @DimenRes
    public static int no_connection_pro_title_to_description = 0x7f070676;

    @DimenRes
    public static int no_connection_text_button_min_height = 0x7f070677;

    @DimenRes
    public static int no_connection_text_margin_horizontal = 0x7f070678;

    @DimenRes
    public static int no_connection_title_to_description = 0x7f070679;

    @DimenRes
    public static int no_connection_title_to_pro_title = 0x7f07067a;

    /**
     * The paywall group occupies entries 0x0690 to 0x0694.
     */
    @DimenRes
    public static int paywall_big_margin_10_22 = 0x7f070690;

    @DimenRes
    public static int paywall_huge_margin_10_26 = 0x7f070691;

    @DimenRes
    public static int paywall_margin_6_14 = 0x7f070692;

    @DimenRes
    public static int paywall_margin_8_12 = 0x7f070693;

    @DimenRes
    public static int paywall_padding_6 = 0x7f070694;

    @DimenRes
    public static int promo_height = 0x7f0706a5;

    @DimenRes
    public static int release_day_text_size_in_cover = 0x7f0706a6;

    @DimenRes
    public static int release_month_text_size_in_cover = 0x7f0706a7;

    @DimenRes
    public static int release_phrase_text_size_in_cover = 0x7f0706a8;

    /**
     * The four search_filter_chip dimensions are 0x06ad to 0x06b0, and the text size among them
     * follows the same setTextSize unit rule as messages_text_size.
     */
    @DimenRes
    public static int search_filter_chip_edge_padding = 0x7f0706ad;

    @DimenRes
    public static int search_filter_chip_min_height = 0x7f0706ae;

    @DimenRes
    public static int search_filter_chip_text_padding = 0x7f0706af;

    @DimenRes
    public static int search_filter_chip_text_size = 0x7f0706b0;

    @DimenRes
    public static int search_icon_corner_radius = 0x7f0706b1;

    /**
     * Four showcase margins sit at 0x06bb to 0x06be.
     */
    @DimenRes
    public static int showcase_bottom_margin = 0x7f0706bb;

    @DimenRes
    public static int showcase_bottom_margin2 = 0x7f0706bc;

    @DimenRes
    public static int showcase_margin_between_rows = 0x7f0706bd;

    @DimenRes
    public static int showcase_margin_between_rows2 = 0x7f0706be;

    @DimenRes
    public static int story_cover_margin_between_icons = 0x7f0707a3;

    @DimenRes
    public static int tablet_dialog_width = 0x7f0707a6;

    @DimenRes
    public static int tap_anywhere_bottom_margin = 0x7f0707a7;

    /**
     * Max height and max width are adjacent, 0x07ba and 0x07bb, and are the highest entries here.
     */
    @DimenRes
    public static int web_dialog_max_height = 0x7f0707ba;

    @DimenRes
    public static int web_dialog_max_width = 0x7f0707bb;
}
