/*
 * Completable observer that keeps its upstream Disposable in itself as an AtomicReference,
 * forwards completion downstream, and lets a predicate convert the first error into a normal
 * completion. Errors rejected by the predicate, and every error after the first, go downstream
 * unchanged.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SafeObserver extends AtomicReference implements io.reactivex.CompletableObserver, io.reactivex.disposables.Disposable {
   /**
    * Set on the first onError so only that error is offered to the filter.
    */
   public boolean errorHandled;
   public final io.reactivex.CompletableObserver downstream;
   private final io.reactivex.functions.Predicate filter;

   public SafeObserver(io.reactivex.CompletableObserver downstream, io.reactivex.functions.Predicate filter) {
      this.downstream = downstream;
      this.filter = filter;
   }

   @Override
   public final void onSubscribe(io.reactivex.disposables.Disposable handle) {
      DisposableRefs.set(this, handle);
   }

   @Override
   public final void onError(Throwable error) {
      if(this.errorHandled) {
         this.downstream.onError(error);
      } else {
         this.errorHandled = true;
         // The first error, if the filter accepts it, is turned into a normal completion.
         try {
            if (!this.filter.test(error)) {
               this.downstream.onError(error);
               return;
            }
            this.onSubscribe(io.reactivex.internal.disposables.EmptyDisposable.INSTANCE);
            this.onComplete();
         } catch (NullPointerException e) {
            throw e;
         } catch (Throwable e) {
            io.reactivex.exceptions.Exceptions.throwIfFatal(e);
            io.reactivex.plugins.RxJavaPlugins.onError(e);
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

   @Override
   public final boolean isDisposed() {
      return io.reactivex.internal.disposables.DisposableHelper.isDisposed((io.reactivex.disposables.Disposable) get());
   }
}
