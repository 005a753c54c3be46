/*
 * Runs one notice display as a Kotlin suspend lambda bound to a single notice handler. Callers
 * enter through invoke(value, completion), which builds a fresh copy and runs it at once, or
 * through create() followed by invokeSuspend, as the coroutine machinery does. Each copy keeps its
 * notice in scope and a label that records whether show has been started. A resume after
 * suspension therefore finishes with Unit instead of showing the notice again.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHandler;
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem;
import unnamed.tpe;

/**
 * A two-argument suspend lambda that shows the notice it receives through target, a screen's notice
 * handler. invokeSuspend never reads type, so every type behaves alike and type only carries over
 * into copies.
 */
public final class AcceptTermsLambda extends tpe implements Function2<Object, Object, Object> {

    /**
     * Holds the NoticeItem to show; create() and invoke() set it only on the fresh copy, so the
     * lambda they are called on keeps its own scope unchanged.
     */
    public Object scope;
    /**
     * Is 0 before show is called and 1 after, and any value other than 0 skips straight to
     * returning Unit.
     */
    public int label;
    public final int type;
    public final NoticeHandler target;

    public AcceptTermsLambda(NoticeHandler worker, Continuation completion, int type) {
        // Arity 2 matches Function2: the notice value and the completion continuation.
        super(2, completion);

        this.type = type;
        this.target = worker;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        // A failed resume result is rethrown here, so a failure reported back through this
        // continuation ends the lambda with that exception rather than Unit.
        ResultKt.throwOnFailure($result);
        if (this.label == 0) {
            // scope must already be a NoticeItem set by create() or invoke(); a null scope throws
            // NullPointerException at show.
            NoticeItem $this$component = (NoticeItem) this.scope;
            this.label = 1;
            // show suspends while the notice is on screen; the lambda resumes here with label 1.
            if ($this$component.show(this.target, this) == coroutineSuspended) {
                return coroutineSuspended;
            }
        }
        // Reached on the first pass when show finishes without suspending, and on the later resume
        // (label 1) when it did suspend.
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each branch copies the current type unchanged, so types 0 to 22 map to themselves and
        // any other value becomes 23; for example, type -1 or 40 yields a copy with type 23.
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
        // invokeSuspend later casts this value to NoticeItem, so a value of another type fails
        // there rather than here.
        df.scope = value;
        return df;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The cast comes before the copy, so a value that is not a NoticeItem throws
        // ClassCastException without building one.
        NoticeItem message = (NoticeItem) value;
        Continuation continuation = (Continuation) completion;
        // Uses the same type mapping as create(), so type 30 becomes 23 here too.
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
        // Starting with Unit.INSTANCE passes throwOnFailure and runs the copy from label 0; the
        // caller gets COROUTINE_SUSPENDED if show suspended, otherwise Unit.
        return df.invokeSuspend(Unit.INSTANCE);
    }
}
