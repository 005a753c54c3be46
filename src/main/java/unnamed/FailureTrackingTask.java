/*
 * Base type whose subclasses supply a no-argument method returning a Throwable.
 */
package unnamed;

public abstract class FailureTrackingTask {
    public abstract Throwable tryInternalFastPathGetFailure();
}
