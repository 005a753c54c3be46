/*
 * Stateless retry marker: any two instances of exactly this class are equal, share a hash derived
 * from the class name, and print as Retry.
 */
package unnamed;

public final class RetrySignal extends BaseSignal {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj != null && RetrySignal.class == obj.getClass();
    }

    @Override
    public final int hashCode() {
        return RetrySignal.class.getName().hashCode();
    }

    @Override
    public final String toString() {
        return "Retry";
    }
}
