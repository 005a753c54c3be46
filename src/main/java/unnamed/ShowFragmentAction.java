package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The router's deferred step: shows the fragment in its container (with the given animations, on the back stack or not). */
public final class ShowFragmentAction implements Function0<Unit> {
    public final CompositeHandler handler;
    public final BaseFragmentParent fragment;
    public final boolean addToBackStack;
    public final Integer enterAnimation;
    public final Integer exitAnimation;

    public ShowFragmentAction(CompositeHandler handler, BaseFragmentParent fragment, boolean addToBackStack, Integer enterAnimation, Integer exitAnimation) {
        this.handler = handler;
        this.fragment = fragment;
        this.addToBackStack = addToBackStack;
        this.enterAnimation = enterAnimation;
        this.exitAnimation = exitAnimation;
    }

    @Override
    public Unit invoke() {
        handler.replaceFragment(fragment, addToBackStack, enterAnimation, exitAnimation);
        return Unit.INSTANCE;
    }
}
