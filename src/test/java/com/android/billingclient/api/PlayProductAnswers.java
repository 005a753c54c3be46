package com.android.billingclient.api;

import org.json.JSONException;

/**
 * Play's answer to a product details query, as a test gives it to the app's billing (Play answers nothing under
 * Robolectric): a monthly subscription with one offer of one phase at [formattedPrice]. Buying stays Play's.
 */
public final class PlayProductAnswers {
    private PlayProductAnswers() {}

    public static ProductDetails monthlySubscription(String productId, String formattedPrice, long priceMicros) throws JSONException {
        return new ProductDetails("{\"productId\":\"" + productId + "\",\"type\":\"subs\",\"title\":\"" + productId
                + "\",\"name\":\"" + productId + "\",\"description\":\"\",\"skuDetailsToken\":\"token-" + productId
                + "\",\"subscriptionOfferDetails\":[{\"basePlanId\":\"month\",\"offerIdToken\":\"offer-" + productId
                + "\",\"offerTags\":[],\"pricingPhases\":[{\"billingPeriod\":\"P1M\",\"priceCurrencyCode\":\"RUB\",\"formattedPrice\":\""
                + formattedPrice + "\",\"priceAmountMicros\":" + priceMicros + ",\"recurrenceMode\":1,\"billingCycleCount\":0}]}]}");
    }
}
