/*
 * Observable value holder whose postValueOnMain stores a value under dataLock and schedules its
 * delivery on the main looper.
 */
package unnamed;

import android.os.Looper;

public class MainThreadValue extends ActiveTracker {
   public MainThreadValue() {
   }

   public MainThreadValue(Object initial) {
      super(initial);
   }

   public final void postValueOnMain(Object value) {
      boolean wasUnset;
      synchronized(this.dataLock) {
         // Only a post that finds pendingData unset schedules the runnable. Later posts before it
         // runs just replace the pending value, so the last one wins.
         wasUnset = this.pendingData == ActiveTracker.NOT_SET;
         this.pendingData = value;
      }

      if (wasUnset) {
         TaskExecutor executor = TaskExecutor.getInstance();
         Task2 task = this.postValueRunnable;
         TaskExecutorImpl delegate = executor.delegate;
         // The main handler is created on the first post, using double-checked locking on the
         // delegate's lock.
         if (delegate.mainHandler == null) {
            synchronized(delegate.lock) {
               if (delegate.mainHandler == null) {
                  delegate.mainHandler = TaskExecutorImpl.createAsync(Looper.getMainLooper());
               }
            }
         }

         delegate.mainHandler.post(task);
      }
   }
}
