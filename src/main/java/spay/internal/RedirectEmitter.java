/*
 * Flow collector for RedirectActivity with three roles picked by kind. Kind 0 takes a Boolean and
 * closes the redirect process when it is true. Kind 1 passes each StateHolder to a
 * RedirectStateHandler built with mode 1; any other kind does the same with mode 0.
 */
package spay.internal;

import kotlin.Unit;

import spay.sdk.RedirectActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

public final class RedirectEmitter implements FlowCollector {
   public final int kind;
   public final RedirectActivity activity;

   public RedirectEmitter(RedirectActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object emit(Object value, Continuation completion) {
      int kind = this.kind;
      RedirectActivity activity = this.activity;
      Object result;
      switch(kind) {
      case 0:
         // The value is cast and unboxed directly, so a null or non-Boolean emission throws for
         // kind 0.
         if ((Boolean)value) {
            RedirectActivity.closeRedirectProcess(activity);
         }

         return Unit.INSTANCE;
      case 1:
         result = ((StateHolder)value).handle(new RedirectStateHandler(1, null, activity), completion);
         return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
      default:
         result = ((StateHolder)value).handle(new RedirectStateHandler(0, null, activity), completion);
         return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
      }
   }
}
