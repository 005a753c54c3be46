/*
 * Runs one animation for a child of a parent view group and ends the parent's view transition for
 * that child once the animation is over. getTransformation drives the wrapped animation, and when
 * it reports it is done, it sets started and queues run for the parent's next pre-draw. run then
 * calls endViewTransition and sets ended. The pending flag lets run tell whether frames are still
 * being drawn.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

public final class DelayedAnimationSet extends AnimationSet implements Runnable {
   public final View child;
   public boolean ended;
   public final ViewGroup parent;
   public boolean pending = true;
   public boolean started;

   public DelayedAnimationSet(Animation from, ViewGroup parent, View child) {
      super(false);
      this.parent = parent;
      this.child = child;
      this.addAnimation(from);
      // Posting here lets run end the transition even if no frame is ever drawn.
      parent.post(this);
   }

   @Override
   public final boolean getTransformation(long currentTime, Transformation outTform) {
      this.pending = true;
      if (this.started) {
         // Once started, this reports the animation as running until run has ended the transition.
         return this.ended ^ true;
      } else {
         if (!super.getTransformation(currentTime, outTform)) {
            this.started = true;
            androidx.core.view.OneShotPreDrawListener.add(this.parent, this);
         }

         return true;
      }
   }

   @Override
   public final boolean getTransformation(long currentTime, Transformation outTform, float scale) {
      this.pending = true;
      if (this.started) {
         return this.ended ^ true;
      } else {
         if (!super.getTransformation(currentTime, outTform, scale)) {
            this.started = true;
            androidx.core.view.OneShotPreDrawListener.add(this.parent, this);
         }

         return true;
      }
   }

   @Override
   public final void run() {
      ViewGroup parent = this.parent;
      // Each frame sets pending, and each run clears it and posts itself again. If a run sees no
      // frame since the last one, it ends the transition.
      if (!this.started && this.pending) {
         this.pending = false;
         parent.post(this);
         return;
      }

      parent.endViewTransition(this.child);
      this.ended = true;
   }
}
