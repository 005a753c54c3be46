/*
 * Flow with a channel getter and two calls that each take a continuation frame.
 */
package unnamed;

public interface SuspendingFlow extends BaseFlow {
    DataMigration getChannel();

    Object collectFrom(CollectTarget target, ContinuationImpl continuationImpl);

    Object sendTo(DelayedEmitLambda lambda, ContinuationImpl continuationImpl);
}
