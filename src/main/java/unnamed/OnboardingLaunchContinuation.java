/*
 * Continuation object for the coordinator's consumePendingLaunch suspend function. Its public
 * fields keep that function's locals and label across suspension points.
 */
package unnamed;

import fenbenor.me.services.PendingOnboardingLaunch;

public final class OnboardingLaunchContinuation extends Continuation3
{

    @Override
    public final Object invokeSuspend(Object result)
    {
        // On resume it stores the result and calls consumePendingLaunch again with this object, so
        // the call can continue from the saved state.
        this.result = result;
        // sign bit marks the continuation as resumed
        flags |= 0x80000000;
        return owner.consumePendingLaunch(null, this);
    }

    public OnboardingOwner stateHolder;
    public SuspendMutex session;
    public PendingOnboardingLaunch pendingLaunch;
    public int index;
    public Object result;
    public int flags;
    public final OnboardingCoordinator owner;

    public OnboardingLaunchContinuation(OnboardingCoordinator onboardingcoordinator, Continuation3 continuation)
    {
        super(continuation);
        owner = onboardingcoordinator;
    }
}
