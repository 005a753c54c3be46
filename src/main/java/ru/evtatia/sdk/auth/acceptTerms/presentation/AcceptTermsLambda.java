package ru.evtatia.sdk.auth.acceptTerms.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.a13;
import unnamed.AlertMessage;
import unnamed.eg3;
import androidx.compose.ui.Modifier;
import unnamed.k33;
import unnamed.tpe;

/**
 * A two-argument suspend lambda that applies target to the AlertMessage it receives. invokeSuspend
 * never reads type, so every type behaves alike and type only carries over into copies.
 */
public final class AcceptTermsLambda extends tpe implements Function2 {

    public Object scope;
    public final int type;
    public final Modifier target;

    public AcceptTermsLambda(Modifier worker, a13 completion, int type) {
        super(2, completion);

        this.type = type;
        this.target = worker;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object coroutineSuspended = k33.COROUTINE_SUSPENDED;

        eg3.X($result);
        // scope must already be an AlertMessage set by create() or invoke(); a null scope throws
        // NullPointerException at apply.
        AlertMessage $this$component = (AlertMessage) this.scope;
        $this$component.apply(this.target);
        return Unit.INSTANCE;
    }

    /**
     * Returns a new copy bound to completion, so the receiver's scope is never overwritten. A
     * negative type or one above 22 becomes 23 in the copy, for example 40 becomes 23.
     */
    @Override
    public final a13 create(Object value, a13 completion) {
        AcceptTermsLambda df = switch (this.type) {
            case 0 -> new AcceptTermsLambda(this.target, completion, 0);
            case 1 -> new AcceptTermsLambda(this.target, completion, 1);
            case 2 -> new AcceptTermsLambda(this.target, completion, 2);
            case 3 -> new AcceptTermsLambda(this.target, completion, 3);
            case 4 -> new AcceptTermsLambda(this.target, completion, 4);
            case 5 -> new AcceptTermsLambda(this.target, completion, 5);
            case 6 -> new AcceptTermsLambda(this.target, completion, 6);
            case 7 -> new AcceptTermsLambda(this.target, completion, 7);
            case 8 -> new AcceptTermsLambda(this.target, completion, 8);
            case 9 -> new AcceptTermsLambda(this.target, completion, 9);
            case 10 -> new AcceptTermsLambda(this.target, completion, 10);
            case 11 -> new AcceptTermsLambda(this.target, completion, 11);
            case 12 -> new AcceptTermsLambda(this.target, completion, 12);
            case 13 -> new AcceptTermsLambda(this.target, completion, 13);
            case 14 -> new AcceptTermsLambda(this.target, completion, 14);
            case 15 -> new AcceptTermsLambda(this.target, completion, 15);
            case 16 -> new AcceptTermsLambda(this.target, completion, 16);
            case 17 -> new AcceptTermsLambda(this.target, completion, 17);
            case 18 -> new AcceptTermsLambda(this.target, completion, 18);
            case 19 -> new AcceptTermsLambda(this.target, completion, 19);
            case 20 -> new AcceptTermsLambda(this.target, completion, 20);
            case 21 -> new AcceptTermsLambda(this.target, completion, 21);
            case 22 -> new AcceptTermsLambda(this.target, completion, 22);
            default -> new AcceptTermsLambda(this.target, completion, 23);
        };
        // invokeSuspend later casts this value to AlertMessage, so a value of another type fails
        // there rather than here.
        df.scope = value;
        return df;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The cast comes before the copy, so a value that is not an AlertMessage throws
        // ClassCastException without building one.
        AlertMessage message = (AlertMessage) value;
        a13 continuation = (a13) completion;
        AcceptTermsLambda df = switch (this.type) {
            case 0 -> new AcceptTermsLambda(this.target, continuation, 0);
            case 1 -> new AcceptTermsLambda(this.target, continuation, 1);
            case 2 -> new AcceptTermsLambda(this.target, continuation, 2);
            case 3 -> new AcceptTermsLambda(this.target, continuation, 3);
            case 4 -> new AcceptTermsLambda(this.target, continuation, 4);
            case 5 -> new AcceptTermsLambda(this.target, continuation, 5);
            case 6 -> new AcceptTermsLambda(this.target, continuation, 6);
            case 7 -> new AcceptTermsLambda(this.target, continuation, 7);
            case 8 -> new AcceptTermsLambda(this.target, continuation, 8);
            case 9 -> new AcceptTermsLambda(this.target, continuation, 9);
            case 10 -> new AcceptTermsLambda(this.target, continuation, 10);
            case 11 -> new AcceptTermsLambda(this.target, continuation, 11);
            case 12 -> new AcceptTermsLambda(this.target, continuation, 12);
            case 13 -> new AcceptTermsLambda(this.target, continuation, 13);
            case 14 -> new AcceptTermsLambda(this.target, continuation, 14);
            case 15 -> new AcceptTermsLambda(this.target, continuation, 15);
            case 16 -> new AcceptTermsLambda(this.target, continuation, 16);
            case 17 -> new AcceptTermsLambda(this.target, continuation, 17);
            case 18 -> new AcceptTermsLambda(this.target, continuation, 18);
            case 19 -> new AcceptTermsLambda(this.target, continuation, 19);
            case 20 -> new AcceptTermsLambda(this.target, continuation, 20);
            case 21 -> new AcceptTermsLambda(this.target, continuation, 21);
            case 22 -> new AcceptTermsLambda(this.target, continuation, 22);
            default -> new AcceptTermsLambda(this.target, continuation, 23);
        };
        df.scope = message;
        // Unit is the resume value because no earlier step produced a result.
        return df.invokeSuspend(Unit.INSTANCE);
    }
}
