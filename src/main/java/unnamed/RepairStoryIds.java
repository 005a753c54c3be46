package unnamed;

/**
 * The story ids that another version's library menu counted as already in the library
 * (DotsMenuHelper.bindLibraryState, which nothing calls here). Where the set came from is lost.
 */
final class RepairStoryIds {
    static final Iterable<Object> ids = lost();

    private RepairStoryIds() {
    }

    private static Iterable<Object> lost() {
        throw new kotlin.NotImplementedError("lost: the library menu's listed story ids (another version's)");
    }
}
