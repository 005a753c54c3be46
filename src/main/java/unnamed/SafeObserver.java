package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The current disposable is held as this reference's own value.
 */
public final class SafeObserver extends AtomicReference implements CompletionObserver, DisposableHandle {
   public boolean errorHandled;
   public final CompletionObserver downstream;

   public SafeObserver(CompletionObserver downstream, ErrorFilter filter) {
      this.downstream = downstream;
   }

   @Override
   public final void onSubscribe(DisposableHandle handle) {
      DisposableRefs.set(this, handle);
   }

   @Override
   public final void onError(Throwable error) {
      // Only the first error is absorbed. Any later error passes straight to downstream.
      if(this.errorHandled) {
         this.downstream.onError(error);
      } else {
         this.errorHandled = true;
         // The first error is turned into a normal completion.
         try {
            this.onSubscribe(NoOpDisposable.INSTANCE);
            this.onComplete();
         } catch (NullPointerException e) {
            throw e;
         } catch (Throwable e) {
            // Fatal errors are rethrown first. Any other error is reported and then rethrown
            // wrapped in a NullPointerException, the one type this path lets out as is.
            FatalErrors.throwIfFatal(e);
            SafeFileNames.reportError(e);
            NullPointerException wrapped = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            wrapped.initCause(e);
            throw wrapped;
         }
      }
   }

   @Override
   public final void onComplete() {
      this.downstream.onComplete();
   }

   @Override
   public final void dispose() {
      DisposableRefs.dispose(this);
   }
}
