/*
 * Drives YooKassa checkout: it loads plans into Compose state, checks upgrade eligibility, builds
 * the SDK tokenize intent and launches the payment job in the use case's scope. Failures become
 * messages on errorEvents, while cancellation is rethrown. The use case's retryJob is a shared
 * guard: startPaymentJob stores the job there, and createCheckoutIntent returns null while it is
 * set. A saved upgrade payment for the current owner also blocks a new intent and starts a status
 * check instead.
 */
package unnamed

import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import java.math.BigDecimal
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineStart
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.SavePaymentMethod
import fenbenor.me.core.AppError
import fenbenor.me.services.AccountSession
import org.kodein.di.instance

class YooKassaViewModel(
    app: DI
) : BaseViewModel() {

    val paymentInteractor  = PaymentRepository2(22)
    private val paymentGateway = PaymentGateway(13)

    /**
     * Resolved lazily by Kodein, but paymentId and currentUserId read it in their initializers, so
     * the binding must exist when the view model is constructed.
     */
    private val sharedData: SharedData by app.instance()
    val yookassaCompletePaymentUseCase: YookassaCompletePaymentUseCase by app.instance()

    val router:Router by app.instance()
    private val remoteConfig: RemoteConfigManagerImpl by app.instance()

    /**
     * Restored from the "paymentID" preference, null if absent; createCheckoutIntent nulls it in
     * memory only and leaves the preference untouched.
     */
    var paymentId :String? = sharedData.preferences.getString("paymentID", null)

    var currentUserId = sharedData.getConfigName()

    private val tag = "YouKassaViewModel"
    val loadingState = mutableStateOf<Any>(emptyList<Any>())
    val isLoading = mutableStateOf(false)
    val errorEvents = MainThreadValue<String?>()

    /**
     * Starts a status check only when a paymentId is held and equals the use case's current one;
     * otherwise it does nothing.
     */
    fun clearPaymentIfCurrent() {
        paymentId?.let { currentPaymentId ->
            if (yookassaCompletePaymentUseCase.currentPaymentId() == currentPaymentId) {
                yookassaCompletePaymentUseCase.startStatusCheck()
            }
        }
    }

    suspend fun loadPaymentStatus(applicationContext: android.content.Context): Boolean {
        // Clears the old error and plan list first, so no stale results show while loading; the
        // method returns true on success and false on any handled failure.
        isLoading.value = true
        errorEvents.postValueOnMain(null)
        loadingState.value = emptyList<Any>()

        return try {
            val plans = paymentInteractor.fetchPlans(false)
            loadingState.value = plans
            true
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (error: AppError) {
            errorEvents.postValueOnMain(ComposableHelper.messageFor(error, applicationContext))
            false
        } catch (error: Exception) {
            errorEvents.postValueOnMain(
                ComposableHelper.messageFor(
                    error = ComposableHelper.wrapError(error),
                    applicationContext
                )
            )
            false
        } finally {
            // Runs on success, failure and cancellation alike, so isLoading is always reset.
            isLoading.value = false
        }
    }

    // ============================================================
    //  UPGRADE ELIGIBILITY CHECK
    // ============================================================
    /// Проверяет, доступно ли upgrade-предложение.
    /// Возвращает offer если eligible, PaymentErrorResult если нет,
    /// или null при ошибке.
    suspend fun checkUpgradeEligibility(applicationContext: android.content.Context): Any? {
        // For example, planCode 30 with isEligible true and an offer present yields
        // getSpecialUpgradeOffer(30, remoteConfig), while planCode 14 yields PaymentErrorResult.
        // Unlike loadPaymentStatus, it leaves isLoading untouched and posts an error only on
        // exceptions.
        return try {
            val settings = paymentGateway.fetchSettings()
            val status = settings.status
            val planCode = status?.code

            // Проверяем: статус eligible, есть offer, и code == 7 или 30
            if (status != null && status.isEligible && status.offer != null &&
                planCode != null && (planCode == 7 || planCode == 30)) {
                // status.offer only gates this branch; the returned value comes from the
                // interactor, keyed by the plan code and the remote config.
                paymentInteractor.getSpecialUpgradeOffer(planCode, remoteConfig)
            } else {
                PaymentErrorResult("upgrade_not_eligible")
            }
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (error: Exception) {
            errorEvents.postValueOnMain(
                ComposableHelper.messageFor(
                    error = ComposableHelper.wrapError(error),
                    applicationContext
                )
            )
            null
        }
    }

    // ============================================================
    //  START PAYMENT JOB
    // ============================================================
    /// Запускает payment-job через YookassaCompletePaymentUseCase.
    /// Если job уже запущен, возвращается он.
    /// ViewModel только вызывает и получает ссылку на job.
    fun startPaymentJob(
        applicationContext: android.content.Context,
        plan: PaymentRequest,
        data: Intent,
        traceId: String,
    ): kotlinx.coroutines.Job {
        val completionHandler = PaymentResultHandler(
            plan,
            this,
            data,
            applicationContext,
            traceId,
            null,
        )
        // An existing retryJob is returned as is. Otherwise the job is created LAZY, so retryJob
        // and busyFlow are set before its block can run, and only then is it started.
        return yookassaCompletePaymentUseCase.retryJob ?: CoroutineBuilders.launch(
            yookassaCompletePaymentUseCase.scope,
            start = CoroutineStart.LAZY,
            block = MultiCaseCoroutine(completionHandler, yookassaCompletePaymentUseCase, null, 26)
        ).also {
            yookassaCompletePaymentUseCase.retryJob = it
            yookassaCompletePaymentUseCase.busyFlow.value = true
            it.start()
        }
    }

    // ============================================================
    //  CREATE INTENT
    // ============================================================
    fun createCheckoutIntent(
        plan: PaymentRequest,
        applicationContext: android.content.Context,
        resolvedEnv: String
    ): Intent?  {

        // A running payment job blocks a new checkout; the caller receives null and no analytics
        // event is sent.
        val existingRetryJob = yookassaCompletePaymentUseCase.retryJob
        if (existingRetryJob != null) {
            return null
        }

        // Если уже есть сохранённый upgrade-платёж для текущего пользователя —
        // запускаем status-check и не создаём новый платёж.
        val checkId = AccountSession.currentOwner()?.id
        if (checkId != null) {
            val existing = yookassaCompletePaymentUseCase.paymentPreferences.getUpgradePayment(checkId)
            if (existing != null) {
                yookassaCompletePaymentUseCase.startStatusCheck()
                return null
            }
        }

        // Tracked before the customer and credential checks, so the event is sent even when no
        // intent is finally returned.
        val event = AnalyticsEvent(
            priceValue = plan.amount.toString(),
            priceCurrency = plan.currency,
            planId = plan.id,
            sourcePurchase = sharedData.getLastPurchasePlace(),
            productType = plan.plan.name
        )

        JsEvents.launchTrack(event)
        val customerId = AccountSession.currentUserId()


        val paymentMethods = setOf(
            PaymentMethodType.SBERBANK,
            PaymentMethodType.BANK_CARD,
            PaymentMethodType.SBP,
            PaymentMethodType.ALFA_PAY
        )

        val intent: Intent? = if (customerId != null) {
            // Credentials are looked up per environment and destructured into the client key and
            // shop id; if none exist for resolvedEnv, no intent is built.
            val credentials = PaymentRepository2.getCredentialsForEnvironment(resolvedEnv)
            if (credentials != null) {
                val (clientApplicationKey, shopId) = credentials
                // BigDecimal.valueOf of a long has scale zero, so 199 is passed as 199;
                // Currency.getInstance throws for a code that is not ISO 4217, and nothing here
                // catches it.
                val checkoutParameters = PaymentParameters(
                    amount = Amount(
                        value = BigDecimal.valueOf(plan.amount.toLong()),
                        currency = java.util.Currency.getInstance(plan.currency)
                    ),
                    title = applicationContext.getString(StringResources.titleResId),
                    subtitle = plan.description,
                    clientApplicationKey = clientApplicationKey,
                    shopId = shopId,
                    savePaymentMethod = SavePaymentMethod.ON,
                    paymentMethodTypes = paymentMethods,
                    authCenterClientId = StringResources.defaultDescription,
                    customerId = customerId,
                )
                Checkout.createTokenizeIntent(applicationContext, checkoutParameters)
            } else {
                null
            }
        } else {
            null
        }
        // State changes only when an intent was built: currentUserId takes resolvedEnv, the use
        // case is reset and paymentId is cleared, so a failed build keeps the previous state.
        if (intent != null) {
            currentUserId = resolvedEnv
            yookassaCompletePaymentUseCase.reset()
            paymentId = null
        }
        return intent
    }
}
