/*
 * Seven load states, RESOLVING through ERROR; declaration order fixes each ordinal, so reordering
 * changes ordinal-based comparisons.
 */
package unnamed;

public enum LoadState {
    RESOLVING,
    POLL,
    STORY_LOADING,
    STORY,
    ORDINARY,
    COMPLETED,
    ERROR;

    LoadState() {
    }
}
