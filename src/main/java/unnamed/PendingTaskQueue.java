/*
 * Queues Function0 tasks and runs them all on drain, under a lock, then marks the queue ready.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PendingTaskQueue {
   public final Executor executor;
   public final Object lock;
   public boolean ready;
   public final ArrayList pending;

   public PendingTaskQueue(Executor executor, TaskHost host) {
      // A null executor fails here with NullPointerException.
      executor.getClass();
      this.executor = executor;
      this.lock = new Object();
      this.pending = new ArrayList();
   }

   public final void drain() {
      synchronized(this.lock) {
         this.ready = true;
         // Tasks run in insertion order on the calling thread while lock is held, and the list is
         // cleared only after every task has returned.
         for (Function0 task : (ArrayList<Function0>)this.pending) {
            task.invoke();
         }

         this.pending.clear();
         Unit unit = Unit.INSTANCE;
      }
   }
}
