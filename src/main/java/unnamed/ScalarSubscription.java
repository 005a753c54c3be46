/*
 * Delivers one value to one subscriber, with its state kept in the inherited AtomicInteger: 0
 * means not yet delivered, 1 means delivered or cleared, and 2 means cancelled. request moves the
 * state from 0 to 1 with compare-and-set, so only the first valid request emits. In fused mode,
 * poll hands out the value once and then reports empty.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class ScalarSubscription extends AtomicInteger implements FusedSubscription {
   public final FlowSubscriber subscriber;
   public final Object value;

   public ScalarSubscription(FlowSubscriber subscriber, Object value) {
      this.subscriber = subscriber;
      this.value = value;
   }

   @Override
   public final int requestFusion(int mode) {
      // Only bit 1 of the requested mode is granted: mode 3 returns 1, and mode 2 returns 0.
      return mode & 1;
   }

   @Override
   public final void cancel() {
      this.lazySet(2);
   }

   @Override
   public final void clear() {
      this.lazySet(1);
   }

   @Override
   public final boolean isEmpty() {
      boolean empty;
      // Any nonzero state, whether delivered, cleared or cancelled, counts as empty.
      if (this.get() != 0) {
         empty = true;
      } else {
         empty = false;
      }

      return empty;
   }

   @Override
   public final boolean offer(Object value) {
      // Values are never accepted from outside; the one value comes from the constructor.
      throw new UnsupportedOperationException("Should not be called!");
   }

   @Override
   public final Object poll() {
      Object result;
      if (this.get() == 0) {
         // Moving the state to 1 makes the next poll return null and isEmpty return true.
         this.lazySet(1);
         result = this.value;
      } else {
         result = null;
      }

      return result;
   }

   @Override
   public final void request(long n) {
      // Amounts rejected by Subscriptions.validate are ignored.
      if (Subscriptions.validate(n)) {
         if (this.compareAndSet(0, 1)) {
            Object v = this.value;
            FlowSubscriber s = this.subscriber;
            s.onNext(v);
            // If cancel ran during onNext, the state is 2 and onComplete is skipped.
            if (this.get() != 2) {
               s.onComplete();
            }
         }
      }
   }
}
