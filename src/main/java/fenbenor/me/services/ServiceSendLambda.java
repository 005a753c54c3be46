/*
 * A coroutine body that takes the scope it runs in, pairs that scope with a fixed label, and
 * passes the pair with the stored service to AccountDeletionManager.runIfAccountMatches. It
 * finishes without suspending and returns Unit.
 */
package fenbenor.me.services;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import unnamed.CoroutineMarker;
import kotlin.coroutines.Continuation;
import unnamed.OnboardingOwner;
import unnamed.ResultChecks;
import unnamed.ScopedLabel;
import unnamed.SuspendLambdaBase;

public final class ServiceSendLambda extends SuspendLambdaBase implements Function2<Object, Object, Object> {
	public final OnboardingOwner service;
	public Object scope;
	public final String label;

	public ServiceSendLambda(OnboardingOwner onboardingOwner, String str, Continuation pz) {
		super(2, pz);
		this.service = onboardingOwner;
		this.label = str;
	}

	@Override
	public final Continuation create(Object scope, Continuation pz) {
		// Copies service and label into a new instance and attaches the scope the coroutine is
		// started in; invoke relies on this, so each run sees its own scope.
		ServiceSendLambda serviceSendLambda = new ServiceSendLambda(this.service, label, pz);
		serviceSendLambda.scope = scope;
		return serviceSendLambda;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((ServiceSendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineScope coroutineScope2 = (CoroutineScope) this.scope;
		Object coroutineMarker = CoroutineMarker.COROUTINE_SUSPENDED;
		// Rethrows a failure the coroutine was resumed with before any work is done.
		ResultChecks.throwOnFailure(obj);
		AccountDeletionManager accountDeletionManager = AccountDeletionManager.INSTANCE;
		ScopedLabel scopedLabel = new ScopedLabel(coroutineScope2, label);
		accountDeletionManager.getClass();
		AccountDeletionManager.runIfAccountMatches(this.service, scopedLabel);
		return Unit.INSTANCE;
	}
}
