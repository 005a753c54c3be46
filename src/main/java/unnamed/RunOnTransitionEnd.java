/*
 * Transition listener that runs one stored action when a transition ends and ignores every other
 * transition callback.
 */
package unnamed;

import androidx.transition.Transition;

public final class RunOnTransitionEnd implements Transition.TransitionListener {
    public final Runnable action;

    public RunOnTransitionEnd(Runnable runnable) {
        this.action = runnable;
    }

    /**
     * A cancelled transition does not run the action here; only onTransitionEnd does.
     */
    @Override
    public final void onTransitionCancel(Transition transition) {
    }


    /**
     * Runs the action once for each transition end reported to this listener.
     */
    @Override
    public final void onTransitionEnd(Transition transition) {
        this.action.run();
    }


    @Override
    public final void onTransitionPause(Transition transition) {
    }


    @Override
    public final void onTransitionResume(Transition transition) {
    }


    @Override
    public final void onTransitionStart(Transition transition) {
    }

}
