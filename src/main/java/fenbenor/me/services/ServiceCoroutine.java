/*
 * A two-argument suspend lambda whose body passes the handler and a supplier built from the
 * coroutine scope and the key to runIfCurrent on the account session holder. create copies the
 * handler and key into a fresh instance and stores the scope on it. invoke then runs that
 * instance's body at once with Unit. The body never suspends and always completes with Unit.
 */
package fenbenor.me.services;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import unnamed.ResultUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import unnamed.AccountSessionHolder;
import unnamed.SuspendLambda;
import unnamed.SwitchedSupplier;
import unnamed.OnboardingOwner;

public final class ServiceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Filled in by create; it stays null on an instance made only through the constructor.
     */
    public Object scope;
    public final OnboardingOwner handler;
    public final String key;

    public ServiceCoroutine(OnboardingOwner handler, String key, Continuation completion) {
        super(2, completion);
        this.handler = handler;
        this.key = key;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        ServiceCoroutine copy = new ServiceCoroutine(handler, key, completion);
        copy.scope = scope;
        return copy;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((ServiceCoroutine) create((CoroutineScope) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineScope scope = (CoroutineScope) this.scope;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwIfFailed(result);
        AccountSession accountSession = AccountSessionHolder.Companion;
        SwitchedSupplier supplier = new SwitchedSupplier(scope, key);
        // Throws NullPointerException before runIfCurrent if the holder is null.
        accountSession.getClass();
        accountSession.runIfCurrent(handler, supplier);
        return Unit.INSTANCE;
    }
}
