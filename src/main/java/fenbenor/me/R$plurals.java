/*
 * Holds the int ids of plural string resources, each of which resolves to different text depending
 * on a count, such as a number of episodes or results. The fields are static and non-final.
 */
package fenbenor.me;

public final class R$plurals {
    public static int button_buy_trial_subscription = 2131886080;
    public static int dialog_friends_description = 2131886081;
    public static int dialog_n_days_for_free = 2131886082;
    public static int episodes = 2131886083;
    public static int search_announce_results = 2131886087;
    public static int search_episode_count = 2131886088;
    public static int search_filters_active = 2131886089;
    public static int search_reader_count = 2131886090;
    public static int search_story_count = 2131886091;
}
