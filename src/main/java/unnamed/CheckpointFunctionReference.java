/*
 * A four-argument function reference whose invoke picks its behaviour from kind. The no-argument
 * constructor binds it to OnboardingCheckpoints.checkpoint with kind 1, and for kind 1 invoke
 * returns Unit without calling anything. For the other kinds, invoke casts the bound receiver to a
 * fragment and reads a cover, a view, an index and a reaction from its arguments. It then shows
 * that fragment's dots menu, with the reaction wrapped in a ComposeLambdaDispatch.
 */
package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

import fenbenor.me.entities.Cover;
import fenbenor.me.presentation.search.filtered.SearchFilteredStoriesFragment;

public final class CheckpointFunctionReference extends FunctionReferenceImpl implements QuadFunction {
    /**
     * Branch selector for invoke: 0 expects a CardFragment receiver, 1 does nothing, 2 expects a
     * CoverListFragment, and every other value expects a SearchFilteredStoriesFragment.
     */
    public final int kind;

    public CheckpointFunctionReference() {
        super(4, OnboardingCheckpoints.INSTANCE, OnboardingCheckpoints.class, "checkpoint",
                "checkpoint(Ljava/lang/String;Lzahleb/me/services/OnboardingOwner;Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                0);
        this.kind = 1;
    }

    /**
     * The receiver must match the fragment type that kind selects, or the cast in invoke throws
     * ClassCastException.
     */
    public CheckpointFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0: {
                Cover cover = (Cover) obj;
                View view = (View) obj2;
                // The index arrives boxed, so it is read through Number; an Integer 3 gives 3.
                int index = ((Number) obj3).intValue();
                Function2 reaction = (Function2) obj4;
                CardFragment fragment = (CardFragment) this.receiver;
                ((CoverDotsMenu) fragment.dotsMenu.getValue()).show(cover, view, index, new ComposeLambdaDispatch(cover, fragment, reaction, 2));
                return Unit.INSTANCE;
            }
            case 1:
                return Unit.INSTANCE;
            case 2: {
                Cover cover = (Cover) obj;
                View view = (View) obj2;
                int index = ((Number) obj3).intValue();
                Function2 reaction = (Function2) obj4;
                CoverListFragment fragment = (CoverListFragment) this.receiver;
                ((CoverDotsMenu) fragment.dotsMenu.getValue()).show(cover, view, index, new ComposeLambdaDispatch(cover, fragment, reaction, 12));
                return Unit.INSTANCE;
            }
            // Unlike kinds 0 and 2, this branch passes reaction before the fragment, and tag 14,
            // to ComposeLambdaDispatch.
            default: {
                Cover cover = (Cover) obj;
                View view = (View) obj2;
                int index = ((Number) obj3).intValue();
                Function2 reaction = (Function2) obj4;
                SearchFilteredStoriesFragment fragment = (SearchFilteredStoriesFragment) this.receiver;
                ((CoverDotsMenu) fragment.dotsMenu.getValue()).show(cover, view, index, new ComposeLambdaDispatch(cover, reaction, fragment, 14));
                return Unit.INSTANCE;
            }
        }
    }
}
