/*
 * Drives the in-app payment screen: three collaborators are resolved lazily from the DI container,
 * and Compose state holds the loaded tokenizer data, a processing flag, the initial flag and a
 * pending intent, while error messages go through CatalogState. runTokenization loads data through
 * PaymentTokenizer, stores the result and reports failures as messages. createTokenizeIntent logs
 * an analytics event, picks the key and shop pair from the configured environment, and builds the
 * SDK tokenization intent for the signed-in user. startPayment and startPaymentActivity only hand
 * the work to coroutine blocks on viewModelScope.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import java.util.Currency
import java.util.concurrent.CancellationException
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.SavePaymentMethod
import fenbenor.me.core.AppError
import fenbenor.me.features.yookassa.entities.YooKassaException
import fenbenor.me.services.AccountSession

class PaymentViewModel(rd: org.kodein.di.DI) : BaseViewModel() {
    val sharedData: SharedData by FragmentViewModelLazy.resolve(rd, ViewModelFactory(TypeTokens.of(SharedDataTypeRef(0).type)!!, SharedData::class.java), null)
    val yookassaCompletePaymentUseCase: PaymentCompletionHandler by FragmentViewModelLazy.resolve(rd, ViewModelFactory(TypeTokens.of(PaymentCompletionLoadTask(0).type)!!, PaymentCompletionHandler::class.java), null)
    val router: StoryRouter by FragmentViewModelLazy.resolve(rd, ViewModelFactory(TypeTokens.of(ProductFactory(0).type)!!, StoryRouter::class.java), null)
    val paymentTokenizer = PaymentTokenizer()
    val loadingState = mutableStateOf<Any?>(EmptyItems)
    val isProcessing = mutableStateOf(false)
    val errors = CatalogState()
    val isInitial = mutableStateOf(true)
    val pendingIntent = mutableStateOf<Any?>(null)

    fun emitCancelMessage(context: Context) {
        // Builds the message the same way as for any SDK failure, from a YooKassaException
        // carrying "Canceled", so a user cancel shows up in errors.
        val message = getErrorMessage(YooKassaException("Canceled"), context)
        errors.post(message)
    }

    fun startPayment(context: Context) {
        // Runs PaymentStartBlock with this view model and the context; the result is not returned,
        // unlike startPaymentActivity.
        Coroutines.launch(viewModelScope, null, null, PaymentStartBlock(this, context, null, 1), 3)
    }

    /**
     * Returns true only when paymentTokenizer.load finished without throwing; failures become
     * messages in errors instead of exceptions.
     */
    suspend fun runTokenization(
        context: Context,
        reload: Boolean
    ): Boolean {
        var success = false
        // The error slot and loading state are reset before each attempt, so a stale message or
        // result is not shown while the load runs.
        isProcessing.value = true
        errors.post(null)
        loadingState.value = EmptyItems
        try {
            val result = paymentTokenizer.load(reload)
            loadingState.value = result
            success = true
        } catch (e: CancellationException) {
            throw e
        } catch (e: AppError) {
            val message = describeError(e, context)
            errors.post(message)
        } catch (e: Exception) {
            // Other exceptions are first converted with toAppError so describeError gets the same
            // input type as in the AppError branch.
            errors.post(describeError(toAppError(e), context))
        } finally {
            // In the finally block, so the flag is cleared on success, on a reported error and on
            // cancellation.
            isProcessing.value = false
        }
        return success
    }

    fun startPaymentActivity(
        context: Context,
        product: PaymentProduct,
        intent: Intent
    ): kotlinx.coroutines.Job {
        // Returns the launched Job, so the caller can wait for or cancel the handling of the
        // activity result.
        return Coroutines.launch(viewModelScope, null, null, PaymentResultBlock(this, intent, product, context, null, 3), 3)
    }

    fun createTokenizeIntent(
        product: PaymentProduct,
        context: Context
    ): Intent? {
        val amountText = product.amount.toString()
        val currency = product.currency
        val id = product.id
        val lastPurchasePlace = sharedData.getLastPurchasePlace()
        val productType = product.productType.value
        // Optional fields are only put into the map when non-null; the amount goes in as its
        // toString text.
        val event = AnalyticsEvent(false, null, null, null, 125, 19)
        val map = event.parameters
        map.put(event.productTypeKey, productType)
        map.put(event.currencyKey, currency)
        if (id != null) {
            map.put(event.productIdKey, id)
        }
        map.put(event.amountKey, amountText)
        if (lastPurchasePlace != null) {
            map.put(event.purchasePlaceKey, lastPurchasePlace)
        }
        AnalyticsTracker.launchEvent(event)
        // "prod" selects the production key and shop; "a0" and any other name select the test pair.
        val getEnvironment = sharedData.preferences.getString("configName", DevSettingsDefaults.instance.configName)!!

        // The analytics event has already been sent by now, so it is logged even when no intent is
        // returned for a signed-out user.
        val accountSession = AccountSession.currentUserId()
        if (accountSession == null) {
            return null
        }
        // Limits checkout to these three method types.
        val set = setOf<PaymentMethodType>(
            PaymentMethodType.SBERBANK,
            PaymentMethodType.BANK_CARD,
            PaymentMethodType.SBP
        )
        val ss: Array<String>
        when (getEnvironment) {
            "prod" -> ss = arrayOf<String>(
                PaymentConfig.prodApplicationKey,
                PaymentConfig.prodShopId
            )
            "a0" -> ss = arrayOf<String>(PaymentConfig.testApplicationKey, PaymentConfig.testShopId)
            else -> ss = arrayOf<String>(PaymentConfig.testApplicationKey, PaymentConfig.testShopId)
        }
        val applicationKey = ss[0]
        val shopId = ss[1]
        // The amount is converted with toLong before BigDecimal, so the SDK gets whole units of
        // the product currency, for example 199 stays 199. Currency.getInstance throws
        // IllegalArgumentException for a code that is not a valid ISO 4217 currency.
        val amount = Amount(
            BigDecimal.valueOf(product.amount.toLong()),
            Currency.getInstance(product.currency)
        )
        // The second PaymentParameters argument is a string resource, not a value from the
        // product.
        val orderId = context.getString(PaymentConfig.titleRes)
        val description = product.description
        val composer = PaymentConfig.authCenterClientId
        // Saving the payment method is turned on, and the signed-in user id is passed as
        // customerId.
        return Checkout.createTokenizeIntent(
            context,
            PaymentParameters(
                amount,
                orderId,
                description,
                applicationKey,
                shopId,
                SavePaymentMethod.ON,
                set,
                authCenterClientId = composer,
                customerId = accountSession
            )
        )
    }
}
