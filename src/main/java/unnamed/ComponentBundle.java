/*
 * Groups three collaborators handed in at construction so they travel together. The final fields
 * are set once and never change.
 */
package unnamed;

public final class ComponentBundle {
    public final CoroutineTask3 store;
    public final SuspendLambdaDispatch resolver;
    public final SuspendingLambda logger;

    public ComponentBundle(CoroutineTask3 coroutineTask3, SuspendLambdaDispatch suspendLambdaDispatch, SuspendingLambda suspendingLambda) {
        this.store = coroutineTask3;
        this.resolver = suspendLambdaDispatch;
        this.logger = suspendingLambda;
    }
}
