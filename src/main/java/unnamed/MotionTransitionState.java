/*
 * Holds a requested transition for a MotionLayout, namely progress, velocity and start and end
 * state ids, and apply pushes it onto the layout. NaN marks an unset float and -1 an unset state
 * id. If state ids are set, the transition is chosen first and the layout is put into setup. A
 * velocity is then applied directly or, while the layout is detached, copied into the holder
 * stored on the layout.
 */
package unnamed;

import androidx.constraintlayout.motion.widget.MotionLayout;

public final class MotionTransitionState {
    public final MotionLayout layout;
    public float progress;
    public float velocity;
    public int startState;
    public int endState;

    public MotionTransitionState(MotionLayout motionLayout) {
        this.layout = motionLayout;
        this.progress = Float.NaN;
        this.velocity = Float.NaN;
        this.startState = -1;
        this.endState = -1;
    }

    public final void apply() {
        MotionLayout motionLayout;
        if (this.startState != -1 || this.endState != -1) {
            int start = this.startState;
            motionLayout = this.layout;
            int end = this.endState;
            if (start == -1) {
                motionLayout.s(end);
            } else if (end == -1) {
                motionLayout.setState(start, -1, -1);
            } else {
                motionLayout.o(start, end);
            }
            // Any state or transition change puts the layout into the SETUP phase before progress
            // is applied.
            motionLayout.setState(MotionPhase.SETUP);
        }
        if (!Float.isNaN(this.velocity)) {
            float velocity = this.velocity;
            float progress = this.progress;
            MotionLayout target = this.layout;
            if (!target.isAttachedToWindow()) {
                // not attached yet: keep the values until the layout can apply them
                MotionTransitionState pending = target.W;
                // The holder on the layout is created only once and reused, so repeated calls
                // while detached overwrite its progress and velocity.
                if (pending == null) {
                    pending = new MotionTransitionState(target);
                    target.W = pending;
                }
                pending.progress = progress;
                pending.velocity = velocity;
            } else {
                target.setProgress(progress);
                target.setState(MotionPhase.MOVING);
                target.f = velocity;
                int destination = 0;
                // A nonzero velocity picks its target from the sign: positive aims at 1 and
                // negative at 0.
                if (velocity != 0.0f) {
                    target.g(velocity > 0.0f ? 1.0f : 0.0f);
                } else if (progress != 0.0f && progress != 1.0f) {
                    // With zero velocity the progress is rounded, so 0.7 aims at 1, while 0.5 and
                    // 0.3 aim at 0; progress of exactly 0 or 1 makes no call.
                    if (progress > 0.5f) {
                        destination = 1;
                    }
                    target.g(destination);
                }
            }
        } else {
            // This path returns before the reset below, so the stored progress and state ids stay
            // set after apply.
            if (!Float.isNaN(this.progress)) {
                this.layout.setProgress(this.progress);
            }
            return;
        }
        // Clearing every field after a velocity request keeps the next apply from replaying it.
        this.progress = Float.NaN;
        this.velocity = Float.NaN;
        this.startState = -1;
        this.endState = -1;
    }
}
