/*
 * Value object wrapping a list of log requests, with equality, hashing and toString all derived
 * from that list.
 */
package unnamed;

import java.util.ArrayList;

public final class BatchedLogRequest extends LogRequestBase {
    public final ArrayList logRequests;

    public BatchedLogRequest(ArrayList logRequests) {
        this.logRequests = logRequests;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof LogRequestBase) {
            // Equality is delegated to ArrayList.equals, so two batches match when their lists
            // hold equal elements in the same order.
            return this.logRequests.equals(((BatchedLogRequest) ((LogRequestBase) other)).logRequests);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR with 1000003 mixes the list's hash; e.g. an empty list hashes to 1, giving 1 ^
        // 1000003 = 1000002.
        return this.logRequests.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BatchedLogRequest{logRequests=");
        sb.append(this.logRequests);
        sb.append("}");
        return sb.toString();
    }
}
