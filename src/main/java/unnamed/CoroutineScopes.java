/*
 * Holds app-wide coroutine statics: a dispatcher over Dispatchers.IO restricted with parameter 1,
 * and a scope on a fresh job that runs on that dispatcher.
 */
package unnamed;

import kotlinx.coroutines.Job;

public abstract class CoroutineScopes {
    public static final RestrictedDispatcher LIMITED_DISPATCHER;
    public static final ManagerScope APP_SCOPE;
    static {
        RestrictedDispatcher dispatcher = new RestrictedDispatcher(kotlinx.coroutines.Dispatchers.getIO(), 1);
        LIMITED_DISPATCHER = dispatcher;
        Job job = Jobs.newJob();
        DispatcherRef defaultDispatcher = DispatcherDefaults.DEFAULT;
        // minusKey drops any dispatcher element from the job's context before plus adds the
        // restricted one, so the scope resolves to exactly that dispatcher.
        APP_SCOPE = Scopes.scopeOf(job.minusKey(kotlinx.coroutines.CoroutineDispatcher.Key).plus(dispatcher));
    }
}
