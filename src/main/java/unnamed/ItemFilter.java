package unnamed;

/**
 * Both checks default to false, so implementations exclude nothing unless they override.
 */
public interface ItemFilter {
    default boolean isExcluded(Filter2 filter2) {
        return false;
    }

    default boolean isExcludedItem(Criteria criteria) {
        return false;
    }
}
