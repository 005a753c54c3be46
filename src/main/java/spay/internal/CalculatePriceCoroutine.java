/*
 * Suspend lambda that turns an amount, a list-of-cards response and a DiscountInfo into a
 * PriceDisplay of formatted strings. invoke builds a fresh instance holding the three arguments
 * and runs its body at once; the body returns directly and never suspends. When a discount
 * applies, the display carries the discounted price plus the original amount; otherwise it carries
 * only the amount.
 */
package spay.internal;

import kotlin.Unit;

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody;

import unnamed.AnalyticsTracker;
import kotlin.coroutines.Continuation;
import unnamed.ResultKt;
import unnamed.SuspendLambdaBase;

public final class CalculatePriceCoroutine extends SuspendLambdaBase implements AnalyticsTracker {
   public long amount;
   public ListOfCardsResponseBody body;
   public DiscountInfo bonus;

   public CalculatePriceCoroutine(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
      long amount = ((Number)p1).longValue();
      ListOfCardsResponseBody body = (ListOfCardsResponseBody)p2;
      DiscountInfo bonus = (DiscountInfo)p3;
      Continuation completion = (Continuation)p4;
      CalculatePriceCoroutine coroutine = new CalculatePriceCoroutine(4, completion);
      coroutine.amount = amount;
      coroutine.body = body;
      coroutine.bonus = bonus;
      return coroutine.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      long amount = this.amount;
      ListOfCardsResponseBody body = this.body;
      DiscountInfo bonus = this.bonus;
      // getOrderInfo is dereferenced, so it must not be null. A missing order amount yields a null
      // total and an empty currency.
      ListOfCardsResponseBody.OrderInfo.OrderAmount orderAmount = body.getOrderInfo().getOrderAmount();
      Long orderTotal;
      if (orderAmount != null) {
         orderTotal = Long.valueOf(orderAmount.getAmount());
      } else {
         orderTotal = null;
      }

      // No discount is shown for a zero order amount
      boolean isZeroOrder = (orderTotal != null ? orderTotal.longValue() : 0L) == 0L;
      orderAmount = body.getOrderInfo().getOrderAmount();
      String currency;
      if (orderAmount != null) {
         currency = orderAmount.getCurrency();
      } else {
         currency = null;
      }

      if (currency == null) {
         currency = "";
      }

      Integer discount = bonus.discount;
      // Example: amount 10000 with discount 1500 gives 8500 as the price and 10000 as the second
      // string. A discount larger than the amount clamps the price to 0. A null discount, or a
      // zero or missing order total, leaves only the plain amount.
      if (discount != null && !isZeroOrder) {
         long discounted = amount - discount.intValue();
         return new PriceDisplay(BaseUseCase.formatAmount(discounted >= 0L ? discounted : 0L, currency), BaseUseCase.formatAmount(amount, currency));
      }

      return new PriceDisplay(BaseUseCase.formatAmount(amount, currency), null);
   }
}
