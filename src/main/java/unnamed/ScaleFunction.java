/*
 * Function1 that scales a draw target vertically by how far a drag's offset falls short of its
 * maximum anchor, pivoting at the top center. Mode 0 stretches by (height + gap) / height and
 * other modes apply the reciprocal, so a height of 200 and a gap of 50 give 1.25 and 0.8. An
 * offset at or past the maximum gives scale 1.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScaleFunction implements Function1 {
   public final int mode;
   public final ValueHolder holder;

   public ScaleFunction(ValueHolder holder, int mode) {
      this.mode = mode;
      this.holder = holder;
   }

   @Override
   public final Object invoke(Object target) {
      float fallback = 1.0F;
      DrawTarget drawTarget = (DrawTarget)target;
      switch(this.mode) {
      case 0: {
         DragState state = this.holder.dragState;
         float offset = state.currentOffset();
         float max = state.anchors().maxPosition();
         float gap;
         if(offset < max) {
            gap = max - offset;
         } else {
            gap = 0.0F;
         }
         // The height is the low 32 bits of the packed size read as float bits; a zero gap skips
         // the division and uses the fallback 1.
         drawTarget.setScaleY(gap > 0.0F ? (Float.intBitsToFloat((int)(drawTarget.size & 0xffffffffL)) + gap) / Float.intBitsToFloat((int)(drawTarget.size & 0xffffffffL)) : fallback);
         drawTarget.setTransformOrigin(PivotPoints.of(0.5F, 0.0F));
         return Unit.INSTANCE;
      }
      default: {
         DragState state = this.holder.dragState;
         float offset = state.currentOffset();
         float max = state.anchors().maxPosition();
         float gap;
         if(offset < max) {
            gap = max - offset;
         } else {
            gap = 0.0F;
         }
         drawTarget.setScaleY(gap > 0.0F ? 1.0F / ((Float.intBitsToFloat((int)(drawTarget.size & 0xffffffffL)) + gap) / Float.intBitsToFloat((int)(0xffffffffL & drawTarget.size))) : fallback);
         drawTarget.setTransformOrigin(PivotPoints.of(0.5F, 0.0F));
         return Unit.INSTANCE;
      }
      }
   }
}
