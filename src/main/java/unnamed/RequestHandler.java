/*
 * Runs a CompatBaseRequest alongside a SuspendLambdaBase task and returns any Object.
 */
package unnamed;

public interface RequestHandler {
    public Object execute(CompatBaseRequest compatBaseRequest, SuspendLambdaBase task);
}
