/*
 * Builds two-argument suspend lambdas that call handle on a Scope with a stored Handler. A caller
 * invokes a template instance with a Scope and a Continuation; invoke builds a fresh copy carrying
 * the same handler and variant, stores the Scope on the copy and runs the copy's invokeSuspend
 * with Unit at once. create follows the same copy-and-store path but does not run the body,
 * leaving that to whoever resumes the returned continuation. The variant only picks which switch
 * branch builds the copy: every branch of invokeSuspend does identical work and returns Unit, so
 * variants differ in identity, not in behaviour.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import unnamed.Handler;
import unnamed.ResultChecks;
import unnamed.Scope;
import unnamed.SuspendLambdaBase;

/**
 * The constructor accepts any int, and each switch lists 0 to 20 explicitly with a default for
 * everything else. Instances act as templates: invoke never runs the body on the object it is
 * called on, so each call gets its own copy and its own scope field, while all copies share the
 * one handler reference.
 */
public final class AcceptTermsSuspendLambda extends SuspendLambdaBase implements Function2 {
    /**
     * Set only after a copy is constructed, never by the constructor, so it stays null on a
     * template built directly. It is typed Object: create stores whatever it receives without
     * checking, and the cast to Scope happens only when invokeSuspend runs, so a wrong type fails
     * there with a ClassCastException rather than in create.
     */
    public Object scope;
    /**
     * Selects the switch branch in create, invoke and invokeSuspend; values 0 to 20 are copied
     * unchanged, and any other value, negative or large, makes copies with variant 21.
     */
    public final int variant;
    /**
     * Final, so the same object is passed to every copy and finally to Scope.handle; it is never
     * replaced during the lambda's life.
     */
    public final Handler handler;

    /**
     * The completion continuation goes to the base class; variant and handler are assigned only
     * after super returns.
     */
    public AcceptTermsSuspendLambda(Handler handler, Continuation completion, int i) {
        super(2, completion);
        this.variant = i;
        this.handler = handler;
    }

    /**
     * Builds a fresh instance with this handler and variant, bound to the given completion, and
     * stores obj as its scope; the body is not run here. A template with variant 30 reaches the
     * default branch and yields a copy whose variant is 21, and because every invokeSuspend branch
     * is identical, that copy still behaves the same.
     */
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        switch (this.variant) {
            case 0:
                // Each numbered case repeats this three-step shape: construct with the same
                // handler and the new completion, assign scope, return the copy. Only the local
                // name and the variant literal differ, and each literal equals its case label.
                AcceptTermsSuspendLambda retainHandler$lambda$2$lambda$1 = new AcceptTermsSuspendLambda(this.handler, completion, 0);
                retainHandler$lambda$2$lambda$1.scope = obj;
                return retainHandler$lambda$2$lambda$1;
            case 1:
                AcceptTermsSuspendLambda nfcTagReceived$lambda$1 = new AcceptTermsSuspendLambda(this.handler, completion, 1);
                nfcTagReceived$lambda$1.scope = obj;
                return nfcTagReceived$lambda$1;
            case 2:
                AcceptTermsSuspendLambda retainHandler$lambda$2$lambda$1$2 = new AcceptTermsSuspendLambda(this.handler, completion, 2);
                retainHandler$lambda$2$lambda$1$2.scope = obj;
                return retainHandler$lambda$2$lambda$1$2;
            case 3:
                AcceptTermsSuspendLambda launchTokenizeScreen$lambda$1 = new AcceptTermsSuspendLambda(this.handler, completion, 3);
                launchTokenizeScreen$lambda$1.scope = obj;
                return launchTokenizeScreen$lambda$1;
            case 4:
                AcceptTermsSuspendLambda retainHandler$lambda$2$lambda$1$4 = new AcceptTermsSuspendLambda(this.handler, completion, 4);
                retainHandler$lambda$2$lambda$1$4.scope = obj;
                return retainHandler$lambda$2$lambda$1$4;
            case 5:
                AcceptTermsSuspendLambda launchTokenizeScreen$lambda$1$5 = new AcceptTermsSuspendLambda(this.handler, completion, 5);
                launchTokenizeScreen$lambda$1$5.scope = obj;
                return launchTokenizeScreen$lambda$1$5;
            case 6:
                AcceptTermsSuspendLambda retainHandler$lambda$2$lambda$1$6 = new AcceptTermsSuspendLambda(this.handler, completion, 6);
                retainHandler$lambda$2$lambda$1$6.scope = obj;
                return retainHandler$lambda$2$lambda$1$6;
            case 7:
                AcceptTermsSuspendLambda launchTokenizeScreen$lambda$1$7 = new AcceptTermsSuspendLambda(this.handler, completion, 7);
                launchTokenizeScreen$lambda$1$7.scope = obj;
                return launchTokenizeScreen$lambda$1$7;
            case 8:
                AcceptTermsSuspendLambda createCard$lambda$1 = new AcceptTermsSuspendLambda(this.handler, completion, 8);
                createCard$lambda$1.scope = obj;
                return createCard$lambda$1;
            case 9:
                AcceptTermsSuspendLambda startWalletAutoPayment$lambda$1 = new AcceptTermsSuspendLambda(this.handler, completion, 9);
                startWalletAutoPayment$lambda$1.scope = obj;
                return startWalletAutoPayment$lambda$1;
            case 10:
                AcceptTermsSuspendLambda startAutoPayment$lambda$1 = new AcceptTermsSuspendLambda(this.handler, completion, 10);
                startAutoPayment$lambda$1.scope = obj;
                return startAutoPayment$lambda$1;
            case 11:
                AcceptTermsSuspendLambda retainHandler$lambda$2$lambda$1$11 = new AcceptTermsSuspendLambda(this.handler, completion, 11);
                retainHandler$lambda$2$lambda$1$11.scope = obj;
                return retainHandler$lambda$2$lambda$1$11;
            case 12:
                AcceptTermsSuspendLambda retainHandler$lambda$2$lambda$1$12 = new AcceptTermsSuspendLambda(this.handler, completion, 12);
                retainHandler$lambda$2$lambda$1$12.scope = obj;
                return retainHandler$lambda$2$lambda$1$12;
            case 13:
                AcceptTermsSuspendLambda retainHandler$lambda$2$lambda$1$13 = new AcceptTermsSuspendLambda(this.handler, completion, 13);
                retainHandler$lambda$2$lambda$1$13.scope = obj;
                return retainHandler$lambda$2$lambda$1$13;
            case 14:
                AcceptTermsSuspendLambda launchTokenizeScreen$lambda$1$14 = new AcceptTermsSuspendLambda(this.handler, completion, 14);
                launchTokenizeScreen$lambda$1$14.scope = obj;
                return launchTokenizeScreen$lambda$1$14;
            case 15:
                AcceptTermsSuspendLambda launchTokenizeScreen$lambda$1$15 = new AcceptTermsSuspendLambda(this.handler, completion, 15);
                launchTokenizeScreen$lambda$1$15.scope = obj;
                return launchTokenizeScreen$lambda$1$15;
            case 16:
                AcceptTermsSuspendLambda retainHandler$lambda$2$lambda$1$16 = new AcceptTermsSuspendLambda(this.handler, completion, 16);
                retainHandler$lambda$2$lambda$1$16.scope = obj;
                return retainHandler$lambda$2$lambda$1$16;
            case 17:
                AcceptTermsSuspendLambda retainHandler$lambda$2$lambda$1$17 = new AcceptTermsSuspendLambda(this.handler, completion, 17);
                retainHandler$lambda$2$lambda$1$17.scope = obj;
                return retainHandler$lambda$2$lambda$1$17;
            case 18:
                AcceptTermsSuspendLambda launchTokenizeScreen$lambda$1$18 = new AcceptTermsSuspendLambda(this.handler, completion, 18);
                launchTokenizeScreen$lambda$1$18.scope = obj;
                return launchTokenizeScreen$lambda$1$18;
            case 19:
                AcceptTermsSuspendLambda launchTokenizeScreen$lambda$1$19 = new AcceptTermsSuspendLambda(this.handler, completion, 19);
                launchTokenizeScreen$lambda$1$19.scope = obj;
                return launchTokenizeScreen$lambda$1$19;
            case 20:
                AcceptTermsSuspendLambda launchTokenizeScreen$lambda$1$20 = new AcceptTermsSuspendLambda(this.handler, completion, 20);
                launchTokenizeScreen$lambda$1$20.scope = obj;
                return launchTokenizeScreen$lambda$1$20;
            // Reached for any variant other than 0 to 20. The copy gets 21, not this.variant, so a
            // template built with 21 maps to itself and one built with -1 or 99 is normalised to
            // 21.
            default:
                AcceptTermsSuspendLambda retainHandler$lambda$2$lambda$1$21 = new AcceptTermsSuspendLambda(this.handler, completion, 21);
                retainHandler$lambda$2$lambda$1$21.scope = obj;
                return retainHandler$lambda$2$lambda$1$21;
        }
    }

    /**
     * Entry point when the lambda is called directly: obj must be a Scope and obj2 a Continuation,
     * and both are cast before the copy's body runs, so a wrong argument fails here with a
     * ClassCastException. It mirrors create case for case, then runs the copy's invokeSuspend with
     * Unit as the resumption value, so the handler reaches the scope within this same call.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // A new copy is made even though this object already holds the same handler and
                // variant, so the scope assigned next lands on the copy and this template's own
                // scope field stays untouched.
                AcceptTermsSuspendLambda retainHandler$lambda$2$lambda$1 = new AcceptTermsSuspendLambda(this.handler, (Continuation) obj2, 0);
                // Casting here means a non-Scope argument is rejected before throwOnFailure or
                // handle is reached.
                retainHandler$lambda$2$lambda$1.scope = (Scope) obj;
                // Returns whatever invokeSuspend returns, which in every branch is Unit.INSTANCE
                // unless an exception escapes.
                return retainHandler$lambda$2$lambda$1.invokeSuspend(Unit.INSTANCE);
            case 1:
                AcceptTermsSuspendLambda nfcTagReceived$lambda$1 = new AcceptTermsSuspendLambda(this.handler, (Continuation) obj2, 1);
                nfcTagReceived$lambda$1.scope = (Scope) obj;
                return nfcTagReceived$lambda$1.invokeSuspend(Unit.INSTANCE);
            case 2:
                AcceptTermsSuspendLambda retainHandler$lambda$2$lambda$1$2 = new AcceptTermsSuspendLambda(this.handler, (Continuation) obj2, 2);
                retainHandler$lambda$2$lambda$1$2.scope = (Scope) obj;
                return retainHandler$lambda$2$lambda$1$2.invokeSuspend(Unit.INSTANCE);
            case 3:
                AcceptTermsSuspendLambda launchTokenizeScreen$lambda$1 = new AcceptTermsSuspendLambda(this.handler, (Continuation) obj2, 3);
                launchTokenizeScreen$lambda$1.scope = (Scope) obj;
                return launchTokenizeScreen$lambda$1.invokeSuspend(Unit.INSTANCE);
            case 4:
                AcceptTermsSuspendLambda retainHandler$lambda$2$lambda$1$4 = new AcceptTermsSuspendLambda(this.handler, (Continuation) obj2, 4);
                retainHandler$lambda$2$lambda$1$4.scope = (Scope) obj;
                return retainHandler$lambda$2$lambda$1$4.invokeSuspend(Unit.INSTANCE);
            case 5:
                AcceptTermsSuspendLambda launchTokenizeScreen$lambda$1$5 = new AcceptTermsSuspendLambda(this.handler, (Continuation) obj2, 5);
                launchTokenizeScreen$lambda$1$5.scope = (Scope) obj;
                return launchTokenizeScreen$lambda$1$5.invokeSuspend(Unit.INSTANCE);
            case 6:
                AcceptTermsSuspendLambda retainHandler$lambda$2$lambda$1$6 = new AcceptTermsSuspendLambda(this.handler, (Continuation) obj2, 6);
                retainHandler$lambda$2$lambda$1$6.scope = (Scope) obj;
                return retainHandler$lambda$2$lambda$1$6.invokeSuspend(Unit.INSTANCE);
            case 7:
                AcceptTermsSuspendLambda launchTokenizeScreen$lambda$1$7 = new AcceptTermsSuspendLambda(this.handler, (Continuation) obj2, 7);
                launchTokenizeScreen$lambda$1$7.scope = (Scope) obj;
                return launchTokenizeScreen$lambda$1$7.invokeSuspend(Unit.INSTANCE);
            case 8:
                AcceptTermsSuspendLambda createCard$lambda$1 = new AcceptTermsSuspendLambda(this.handler, (Continuation) obj2, 8);
                createCard$lambda$1.scope = (Scope) obj;
                return createCard$lambda$1.invokeSuspend(Unit.INSTANCE);
            case 9:
                AcceptTermsSuspendLambda startWalletAutoPayment$lambda$1 = new AcceptTermsSuspendLambda(this.handler, (Continuation) obj2, 9);
                startWalletAutoPayment$lambda$1.scope = (Scope) obj;
                return startWalletAutoPayment$lambda$1.invokeSuspend(Unit.INSTANCE);
            case 10:
                AcceptTermsSuspendLambda startAutoPayment$lambda$1 = new AcceptTermsSuspendLambda(this.handler, (Continuation) obj2, 10);
                startAutoPayment$lambda$1.scope = (Scope) obj;
                return startAutoPayment$lambda$1.invokeSuspend(Unit.INSTANCE);
            case 11:
                AcceptTermsSuspendLambda retainHandler$lambda$2$lambda$1$11 = new AcceptTermsSuspendLambda(this.handler, (Continuation) obj2, 11);
                retainHandler$lambda$2$lambda$1$11.scope = (Scope) obj;
                return retainHandler$lambda$2$lambda$1$11.invokeSuspend(Unit.INSTANCE);
            case 12:
                AcceptTermsSuspendLambda retainHandler$lambda$2$lambda$1$12 = new AcceptTermsSuspendLambda(this.handler, (Continuation) obj2, 12);
                retainHandler$lambda$2$lambda$1$12.scope = (Scope) obj;
                return retainHandler$lambda$2$lambda$1$12.invokeSuspend(Unit.INSTANCE);
            case 13:
                AcceptTermsSuspendLambda retainHandler$lambda$2$lambda$1$13 = new AcceptTermsSuspendLambda(this.handler, (Continuation) obj2, 13);
                retainHandler$lambda$2$lambda$1$13.scope = (Scope) obj;
                return retainHandler$lambda$2$lambda$1$13.invokeSuspend(Unit.INSTANCE);
            case 14:
                AcceptTermsSuspendLambda launchTokenizeScreen$lambda$1$14 = new AcceptTermsSuspendLambda(this.handler, (Continuation) obj2, 14);
                launchTokenizeScreen$lambda$1$14.scope = (Scope) obj;
                return launchTokenizeScreen$lambda$1$14.invokeSuspend(Unit.INSTANCE);
            case 15:
                AcceptTermsSuspendLambda launchTokenizeScreen$lambda$1$15 = new AcceptTermsSuspendLambda(this.handler, (Continuation) obj2, 15);
                launchTokenizeScreen$lambda$1$15.scope = (Scope) obj;
                return launchTokenizeScreen$lambda$1$15.invokeSuspend(Unit.INSTANCE);
            case 16:
                AcceptTermsSuspendLambda retainHandler$lambda$2$lambda$1$16 = new AcceptTermsSuspendLambda(this.handler, (Continuation) obj2, 16);
                retainHandler$lambda$2$lambda$1$16.scope = (Scope) obj;
                return retainHandler$lambda$2$lambda$1$16.invokeSuspend(Unit.INSTANCE);
            case 17:
                AcceptTermsSuspendLambda retainHandler$lambda$2$lambda$1$17 = new AcceptTermsSuspendLambda(this.handler, (Continuation) obj2, 17);
                retainHandler$lambda$2$lambda$1$17.scope = (Scope) obj;
                return retainHandler$lambda$2$lambda$1$17.invokeSuspend(Unit.INSTANCE);
            case 18:
                AcceptTermsSuspendLambda launchTokenizeScreen$lambda$1$18 = new AcceptTermsSuspendLambda(this.handler, (Continuation) obj2, 18);
                launchTokenizeScreen$lambda$1$18.scope = (Scope) obj;
                return launchTokenizeScreen$lambda$1$18.invokeSuspend(Unit.INSTANCE);
            case 19:
                AcceptTermsSuspendLambda launchTokenizeScreen$lambda$1$19 = new AcceptTermsSuspendLambda(this.handler, (Continuation) obj2, 19);
                launchTokenizeScreen$lambda$1$19.scope = (Scope) obj;
                return launchTokenizeScreen$lambda$1$19.invokeSuspend(Unit.INSTANCE);
            case 20:
                AcceptTermsSuspendLambda launchTokenizeScreen$lambda$1$20 = new AcceptTermsSuspendLambda(this.handler, (Continuation) obj2, 20);
                launchTokenizeScreen$lambda$1$20.scope = (Scope) obj;
                return launchTokenizeScreen$lambda$1$20.invokeSuspend(Unit.INSTANCE);
            // Like the default in create, any unlisted variant runs as variant 21; the outcome is
            // unchanged because the body does not depend on the variant.
            default:
                AcceptTermsSuspendLambda retainHandler$lambda$2$lambda$1$21 = new AcceptTermsSuspendLambda(this.handler, (Continuation) obj2, 21);
                retainHandler$lambda$2$lambda$1$21.scope = (Scope) obj;
                return retainHandler$lambda$2$lambda$1$21.invokeSuspend(Unit.INSTANCE);
        }
    }

    // Every variant passes the handler to the received scope.
    @Override
    public final Object invokeSuspend(Object obj) {
        // obj is the value the coroutine resumes with, and invoke passes Unit. No branch suspends,
        // so the suspended marker is never returned and the body completes in one pass.
        switch (this.variant) {
            // The branches are identical, so a change to what the lambda does must be repeated in
            // every case and in default, or variants will start to diverge.
            case 0:
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Runs before the scope is touched; if it throws for the resumption value, handle
                // is never called and the exception propagates to the caller of invokeSuspend.
                ResultChecks.throwOnFailure(obj);
                ((Scope) this.scope).handle(this.handler);
                // Unit marks completion; any result of handle is discarded.
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons coroutineSuspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultChecks.throwOnFailure(obj);
                ((Scope) this.scope).handle(this.handler);
                return Unit.INSTANCE;
            case 2:
                CoroutineSingletons coroutineSuspended3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultChecks.throwOnFailure(obj);
                ((Scope) this.scope).handle(this.handler);
                return Unit.INSTANCE;
            case 3:
                CoroutineSingletons coroutineSuspended4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultChecks.throwOnFailure(obj);
                ((Scope) this.scope).handle(this.handler);
                return Unit.INSTANCE;
            case 4:
                CoroutineSingletons coroutineSuspended5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultChecks.throwOnFailure(obj);
                ((Scope) this.scope).handle(this.handler);
                return Unit.INSTANCE;
            case 5:
                CoroutineSingletons coroutineSuspended6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultChecks.throwOnFailure(obj);
                ((Scope) this.scope).handle(this.handler);
                return Unit.INSTANCE;
            case 6:
                CoroutineSingletons coroutineSuspended7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultChecks.throwOnFailure(obj);
                ((Scope) this.scope).handle(this.handler);
                return Unit.INSTANCE;
            case 7:
                CoroutineSingletons coroutineSuspended8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultChecks.throwOnFailure(obj);
                ((Scope) this.scope).handle(this.handler);
                return Unit.INSTANCE;
            case 8:
                CoroutineSingletons coroutineSuspended9 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultChecks.throwOnFailure(obj);
                ((Scope) this.scope).handle(this.handler);
                return Unit.INSTANCE;
            case 9:
                CoroutineSingletons coroutineSuspended10 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultChecks.throwOnFailure(obj);
                ((Scope) this.scope).handle(this.handler);
                return Unit.INSTANCE;
            case 10:
                CoroutineSingletons coroutineSuspended11 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultChecks.throwOnFailure(obj);
                ((Scope) this.scope).handle(this.handler);
                return Unit.INSTANCE;
            case 11:
                CoroutineSingletons coroutineSuspended12 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultChecks.throwOnFailure(obj);
                ((Scope) this.scope).handle(this.handler);
                return Unit.INSTANCE;
            case 12:
                CoroutineSingletons coroutineSuspended13 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultChecks.throwOnFailure(obj);
                ((Scope) this.scope).handle(this.handler);
                return Unit.INSTANCE;
            case 13:
                CoroutineSingletons coroutineSuspended14 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultChecks.throwOnFailure(obj);
                ((Scope) this.scope).handle(this.handler);
                return Unit.INSTANCE;
            case 14:
                CoroutineSingletons coroutineSuspended15 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultChecks.throwOnFailure(obj);
                ((Scope) this.scope).handle(this.handler);
                return Unit.INSTANCE;
            case 15:
                CoroutineSingletons coroutineSuspended16 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultChecks.throwOnFailure(obj);
                ((Scope) this.scope).handle(this.handler);
                return Unit.INSTANCE;
            case 16:
                CoroutineSingletons coroutineSuspended17 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultChecks.throwOnFailure(obj);
                ((Scope) this.scope).handle(this.handler);
                return Unit.INSTANCE;
            case 17:
                CoroutineSingletons coroutineSuspended18 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultChecks.throwOnFailure(obj);
                ((Scope) this.scope).handle(this.handler);
                return Unit.INSTANCE;
            case 18:
                CoroutineSingletons coroutineSuspended19 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultChecks.throwOnFailure(obj);
                ((Scope) this.scope).handle(this.handler);
                return Unit.INSTANCE;
            case 19:
                CoroutineSingletons coroutineSuspended20 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultChecks.throwOnFailure(obj);
                ((Scope) this.scope).handle(this.handler);
                return Unit.INSTANCE;
            case 20:
                CoroutineSingletons coroutineSuspended21 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultChecks.throwOnFailure(obj);
                ((Scope) this.scope).handle(this.handler);
                return Unit.INSTANCE;
            // Covers variant 21 and any other value; the cast of scope on the next line is where a
            // non-Scope value stored by create would fail.
            default:
                CoroutineSingletons coroutineSuspended22 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultChecks.throwOnFailure(obj);
                ((Scope) this.scope).handle(this.handler);
                return Unit.INSTANCE;
        }
    }
}
