/*
 * Load state that carries an attemptId; equality and hashing depend only on that id, so two Loaded
 * values for the same attempt compare equal, and toString formats the id.
 */
package unnamed;

public final class Loaded extends CategoryLoadState {

    public final long attemptId;

    public Loaded(long attemptId) {
        this.attemptId = attemptId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Loaded)) {
            return false;
        }
        return this.attemptId == ((Loaded) obj).attemptId;
    }

    public final int hashCode() {
        return Long.hashCode(this.attemptId);
    }

    public final String toString() {
        return RefFactory.format(this.attemptId, "Loaded(attemptId=", ")");
    }
}
