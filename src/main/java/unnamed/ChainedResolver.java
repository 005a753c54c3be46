/*
 * Picks the Compose Navigation animation for a change between NavBackStackEntry states, acting as
 * a Function1 over AnimatedContentTransitionScope. Variant 0 yields the ExitTransition of the
 * leaving entry, and any other variant yields the EnterTransition of the arriving entry. Whether
 * the pop or the regular transition is looked up depends on the navigator's isPop flag together
 * with the shared popState. The lookup walks the destination's hierarchy and takes the first
 * non-null transition that a ComposeNavigator.Destination supplies. If none is found, it calls
 * popFallback or fallback.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;

public final class ChainedResolver implements Function1 {
    /**
     * 0 resolves exit transitions from scope.getInitialState(); any other value resolves enter
     * transitions from scope.getTargetState().
     */
    public final int variant;
    public final ComposeNavigator navigator;
    /**
     * Decides the pop transition when no destination in the hierarchy yields one.
     */
    public final Function1 popFallback;
    /**
     * Decides the regular enter or exit transition when no destination in the hierarchy yields
     * one.
     */
    public final Function1 fallback;
    /**
     * Read on every call. When true, pop transitions are chosen even if the navigator's isPop flag
     * is false.
     */
    public final MutableState popState;

    public ChainedResolver(ComposeNavigator navigator, Function1 popFallback, Function1 fallback, MutableState popState, int i) {
        this.variant = i;
        this.navigator = navigator;
        this.popFallback = popFallback;
        this.fallback = fallback;
        this.popState = popState;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result = null;
        AnimatedContentTransitionScope scope = (AnimatedContentTransitionScope) obj;
        switch (this.variant) {
            case 0:
                {
                    // The destination must be a ComposeNavigator.Destination, or the cast throws
                    // ClassCastException.
                    NavDestination initial = ((NavBackStackEntry) scope.getInitialState()).getDestination();
                    initial.getClass();
                    ComposeNavigator.Destination destination = (ComposeNavigator.Destination) initial;
                    // The regular exit lookup applies only when neither isPop nor popState is
                    // true. Otherwise control falls through to the pop exit lookup below.
                    if (!this.navigator.isPop$navigation_compose_release().getValue().booleanValue()
                            && !((Boolean) this.popState.getValue()).booleanValue()) {
                        NavDestination.Companion defaultId = NavDestination.Companion;
                        // The hierarchy starts at the destination itself and continues through its
                        // parents. An entry is skipped if it is not a
                        // ComposeNavigator.Destination, has no exit lambda, or its lambda returns
                        // null. The first non-null ExitTransition ends the walk.
                        for (Iterator it = NavDestination.Companion.getHierarchy(destination).iterator(); it.hasNext();) {
                            NavDestination current = (NavDestination) it.next();
                            Function1 transition;
                            ExitTransition exit;
                            if (current instanceof ComposeNavigator.Destination
                                    && (transition = ((ComposeNavigator.Destination) current).getExitTransition$navigation_compose_release()) != null) {
                                exit = (ExitTransition) transition.invoke(scope);
                            } else {
                                exit = null;
                            }
                            if (exit != null) {
                                result = exit;
                                break;
                            }
                        }
                        // Example: the destination's lambda returns null and no parent supplies
                        // one, so fallback.invoke(scope) decides. Its value is returned even if it
                        // is null.
                        if (result == null) {
                            result = (ExitTransition) this.fallback.invoke(scope);
                        }
                        return result;
                    }
                    NavDestination.Companion popDefaultId = NavDestination.Companion;
                    // Same walk as above, but it reads popExitTransition and falls back to
                    // popFallback.
                    for (Iterator it2 = NavDestination.Companion.getHierarchy(destination).iterator(); it2.hasNext();) {
                        NavDestination current = (NavDestination) it2.next();
                        Function1 transition;
                        ExitTransition exit;
                        if (current instanceof ComposeNavigator.Destination
                                && (transition = ((ComposeNavigator.Destination) current).getPopExitTransition$navigation_compose_release()) != null) {
                            exit = (ExitTransition) transition.invoke(scope);
                        } else {
                            exit = null;
                        }
                        if (exit != null) {
                            result = exit;
                            break;
                        }
                    }
                    if (result == null) {
                        result = (ExitTransition) this.popFallback.invoke(scope);
                    }
                    return result;
                }
            default:
                {
                    // Enter transitions come from the arriving entry, the target state, not the
                    // initial one.
                    NavDestination target = ((NavBackStackEntry) scope.getTargetState()).getDestination();
                    target.getClass();
                    ComposeNavigator.Destination destination = (ComposeNavigator.Destination) target;
                    // This is the same test as in the exit branch, written the other way round:
                    // either flag being true selects the pop enter lookup.
                    if (this.navigator.isPop$navigation_compose_release().getValue().booleanValue()
                            || ((Boolean) this.popState.getValue()).booleanValue()) {
                        NavDestination.Companion popDefaultId = NavDestination.Companion;
                        for (Iterator it3 = NavDestination.Companion.getHierarchy(destination).iterator(); it3.hasNext();) {
                            NavDestination current = (NavDestination) it3.next();
                            Function1 transition;
                            EnterTransition enter;
                            if (current instanceof ComposeNavigator.Destination
                                    && (transition = ((ComposeNavigator.Destination) current).getPopEnterTransition$navigation_compose_release()) != null) {
                                enter = (EnterTransition) transition.invoke(scope);
                            } else {
                                enter = null;
                            }
                            if (enter != null) {
                                result = enter;
                                break;
                            }
                        }
                        // With no non-null popEnterTransition anywhere in the hierarchy,
                        // popFallback decides.
                        return result == null ? (EnterTransition) this.popFallback.invoke(scope) : result;
                    }
                    NavDestination.Companion defaultId = NavDestination.Companion;
                    // The regular enter lookup reads enterTransition and falls back to fallback.
                    for (Iterator it4 = NavDestination.Companion.getHierarchy(destination).iterator(); it4.hasNext();) {
                        NavDestination current = (NavDestination) it4.next();
                        Function1 transition;
                        EnterTransition enter;
                        if (current instanceof ComposeNavigator.Destination
                                && (transition = ((ComposeNavigator.Destination) current).getEnterTransition$navigation_compose_release()) != null) {
                            enter = (EnterTransition) transition.invoke(scope);
                        } else {
                            enter = null;
                        }
                        if (enter != null) {
                            result = enter;
                            break;
                        }
                    }
                    return result == null ? (EnterTransition) this.fallback.invoke(scope) : result;
                }
        }
    }
}
