/*
 * Continuation state for CardsRemoteSource.loadCards. It has fields for the request, card, order
 * and merchant ids, currency, merchant data and session that loadCards can fill. On resumption it
 * stores the result, sets the sign bit of label and re-enters loadCards with two nulls and itself.
 */
package spay.internal;

import spay.sdk.domain.model.MerchantData;
import spay.sdk.domain.model.request.ListOfCardsRequestBody;

import unnamed.Continuation3;

public final class ListOfCardsContinuation extends Continuation3 {
   public String cardId;
   public String currency;
   public int label;
   public ListOfCardsRequestBody request;
   public Object result;
   public String orderId;
   public String merchantId;
   public MerchantData merchantData;
   public SessionData session;
   public final CardsRemoteSource owner;

   public ListOfCardsContinuation(CardsRemoteSource owner, Continuation3 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return CardsRemoteSource.loadCards(this.owner, null, null, this);
   }
}
