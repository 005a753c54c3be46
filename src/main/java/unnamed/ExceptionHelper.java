/*
 * Collects errors into a shared AtomicReference without locks, merging several into a
 * CompositeException. One caller can then take the accumulated error and seal the reference with
 * the TERMINATED sentinel, after which later additions are refused.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ExceptionHelper {
   /**
    * Compared by identity only; once this sentinel is stored, addThrowable returns false and
    * terminate returns it unchanged.
    */
   public static final TerminatedException TERMINATED = new TerminatedException("No further exceptions");

   public static boolean addThrowable(AtomicReference reference, Throwable error) {
      while(true) {
         Throwable current = (Throwable)reference.get();
         if (current == TERMINATED) {
            return false;
         }

         Throwable update;
         if (current == null) {
            update = error;
         } else {
            update = new CompositeException(current, error);
         }

         // Retries the same update while the reference still holds current; if another thread
         // changed it, the outer loop rereads the value and rebuilds update from it.
         do {
            if (reference.compareAndSet(current, update)) {
               return true;
            }
         } while (reference.get() == current);
      }
   }

   public static Throwable terminate(AtomicReference reference) {
      Throwable current = (Throwable)reference.get();
      Throwable result = current;
      // getAndSet hands the real error to one caller; a concurrent second caller receives
      // TERMINATED instead.
      if (current != TERMINATED) {
         result = (Throwable)reference.getAndSet(TERMINATED);
      }

      return result;
   }

   /**
    * Errors are rethrown here rather than returned, and checked throwables are wrapped so the
    * caller can throw whatever comes back.
    */
   public static RuntimeException wrapOrThrow(Throwable error) {
      if (error instanceof Error) {
         throw (Error)error;
      } else if (error instanceof RuntimeException) {
         return (RuntimeException)error;
      } else {
         return new RuntimeException(error);
      }
   }
}
