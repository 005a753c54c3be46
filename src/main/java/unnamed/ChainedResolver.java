package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

/**
 * Picks the transition for a navigation step. Variant 0 chooses an exit animation from the initial
 * state; any other variant chooses an enter animation from the target state.
 */
public final class ChainedResolver implements Function1 {
    public final int variant;
    public final TransitionNavigator navigator;
    public final Function1 popFallback;
    public final Function1 fallback;
    public final MutableState popState;

    public ChainedResolver(TransitionNavigator navigator, Function1 popFallback, Function1 fallback, MutableState popState, int i) {
        this.variant = i;
        this.navigator = navigator;
        this.popFallback = popFallback;
        this.fallback = fallback;
        this.popState = popState;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result = null;
        TransitionScope scope = (TransitionScope) obj;
        switch (this.variant) {
            case 0:
                {
                    // The destination must be an AnimatedDestination, or the cast throws
                    // ClassCastException.
                    Destination initial = ((BackStackItem) scope.initialState()).destination;
                    initial.getClass();
                    AnimatedDestination destination = (AnimatedDestination) initial;
                    // Either pop flag being set selects the pop transitions; the ordinary ones are
                    // used only when both flags are false.
                    if (!((Boolean) ((MutableState) this.navigator.isPop).getValue()).booleanValue()
                            && !((Boolean) this.popState.getValue()).booleanValue()) {
                        int defaultId = Destination.defaultId;
                        // Walks the hierarchy in the order DestinationHierarchy.of yields it and
                        // takes the first non-null animation. A destination whose transition
                        // returns null passes the choice on to the next one.
                        for (Iterator it = DestinationHierarchy.of(destination).iterator(); it.hasNext();) {
                            Destination current = (Destination) it.next();
                            Function1 transition;
                            ExitAnimation exit;
                            if (current instanceof AnimatedDestination
                                    && (transition = ((AnimatedDestination) current).exitTransition) != null) {
                                exit = (ExitAnimation) transition.invoke(scope);
                            } else {
                                exit = null;
                            }
                            if (exit != null) {
                                result = exit;
                                break;
                            }
                        }
                        if (result == null) {
                            // Used only when no destination in the hierarchy supplies an exit
                            // animation.
                            result = (ExitAnimation) this.fallback.invoke(scope);
                        }
                        return result;
                    }
                    int popDefaultId = Destination.defaultId;
                    for (Iterator it2 = DestinationHierarchy.of(destination).iterator(); it2.hasNext();) {
                        Destination current = (Destination) it2.next();
                        Function1 transition;
                        ExitAnimation exit;
                        if (current instanceof AnimatedDestination
                                && (transition = ((AnimatedDestination) current).popExitTransition) != null) {
                            exit = (ExitAnimation) transition.invoke(scope);
                        } else {
                            exit = null;
                        }
                        if (exit != null) {
                            result = exit;
                            break;
                        }
                    }
                    if (result == null) {
                        result = (ExitAnimation) this.popFallback.invoke(scope);
                    }
                    return result;
                }
            default:
                {
                    Destination target = ((BackStackItem) scope.targetState()).destination;
                    target.getClass();
                    // Same cast precondition as in the exit case.
                    AnimatedDestination destination = (AnimatedDestination) target;
                    // Here too, the pop transitions win if either flag is set.
                    if (((Boolean) ((MutableState) this.navigator.isPop).getValue()).booleanValue()
                            || ((Boolean) this.popState.getValue()).booleanValue()) {
                        int popDefaultId = Destination.defaultId;
                        for (Iterator it3 = DestinationHierarchy.of(destination).iterator(); it3.hasNext();) {
                            Destination current = (Destination) it3.next();
                            Function1 transition;
                            EnterAnimation enter;
                            if (current instanceof AnimatedDestination
                                    && (transition = ((AnimatedDestination) current).popEnterTransition) != null) {
                                enter = (EnterAnimation) transition.invoke(scope);
                            } else {
                                enter = null;
                            }
                            if (enter != null) {
                                result = enter;
                                break;
                            }
                        }
                        return result == null ? (EnterAnimation) this.popFallback.invoke(scope) : result;
                    }
                    int defaultId = Destination.defaultId;
                    for (Iterator it4 = DestinationHierarchy.of(destination).iterator(); it4.hasNext();) {
                        Destination current = (Destination) it4.next();
                    }
                    return (EnterAnimation) this.fallback.invoke(scope);
                }
        }
    }
}
