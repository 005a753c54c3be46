/*
 * Suspend lambda that reads the pay-loading text from the localization of the SDK config in a
 * ConfigHolder. create and invoke each build a new instance with the same holder. invoke runs the
 * body at once, and the body returns without suspending.
 */
package spay.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import spay.sdk.domain.model.response.SPaySdkConfig;

import kotlin.coroutines.Continuation;
import unnamed.ResultKt;
import unnamed.SuspendLambdaBase;

public final class PayLoadingText extends SuspendLambdaBase implements Function2<Object, Object, Object> {
   public final ConfigHolder model;

   public PayLoadingText(ConfigHolder model, Continuation completion) {
      super(2, completion);
      this.model = model;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new PayLoadingText(this.model, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Continuation completion = (Continuation)p2;
      return new PayLoadingText(this.model, completion).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      SPaySdkConfig config = this.model.config;
      // The config is read when the body runs, not when the lambda is built. If it is still null
      // then, SdkErrors.CONFIG_MISSING is thrown to the caller.
      if (config == null) {
         throw SdkErrors.CONFIG_MISSING;
      }

      return config.getLocalization().getPayLoading();
   }
}
