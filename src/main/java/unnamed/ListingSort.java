/*
 * Names three orderings for a listing: recent, trending and related.
 */
package unnamed;

public enum ListingSort {
    RECENT,
    TRENDING,
    RELATED,
}
