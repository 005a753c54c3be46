/*
 * A suspend lambda that tests a StoryAuthReturn.Request and yields true unless the request's phase
 * is AUTHENTICATING; a null request also yields true.
 */
package fenbenor.me.presentation.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.RequestPhase;
import kotlin.coroutines.Continuation;
import unnamed.CoroutineMarker;
import unnamed.ResultChecks;
import unnamed.SuspendLambdaBase;

public final class AuthWaitLambda extends SuspendLambdaBase implements Function2<Object, Object, Object> {
	public Object request;

	@Override
	public final Continuation create(Object obj, Continuation pz) {
		// invoke goes through create, so each call gets a fresh instance holding its own request
		// and calls never share the field.
		AuthWaitLambda authWaitLambda = new AuthWaitLambda(2, pz);
		authWaitLambda.request = obj;
		return authWaitLambda;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((AuthWaitLambda) create((StoryAuthReturn.Request) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		StoryAuthReturn.Request story_auth_return_request = (StoryAuthReturn.Request) this.request;
		Object coroutineMarker = CoroutineMarker.COROUTINE_SUSPENDED;
		// Rethrows if the coroutine was resumed with a failure, before the phase is checked.
		ResultChecks.throwOnFailure(obj);
		return (story_auth_return_request != null ? story_auth_return_request.getPhase() : null) != RequestPhase.AUTHENTICATING;
	}

	public AuthWaitLambda(int i, Continuation pz) {
		super(i, pz);
	}
}
