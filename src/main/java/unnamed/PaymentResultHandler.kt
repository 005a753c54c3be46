/*
 * Runs as a resumable state machine. invoke builds a fresh copy through create and starts it, and
 * invokeSuspend picks up at the step stored in label. The recovery variant awaits
 * AccountRepository.recover and, when the response is not null, publishes a RecoveryState. The
 * payment variant checks the upgrade owner, stores purchase details in the view model's
 * preferences and awaits createPayment with the tokenized result. It then sends a confirmation
 * event, logs a success and closes dialogs, or hands off to unconfirmed-payment handling, and maps
 * failures to events and analytics.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.fragment.app.DialogFragment
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.TokenizationResult
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import fenbenor.me.core.AppError
import fenbenor.me.features.upgradeTariffTimer.UpgradeOwner
import fenbenor.me.features.yookassa.entities.UpgradeTariffPayment
import fenbenor.me.features.yookassa.entities.YooKassaException
import fenbenor.me.services.UserSession
import java.util.concurrent.CancellationException

/**
 * Suspend block with two variants: variant 0 requests a password recovery and publishes the
 * recovery state, variant 1 handles a YooKassa tokenization result and creates the payment.
 * Variant 0 keeps its string arguments in the same slots that variant 1 uses for its captures.
 */
class PaymentResultHandler : SuspendLambdaBase, Function1<Any?, Any?> {
    /**
     * Resume point: 0 on first entry and 1 after the single suspending call. Any other value makes
     * invokeSuspend report an illegal state and return null.
     */
    @JvmField
    var label: Int = 0

    /**
     * Selects which body create and invokeSuspend run. The string-argument constructor sets 0 and
     * the payment constructor sets 1.
     */
    @JvmField
    val variant: Int

    /**
     * In variant 1 this holds a PaymentProduct, and in variant 0 a plain string passed to recover.
     * The other Arg fields also change type by variant, so every read casts according to variant.
     */
    @JvmField
    val productArg: Any?

    @JvmField
    val viewModelArg: Any?

    @JvmField
    val intentArg: Any?

    @JvmField
    val contextArg: Any?

    @JvmField
    val textArg: String?

    @JvmField
    var ownerIdSlot: String? = null

    /**
     * In variant 1 these three slots and ownerIdSlot start null and are filled just before
     * createPayment, so the payment, owner, owner id and tokenization survive suspension. In
     * variant 0 they carry string arguments for recover.
     */
    @JvmField
    var paymentSlot: Any? = null

    @JvmField
    var ownerSlot: Any? = null

    @JvmField
    var resultSlot: Any? = null

    /**
     * Recovery constructor. contextArg is the ValueHolder passed to recover as its request state,
     * and intentArg is the ValueHolder that receives the resulting RecoveryState.
     */
    constructor(
        ownerIdSlot: String?,
        intentArg: ValueHolder,
        contextArg: ValueHolder,
        textArg: String?,
        paymentSlot: String?,
        ownerSlot: String?,
        resultSlot: String?,
        productArg: String?,
        viewModelArg: String?,
        completion: CoroutineContinuation?
    ) : super(1, completion) {
        variant = 0
        this.ownerIdSlot = ownerIdSlot
        this.intentArg = intentArg
        this.contextArg = contextArg
        this.textArg = textArg
        this.paymentSlot = paymentSlot
        this.ownerSlot = ownerSlot
        this.resultSlot = resultSlot
        this.productArg = productArg
        this.viewModelArg = viewModelArg
    }

    /**
     * Payment constructor. The mutable slots stay null until the first pass reaches createPayment.
     */
    constructor(
        product: PaymentProduct,
        viewModel: YooKassaViewModel,
        intent: Intent,
        context: Context,
        text: String?,
        completion: CoroutineContinuation?
    ) : super(1, completion) {
        variant = 1
        productArg = product
        viewModelArg = viewModel
        intentArg = intent
        contextArg = context
        textArg = text
    }

    /**
     * Builds a new instance from this one's constructor arguments, so each run starts at label 0.
     * Variant 0 copies the current slot values as well, while variant 1 starts with empty slots.
     */
    override fun create(completion: CoroutineContinuation): CoroutineContinuation {
        return when (variant) {
            0 -> PaymentResultHandler(
                ownerIdSlot,
                intentArg as ValueHolder,
                contextArg as ValueHolder,
                textArg,
                paymentSlot as String?,
                ownerSlot as String?,
                resultSlot as String?,
                productArg as String?,
                viewModelArg as String?,
                completion
            )

            else -> PaymentResultHandler(
                productArg as PaymentProduct,
                viewModelArg as YooKassaViewModel,
                intentArg as Intent,
                contextArg as Context,
                textArg,
                completion
            )
        }
    }

    /**
     * Takes the completion continuation as its only argument and runs the fresh copy, so this
     * instance's own label is never advanced here.
     */
    override fun invoke(p1: Any?): Any? {
        return (create(p1 as CoroutineContinuation) as PaymentResultHandler).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (variant) {
            0 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val response: Any?
                if (label != 0) {
                    // Only label 1 is a valid resume point, and on resume the result of recover
                    // arrives as result.
                    if (label != 1) {
                        Failures.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Rethrows when the resumed result carries a failure, before it is used as the
                    // response.
                    ResultUtils.throwOnFailure(result)
                    response = result
                } else {
                    ResultUtils.throwOnFailure(result)
                    val requestState = contextArg as ValueHolder
                    val paymentText = paymentSlot as String?
                    val ownerText = ownerSlot as String?
                    val resultText = resultSlot as String?
                    val productText = productArg as String?
                    val viewModelText = viewModelArg as String?
                    val ownerIdText = ownerIdSlot
                    // label is set before the call, so that if recover suspends, the later resume
                    // takes the label-1 branch with the response.
                    label = 1
                    response = AccountRepository.recover(
                        requestState,
                        textArg,
                        paymentText,
                        ownerText,
                        resultText,
                        productText,
                        viewModelText,
                        ownerIdText,
                        this
                    )
                    // Returning the marker hands control back to the caller, and the rest of the
                    // body runs only on resume.
                    if (response === suspended) {
                        return suspended
                    }
                }
                // A null recovery response ends the block without touching the result holder.
                val recovery = response as RecoveryResponse?
                if (recovery == null) {
                    return Unit
                }
                val resultState = intentArg as ValueHolder
                val token = recovery.token
                val mode = ru.evtatia.sdk.auth.api.ProcessType.PASSWORD_RECOVERY
                // The published state pairs the recovery token with the PASSWORD_RECOVERY process
                // type and the target derived from that same token.
                val target = AccountRepository.recoveryTarget(token)
                resultState.setValue(RecoveryState(token, mode, target))
                return Unit
            }

            else -> {
                val product = productArg as PaymentProduct
                val viewModel = viewModelArg as YooKassaViewModel
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val fallback = ""
                // Assigned before any read, either from Checkout in the first pass or from
                // resultSlot on resume.
                lateinit var tokenization: TokenizationResult
                val payment: UpgradeTariffPayment?
                val owner: UpgradeOwner?
                val ownerId: String?
                if (label == 0) {
                    ResultUtils.throwOnFailure(result)
                    // Only upgrade payments carry an owner. For other products, payment, owner and
                    // ownerId are all null, and both guards below let them through.
                    payment = product as? UpgradeTariffPayment
                    owner = payment?.upgradeOwner
                    ownerId = owner?.id
                    // Stops before anything is stored in two cases: the owner is no longer active,
                    // or a pending upgrade payment is already recorded for this owner id. Either
                    // way, no second payment request is made for that owner.
                    if (owner != null && !UpgradeOwner.isActive(owner) ||
                        ownerId != null && viewModel.paymentPrefs().pendingUpgradePayment(ownerId) != null
                    ) {
                        return Unit
                    }
                    // The product id and subscription duration are recorded before the payment
                    // request, whatever its outcome.
                    val idPrefs = viewModel.paymentPrefs()
                    val productId = product.id
                    val idEditor = idPrefs.preferences.edit()
                    idEditor.putString("lastPurchaseProductID", productId)
                    idEditor.apply()
                    val durationPrefs = viewModel.paymentPrefs()
                    val duration = product.subscriptionDuration()
                    val durationEditor = durationPrefs.preferences.edit()
                    durationEditor.putInt("subscriptionDuration", duration)
                    durationEditor.apply()
                } else {
                    if (label != 1) {
                        Failures.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume, the values computed in the first pass come back from the slots
                    // where they were saved before suspension.
                    tokenization = resultSlot as TokenizationResult
                    ownerId = ownerIdSlot
                    owner = ownerSlot as UpgradeOwner?
                    payment = paymentSlot as UpgradeTariffPayment?
                }

                // The first pass and the resume both run inside this try, so a failure from
                // createPayment reaches the handlers below. That failure may be thrown directly or
                // delivered as a failed result on resume.
                try {
                    val response: Any?
                    if (label == 0) {
                        // Parses the activity result intent into a tokenization result, and a
                        // failure here is caught by the same handlers.
                        tokenization = Checkout.createTokenizationResult(intentArg as Intent)
                        val repository = viewModel.paymentRepository
                        val paymentToken = tokenization.paymentToken
                        // Non-upgrade products send an empty metadata map, and the callback exists
                        // only when there is an owner id.
                        val metadata = if (payment == null) EmptyMaps.EMPTY else payment.paymentMetadata()
                        val callback = if (ownerId != null) UpgradePaymentCallback(1, viewModel, ownerId) else null
                        // Saved before label changes, because after suspension only the slots
                        // carry these values back into invokeSuspend.
                        paymentSlot = payment
                        ownerSlot = owner
                        ownerIdSlot = ownerId
                        resultSlot = tokenization
                        label = 1
                        response = repository.createPayment(product, paymentToken, metadata, callback, this)
                        if (response === suspended) {
                            return suspended
                        }
                    } else {
                        ResultUtils.throwOnFailure(result)
                        response = result
                    }

                    // The response is treated as a map, and the payment id, confirmation intent,
                    // success flag and status are all read from it by PaymentRepository2.
                    val responseMap = response as Map<*, *>
                    val coordinator = viewModel.dialogCoordinator
                    val paymentId = PaymentRepository2.extractPaymentId(responseMap)
                    // Upgrade payments are recorded per owner id, which is what the earlier
                    // pendingUpgradePayment check reads. Other payments go under the single
                    // paymentID key.
                    if (ownerId != null) {
                        viewModel.paymentPrefs().saveUpgradePayment(ownerId, paymentId)
                    } else {
                        val editor = viewModel.paymentPrefs().preferences.edit()
                        editor.putString("paymentID", paymentId)
                        editor.apply()
                    }
                    viewModel.currentPaymentId = paymentId
                    // The owner is checked again because the request may have suspended in
                    // between. The payment id is already saved at this point.
                    if (owner != null && !UpgradeOwner.isActive(owner)) {
                        return Unit
                    }

                    val confirmation = PaymentRepository2.confirmationIntent(
                        contextArg as Context,
                        textArg,
                        responseMap,
                        tokenization
                    )
                    if (confirmation != null) {
                        // For SBERBANK, SBP and ALFA_PAY the event carries closeOnReturn false,
                        // and for every other method type it carries true.
                        val closeOnReturn = when (tokenization.paymentMethodType) {
                            PaymentMethodType.SBERBANK, PaymentMethodType.SBP, PaymentMethodType.ALFA_PAY -> false
                            else -> true
                        }
                        viewModel.paymentEvents().send(PaymentEvent(paymentId, confirmation, closeOnReturn))
                    } else if (PaymentRepository2.isSucceeded(responseMap)) {
                        val productId = product.id
                        val amountText = product.amount.toString()
                        val currency = product.currency()
                        val source = viewModel.paymentPrefs().subscriptionSource()
                        val storyName = viewModel.paymentPrefs().preferences
                            .getString("currenrStoryNameKey", null)
                        val storyId = viewModel.paymentPrefs().preferences
                            .getString("currentStoryIdForSubscriptionKey", null)
                        AbTestAnalytics.log(AnalyticsEvent(productId, amountText, currency, source, storyName, storyId))
                        for (dialog in (coordinator.value as DialogCoordinator).openDialogs.B0()) {
                            (dialog as DialogFragment).dismiss()
                        }
                        (coordinator.value as DialogCoordinator).closeAll()
                    } else {
                        // Neither a confirmation nor a success: the status is checked and the view
                        // model treats the payment as unconfirmed.
                        PaymentRepository2.checkStatus(responseMap)
                        viewModel.handleUnconfirmedPayment()
                    }
                } catch (cancellation: CancellationException) {
                    throw cancellation
                } catch (error: YooKassaException) {
                    // The message InvalidResponse maps to the unavailable event. Any other
                    // YooKassa error sends a failure for ownerId, which is null for non-upgrade
                    // products. Both cases then log the product id, the amount with its currency,
                    // and the message.
                    if (error.message == "InvalidResponse") {
                        viewModel.paymentEvents().sendUnavailable()
                    } else {
                        viewModel.paymentEvents().sendFailure(ownerId)
                    }
                    val productId = product.id
                    val amountText = "${product.amount} ${product.currency()}"
                    val message = error.message ?: fallback
                    AbTestAnalytics.log(AnalyticsEvent(productId, amountText, message))
                } catch (error: AppError) {
                    // An inactive owner ends the block here without sending any event.
                    if (owner != null && !UpgradeOwner.isActive(owner)) {
                        return Unit
                    }
                    val message = error.message
                    var reasonCode: String? = (message ?: fallback).i0(':')
                    // Three upgrade codes pass through unchanged, "Subscription plan not found"
                    // becomes upgrade_plan_not_found, and anything else becomes null. For example,
                    // upgrade_amount_mismatch is kept, while an unlisted code leads to the
                    // unavailable event below.
                    when (reasonCode) {
                        "upgrade_not_eligible", "upgrade_amount_mismatch", "upgrade_plan_mismatch" -> {}
                        "Subscription plan not found" -> reasonCode = "upgrade_plan_not_found"
                        else -> reasonCode = null
                    }
                    // Only an upgrade payment with a recognised code is logged, with the owner,
                    // the tariff ids, the tariff code and whether the user has the
                    // subscriptionPriceTest attribute. The activity's upgrade timer then drops its
                    // pending offer and refreshes, and a failure event follows.
                    if (payment != null && reasonCode != null) {
                        val user = UserSession.currentUser()
                        val attributes = if (user != null) UserAttributes.from(user) else null
                        val isPriceTest = attributes != null && attributes.containsKey("subscriptionPriceTest")
                        val paymentOwner = payment.upgradeOwner
                        val ownerName = paymentOwner?.analyticsName()
                        val currentTariff = payment.currentTariffId
                        val targetTariff = payment.targetTariffId
                        val tariff = payment.tariff
                        val tariffCode = tariff?.code
                        AbTestAnalytics.log(
                            AnalyticsEvent(reasonCode, ownerName, currentTariff, targetTariff, tariffCode, isPriceTest)
                        )
                        val activity = (viewModel.dialogCoordinator.value as DialogCoordinator).activity
                        if (activity != null) {
                            val timer = activity.upgradeTimer()
                            timer.pendingOffer = null
                            timer.refresh()
                        }
                        viewModel.paymentEvents().sendFailure(ownerId)
                    } else {
                        viewModel.paymentEvents().sendUnavailable()
                    }
                } catch (error: Exception) {
                    // Any other exception is reported under the view model's log tag and shown as
                    // unavailable, after which the block completes with Unit.
                    ErrorReporter.report(viewModel.logTag, "Payment result unavailable", error)
                    viewModel.paymentEvents().sendUnavailable()
                }
                return Unit
            }
        }
    }
}
