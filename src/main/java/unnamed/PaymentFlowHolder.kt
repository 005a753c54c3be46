/*
 * Holds ten untyped fields that each method casts to the types it expects. One instance can serve
 * the DI provider path, the option batching queue, payment option loading or the transport event
 * builder, depending on what was stored in the fields. get() resolves providers into a
 * SessionComponent, and addOption queues options in stateFlow and flushes them to paymentFlow
 * through clearSelection. loadPaymentOptions loads, filters and caches options before building
 * content through createContent, and build() checks the required fields before creating a
 * TransportEvent. Calling a method on fields that were filled for a different role fails with a
 * cast exception.
 */
package unnamed

import androidx.lifecycle.ViewModelKeyedFactory
import factories.UnbindCardFactory
import java.util.Collections
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.fp.sdk.corext.dj
import ru.fp.sdk.corext.je
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.model.BankCardPaymentOption
import ru.evtatia.sdk.kassa.payments.model.P
import ru.evtatia.sdk.kassa.payments.model.PaymentIdCscConfirmation
import ru.evtatia.sdk.kassa.payments.model.SBP
import ru.evtatia.sdk.kassa.payments.model.SberBank
import ru.evtatia.sdk.kassa.payments.model.Wallet

class PaymentFlowHolder : InstanceProvider {

    /**
     * sourceA is read as a CachingProvider in get(), as a String in createContent and as the
     * required transportName in build().
     */
    @JvmField
    var sourceA: Any? = null
    @JvmField
    var configStore: Any? = null
    @JvmField
    var settingsSource: Any? = null
    @JvmField
    var loaderSource: Any? = null
    @JvmField
    var progressSource: Any? = null
    /**
     * stateFlow is the pending queue for addOption and clearSelection, the payment-info loader in
     * loadPaymentOptions and the required eventMillis in build().
     */
    @JvmField
    var stateFlow: Any? = null
    @JvmField
    var tokenizeStep: Any? = null
    /**
     * paymentFlow receives flushed batches, acts as the option cache in loadPaymentOptions and
     * findOptionById, and holds the map for putAutoMetadata and build().
     */
    @JvmField
    var paymentFlow: Any? = null
    @JvmField
    var optionsSource: Any? = null
    @JvmField
    var unbindStep: Any? = null

    /**
     * Resolves the user session and settings and wraps configStore and optionsSource each in a
     * LayoutBridge inside a new CachingProvider. The remaining providers are called only for their
     * side effects, and their results are discarded. Every field read here must be non-null and of
     * the cast type.
     */
    override fun get(): Any {
        val userSession = (sourceA as CachingProvider).get()
        val configProvider = LayoutBridge(configStore as ConfigStore).let { config -> CachingProvider(config) }
        val settings = (settingsSource as CachingProvider).get()
        (loaderSource as CachingProvider).get()
        (progressSource as CachingProvider).get()
        (stateFlow as CachingProvider).get()
        (tokenizeStep as CachingProvider).get()
        (paymentFlow as CachingProvider).get()
        val loaderProvider = LayoutBridge(optionsSource as CachingProvider).let { option -> CachingProvider(option) }
        (unbindStep as CachingProvider).get()
        return SessionComponent(
            userSession as UserSession,
            configProvider,
            settings as PaymentSettings,
            loaderProvider
        )
    }

    /**
     * Maps four fixed keys to the factories stored in tokenizeStep, paymentFlow, optionsSource and
     * unbindStep, then hands a read-only view of the map to ViewModelKeyedFactory.
     */
    fun createViewModelFactory(): ViewModelKeyedFactory {
        val modelClasses: MutableMap<String, Any?> = CollectionSizing.newMap(4)
        modelClasses["TOKENIZE"] = tokenizeStep as npi.spay.s8?
        modelClasses["MoneyAuth"] = paymentFlow as npi.spay.s8?
        modelClasses["PAYMENT_AUTH"] = optionsSource as ru.evtatia.sdk.kassa.payments.di.module.c?
        modelClasses["UNBIND_CARD"] = unbindStep as UnbindCardFactory?
        val viewModelFactories: Map<String, Any?> = if (modelClasses.isEmpty()) {
            Collections.emptyMap()
        } else {
            Collections.unmodifiableMap(modelClasses)
        }
        return ViewModelKeyedFactory(viewModelFactories)
    }

    /**
     * While holding the Mutex from optionsSource, swaps the pending list in stateFlow for an empty
     * one and publishes the previous list to paymentFlow. Example: pending [a, b] leaves stateFlow
     * at [] and paymentFlow at [a, b]; with nothing pending, paymentFlow keeps its last batch.
     */
    suspend fun clearSelection() {
        (optionsSource as Mutex).withLock {
            val stateFlow = this.stateFlow as MutableStateFlow<List<je>>
            val prevPaymentOptions = stateFlow.getAndUpdate { emptyList() }
            if (prevPaymentOptions.isNotEmpty()) {
                (paymentFlow as MutableStateFlow<List<je>>).value = prevPaymentOptions
            }
        }
    }

    /**
     * Appends the option, then flushes through clearSelection when force is set, on the first dj
     * option, or once the list holds 10 or more. Example: with 9 pending, adding one gives size
     * 10, which is not below 10, so the list is flushed. With 8 pending and no force, the call
     * just returns.
     */
    suspend fun addOption(option: je, force: Boolean) {
        val forcedFlushFlow = tokenizeStep as MutableStateFlow<Boolean>
        val paymentOptionsFlow = this.stateFlow as MutableStateFlow<List<je>>

        val newOptions = paymentOptionsFlow.updateAndGet { paymentOptions ->
            paymentOptions + option
        }
        var shouldLoadOptions = force
        // The first dj event flushes the queue immediately
        if (!forcedFlushFlow.value && option is dj) {
            // The flag in tokenizeStep stays true, so later dj options are queued like any other.
            forcedFlushFlow.value = true
            shouldLoadOptions = true
        }

        if (!shouldLoadOptions && newOptions.size < 10) {
            return
        }
        clearSelection()
    }

    /**
     * Returns content from the cache in paymentFlow when its flag a is set and its list b is
     * non-null. Otherwise it loads options for the amount and the user auth taken from
     * tokenizeStep. A correlationId narrows the list to a saved card, and the list is then
     * filtered by the allowed types and stored.
     */
    suspend fun loadPaymentOptions(amount: Amount, correlationId: String?): Any {
        val paymentOptionsCache = paymentFlow as ru.evtatia.sdk.kassa.payments.payment.d
        if (paymentOptionsCache.a) {
            val cachedOptions = paymentOptionsCache.b
            if (cachedOptions != null) {
                return createContent(cachedOptions)
            }
        }

        val userAuth = (tokenizeStep as ru.evtatia.sdk.kassa.payments.payment.b).a()
        val loadResult = (loaderSource as ru.evtatia.sdk.kassa.payments.payment.loadOptionList.b).a(amount, userAuth)
        // A t result carries the loaded data; an r result ends the call with e1 wrapping its
        // payload. The payment-info lookup below uses the same split.
        val loaded = when (loadResult) {
            is ru.evtatia.sdk.kassa.payments.model.t -> loadResult.a as ru.evtatia.sdk.kassa.payments.model.k
            is ru.evtatia.sdk.kassa.payments.model.r ->
                return ru.evtatia.sdk.kassa.payments.paymentOptionList.e1(loadResult.a)
        }
        (optionsSource as ru.evtatia.sdk.kassa.payments.paymentOptionList.m0).a = loaded.b
        var options: List<P> = loaded.a

        if (correlationId != null) {
            val infoResult = (stateFlow as ru.evtatia.sdk.kassa.payments.payment.loadPaymentInfo.a).a(correlationId)
            val paymentInfo = when (infoResult) {
                is ru.evtatia.sdk.kassa.payments.model.t -> infoResult.a as ru.evtatia.sdk.kassa.payments.model.g
                is ru.evtatia.sdk.kassa.payments.model.r ->
                    return ru.evtatia.sdk.kassa.payments.paymentOptionList.e1(infoResult.a)
            }
            // Only a BANK_CARD payment type yields a saved option, namely the first
            // BankCardPaymentOption. Any other type, no card option or a null method f returns e1;
            // otherwise the list becomes that single PaymentIdCscConfirmation.
            val savedOption: P? = when (paymentInfo.a) {
                PaymentMethodType.BANK_CARD -> options.firstOrNull { it is BankCardPaymentOption }
                else -> null
            }
            val paymentMethod = paymentInfo.f
            if (savedOption == null || paymentMethod == null) {
                return ru.evtatia.sdk.kassa.payments.paymentOptionList.e1(
                    ru.evtatia.sdk.kassa.payments.payment.loadOptionList.a()
                )
            }
            options = listOf(
                PaymentIdCscConfirmation(
                    savedOption.id,
                    savedOption.charge,
                    savedOption.fee,
                    savedOption.icon,
                    savedOption.title,
                    correlationId,
                    paymentMethod.a,
                    paymentMethod.b,
                    paymentMethod.c,
                    paymentMethod.d,
                    paymentMethod.e,
                    savedOption.savePaymentMethodAllowed,
                    savedOption.confirmationTypes,
                    savedOption.savePaymentInstrument
                )
            )
        }

        // An empty allowed set keeps every option. Otherwise only options whose mapped type is in
        // the set remain: {SBP} keeps just SBP options, and a PaymentIdCscConfirmation counts as
        // BANK_CARD.
        val allowedTypes = settingsSource as Set<PaymentMethodType>
        if (allowedTypes.isNotEmpty()) {
            options = options.filter { option ->
                val type = when (option) {
                    is BankCardPaymentOption -> PaymentMethodType.BANK_CARD
                    is ru.evtatia.sdk.kassa.payments.model.t0 -> PaymentMethodType.YOO_MONEY
                    is SberBank -> PaymentMethodType.SBERBANK
                    is PaymentIdCscConfirmation -> PaymentMethodType.BANK_CARD
                    is SBP -> PaymentMethodType.SBP
                }
                allowedTypes.contains(type)
            }
        }

        val paymentOptionsStore = paymentFlow as ru.evtatia.sdk.kassa.payments.payment.d
        // The list is stored even when it is empty or the wallet check below returns early, but
        // the cache flag stays unset. The next call therefore loads again, while findOptionById
        // already sees this list.
        paymentOptionsStore.b = options
        if (options.isEmpty()) {
            return ru.evtatia.sdk.kassa.payments.paymentOptionList.e1(
                ru.evtatia.sdk.kassa.payments.payment.loadOptionList.a()
            )
        }

        // With a p0 user auth and YOO_MONEY allowed, a list without any Wallet returns f1 built
        // from o0 instead of createContent. An empty allowed set never takes this path, because
        // any() is then false.
        if (userAuth is ru.evtatia.sdk.kassa.payments.model.p0 &&
            allowedTypes.any { it == PaymentMethodType.YOO_MONEY }
        ) {
            if (options.filterIsInstance<Wallet>().isEmpty()) {
                return ru.evtatia.sdk.kassa.payments.paymentOptionList.f1(
                    ru.evtatia.sdk.kassa.payments.paymentOptionList.o0(options),
                    ru.evtatia.sdk.kassa.payments.contract.additional_info.e.S(options)
                )
            }
        }

        // The cache flag is set only on this path, after the options were stored.
        paymentOptionsCache.a = true
        return createContent(options)
    }

    /**
     * Builds the agreement text from the shop properties, the config agreements and URLs, the
     * strings in sourceA and configStore, and the first fee found. It then wraps the options, the
     * agent scheme flag, the chosen URL, the text and the visibility flag into t0 inside f1.
     */
    private fun createContent(options: List<P>): ru.evtatia.sdk.kassa.payments.paymentOptionList.f1 {
        val paymentOptionsHolder = optionsSource as ru.evtatia.sdk.kassa.payments.paymentOptionList.m0
        val config = unbindStep as ru.evtatia.sdk.kassa.payments.config.c
        // Takes the fee of the first option that has one; the fee is null when no option has a
        // fee.
        val fee = options.firstOrNull { it.fee != null }?.fee
        val agreementText = ru.evtatia.sdk.kassa.payments.contract.additional_info.e.c(
            paymentOptionsHolder.a,
            config.a().agentSchemeProviderAgreement,
            config.a().agentSchemeProviderAgreementWithFee,
            sourceA as String?,
            configStore as String?,
            config.a().userAgreementUrl,
            config.a().feeAgreementUrl,
            fee
        )
        val feeAgreementUrl = config.a().feeAgreementUrl
        val userAgreementUrl = config.a().userAgreementUrl
        // Uses feeAgreementUrl only when e.U(fee) is false and that URL is set; otherwise it falls
        // back to userAgreementUrl.
        val agreementUrl =
            if (!ru.evtatia.sdk.kassa.payments.contract.additional_info.e.U(fee) && feeAgreementUrl != null) {
                feeAgreementUrl
            } else {
                userAgreementUrl
            }
        val shopProperties = paymentOptionsHolder.a
        // showAgreement is true whenever agentScheme below is true, and also when shopProperties.c
        // is non-null.
        val showAgreement = shopProperties.c != null ||
            ru.evtatia.sdk.kassa.payments.contract.additional_info.e.T(shopProperties)
        val agentScheme = ru.evtatia.sdk.kassa.payments.contract.additional_info.e.T(paymentOptionsHolder.a)
        val content = ru.evtatia.sdk.kassa.payments.paymentOptionList.t0(
            options,
            agentScheme,
            agreementUrl,
            agreementText,
            showAgreement
        )
        return ru.evtatia.sdk.kassa.payments.paymentOptionList.f1(
            content,
            ru.evtatia.sdk.kassa.payments.contract.additional_info.e.S(options)
        )
    }

    fun findOptionById(id: Int): P? {
        // Needs a list already stored by loadPaymentOptions; before that, b is null and !! throws
        // NullPointerException. Returns the first option with the given id, or null if none
        // matches.
        val items = (paymentFlow as ru.evtatia.sdk.kassa.payments.payment.d).b!!
        return items.firstOrNull { it.id == id }
    }

    fun putAutoMetadata(key: String, value: String) {
        // A null map throws IllegalStateException; otherwise the value replaces any earlier one
        // under the same key.
        when (val autoMetadata = paymentFlow as HashMap<String, String>?) {
            null -> {
                val message = "Property \"autoMetadata\" has not been set"
                throw IllegalStateException(message)
            }
            else -> {
                autoMetadata[key] = value
            }
        }
    }

    fun build(): TransportEvent {
        // Collects a space-prefixed name for each unset required field; the other five fields may
        // be null. Example: with sourceA and stateFlow unset, the message is "Missing required
        // properties: transportName eventMillis".
        var missing = ""
        if (sourceA == null) {
            missing += " transportName"
        }
        if (progressSource == null) {
            missing += " encodedPayload"
        }
        if (stateFlow == null) {
            missing += " eventMillis"
        }
        if (tokenizeStep == null) {
            missing += " uptimeMillis"
        }
        if (paymentFlow == null) {
            missing += " autoMetadata"
        }
        return if (missing.isEmpty()) {
            TransportEvent(
                sourceA as String,
                settingsSource as Int?,
                progressSource as EventPayload,
                stateFlow as Long,
                tokenizeStep as Long,
                paymentFlow as HashMap<String, String>,
                loaderSource as Int?,
                configStore as String?,
                optionsSource as ByteArray?,
                unbindStep as ByteArray?
            )
        } else {
            val message = ("Missing required properties:$missing")
            throw IllegalStateException(message)
        }
    }
}
