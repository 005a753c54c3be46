package ru.evtatia.sdk.kassa.payments

import android.content.Context
import android.content.Intent
import android.net.Uri
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters

/** What tokenization gave: the payment token and the method the user paid with. */
data class TokenizationResult(val paymentToken: String, val paymentMethodType: PaymentMethodType)

/**
 * The payment SDK's entry points. A payment's confirmation (3-D Secure, the bank's or wallet's
 * page) opens at the confirmation URL that the payment gave.
 */
object Checkout {
    const val EXTRA_PAYMENT_METHOD_TYPE = "ru.evtatia.sdk.kassa.payments.extra.PAYMENT_METHOD_TYPE"
    const val EXTRA_CLIENT_APPLICATION_KEY = "ru.evtatia.sdk.kassa.payments.extra.CLIENT_APPLICATION_KEY"
    const val EXTRA_SHOP_ID = "ru.evtatia.sdk.kassa.payments.extra.SHOP_ID"

    const val ACTION_TOKENIZE = "ru.evtatia.sdk.kassa.payments.action.TOKENIZE"
    const val EXTRA_PAYMENT_TOKEN = "ru.evtatia.sdk.kassa.payments.extra.PAYMENT_TOKEN"

    /**
     * The tokenization screen for [parameters]. The SDK's tokenization screen is not in this tree, so
     * the intent names an action that no activity here answers: no token ever comes back.
     */
    @JvmStatic
    fun createTokenizeIntent(context: Context, parameters: PaymentParameters): Intent =
        Intent(ACTION_TOKENIZE)
            .setPackage(context.packageName)
            .putExtra(EXTRA_CLIENT_APPLICATION_KEY, parameters.clientApplicationKey)
            .putExtra(EXTRA_SHOP_ID, parameters.shopId)

    /** The token and payment method that the tokenization screen returned in [data]; throws when it holds none. */
    @JvmStatic
    fun createTokenizationResult(data: Intent): TokenizationResult =
        TokenizationResult(
            requireNotNull(data.getStringExtra(EXTRA_PAYMENT_TOKEN)) { "no payment token" },
            PaymentMethodType.valueOf(requireNotNull(data.getStringExtra(EXTRA_PAYMENT_METHOD_TYPE)) { "no payment method" }),
        )

    @JvmStatic
    fun createConfirmationIntent(
        context: Context,
        confirmationUrl: String,
        paymentMethodType: PaymentMethodType,
        clientApplicationKey: String,
        shopId: String,
    ): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(confirmationUrl))
            .putExtra(EXTRA_PAYMENT_METHOD_TYPE, paymentMethodType.name)
            .putExtra(EXTRA_CLIENT_APPLICATION_KEY, clientApplicationKey)
            .putExtra(EXTRA_SHOP_ID, shopId)
}
