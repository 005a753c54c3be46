/*
 * Category load state for one attempt. It is compared by attempt id alone, so two loading states
 * for the same attempt are equal and hash alike, whichever instance holds them.
 */
package unnamed;

/** Loading state of the given attempt. */
public final class LoadingState extends CategoryLoadState {
    public final long attemptId;

    public LoadingState(long attemptId) {
        this.attemptId = attemptId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadingState)) {
            return false;
        }
        return this.attemptId == ((LoadingState) obj).attemptId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.attemptId);
    }

    @Override
    public final String toString() {
        return TextJoin.join("Loading(attemptId=", this.attemptId, ")");
    }
}
