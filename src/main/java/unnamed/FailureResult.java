/*
 * Result variant whose output data is always the empty PropertyBundle; equality, hashing and text
 * all come from that data.
 */
package unnamed;

public final class FailureResult extends Result {
    public final PropertyBundle outputData;

    public FailureResult() {
        this.outputData = PropertyBundle.EMPTY;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Checks the exact class, so a different Result type never compares equal, even when its
        // data is equal.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        return outputData.equals(((FailureResult) object).outputData);
    }

    @Override
    public final int hashCode() {
        // Mixes in the class name's hash on top of the data's hash.
        return outputData.hashCode() + (FailureResult.class.getName().hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Failure {mOutputData=" + outputData + "}";
    }
}
