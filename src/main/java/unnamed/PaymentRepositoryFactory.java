/*
 * Builds a PaymentRepository by casting its four untyped arguments in order; an argument of the
 * wrong class fails with ClassCastException.
 */
package unnamed;

import android.content.Context;

import kotlin.coroutines.CoroutineContext;

public final class PaymentRepositoryFactory implements AnalyticsTracker {
   @Override
   public final Object invoke(Object coroutineContext, Object context, Object textType, Object config) {
      return new PaymentRepository((CoroutineContext)coroutineContext, (Context)context, (TextType)textType, (PaymentConfig)config);
   }
}
