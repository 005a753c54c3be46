/*
 * Eight section kinds, whose ordinals follow declaration order.
 */
package unnamed;

public enum HomeFeedSection {
    RECENT,
    TRENDING,
    RECOMMENDATIONS,
    BEST_MATCH,
    STORIES,
    CATEGORIES,
    AUTHORS,
    RELATED
}
