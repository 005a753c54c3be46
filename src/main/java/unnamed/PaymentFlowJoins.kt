package unnamed

import com.parse.ParseUser
import fenbenor.me.MainActivity
import fenbenor.me.services.AccountSession
import fenbenor.me.features.upgradeTariffTimer.UpgradeTariffTimer

/*
 * The names the payment screens (the status dialog, the YooKassa use case) give what the router, the
 * activity and the stores already do.
 */

/** The activity the router works in. */
val StoryNavigator.mainActivity: MainActivity? get() = activity

/** Opens the purchase screen again at [place] (the router's openPlace with no story or entry). */
fun StoryNavigator.Companion.openStory(navigator: StoryNavigator, place: String) = navigator.openPlace(place)

/**
 * Shows the YooKassa payment's status dialog (StatusDialogAction's mode 1, its YooKassa variant) while the activity
 * can take a fragment: a shown YooKassa dialog stays, a Google one is replaced.
 */
fun StoryNavigator.showYooKassaPaymentStatus() {
    val activity = activity ?: return
    StatusDialogAction(activity, { true }, false).invoke()
}

/** The activity's upgrade paywall opener: the upgrade tariff timer. */
fun MainActivity.paywallNavigator(): UpgradeTariffTimer = upgradeTariffPlateViewModel

fun UpgradeTariffTimer.open(source: EntrySource) = showUpgradeWindow(source)

/** The upgrade payment stored for the account [accountId], or null. */
fun SharedDataStore.find(accountId: String): String? = getUpgradePayment(accountId)

typealias SubscriptionPlanItem = SubscriptionPlan

/** The story purchase's offer (SKU, episode count, price) and the story it buys. */
val StoryPurchase.product: StoryOffer get() = offer
val StoryPurchase.storyId: String get() = itemId

/** A fresh idempotence key for a payment request. */
fun Exceptions.generateKey(): String = IdempotenceKeys.generate()

/** The older checkout's one YooKassa shop: the production shop and client key of AppConfig (empty here). */
typealias YooKassaConfig = AppConfig
val AppConfig.clientApplicationKey: String get() = prodClientKey
val AppConfig.shopId: String get() = prodShopId

/** The signed-in user, once a session is ready. */
suspend fun AccountSession.awaitUser(): ParseUser = (sessionState.awaitState() as ReadySessionState).user as ParseUser

/** The payment use case's preference store, where the upgrade payment of each account is kept. */
val YookassaCompletePaymentUseCase.paymentPreferences: SharedDataStore get() = preferenceStore

/* The older payment handler's (PaymentCompletionHandler's) names. */

typealias OnLifecycle = androidx.lifecycle.OnLifecycleEvent

typealias SubscriptionType = PaymentType

typealias SubscriptionPurchaseEvent = SubscriptionPurchaseRecord

/** The product ids bought in a story: its progress's spent list. */
val CoverSize.purchasedProductIds: List<String>? get() = spent

val StoryFilter.empty: List<Nothing> get() = EMPTY

/** Merges [entries] (story id to progress) into the ready user's progress and saves it. */
fun AccountSession.saveStories(entries: Map<String, org.json.JSONObject>) {
    val session = readySession() ?: return
    launchSessionTask(session) { fenbenor.me.services.ProgressMapper.apply(it.user as ParseUser, org.json.JSONObject(entries as Map<*, *>)) }
}

/** The older handler's name for waiting until the backend processed the payment. */
suspend fun SubscriptionPaymentManager.fetchSubscriptionPlans(paymentId: String, attempt: Int, maxRetries: Int) =
    processInvoiceWithRetry(paymentId, attempt, maxRetries)

fun CommonUtils.putString(key: String, prefs: android.content.SharedPreferences, value: String?) {
    prefs.edit().putString(key, value).apply()
}

val CoroutineScopeHolder.context: kotlin.coroutines.CoroutineContext get() = coroutineContext

/* The paywall-or-ads dialog's names. */

/** The router's activity, which must be attached. */
fun StoryNavigator.getActivity(): MainActivity = activity!!

fun MainActivity.onBackClicked(explicit: Boolean?) = onClickBack(explicit)

/** The store country of the billing config, when the billing service gives the config. */
suspend fun BannerPresenter.fetchCountryCode(): String? =
    (fetchBillingConfig() as? com.android.billingclient.api.BillingConfig)?.countryCode

/** A new id for one opening of the paywall, by which its close result is matched. */
fun KeyFormatter.newEntryId(): String = java.util.UUID.randomUUID().toString()

/** Whether the active network reaches the internet. */
fun android.content.Context.isOnline(): Boolean = NetworkChecker.isConnected(this)

/* The subscription paywall-or-ads dialog's names. */

/** The user's language (the ready session's, else the one the session holder gets). */
suspend fun AccountSession.language(): String? = userLanguage()

/** The store country of the billing config. */
suspend fun InAppManager.country(): String? = fetchCountryCode()

/** The story a subscription is bought for, its title and content type, as the paywall records them. */
fun SharedDataStore.saveObjectId(id: String?) = setCurrentStoryIdForSubscription(id)
fun SharedDataStore.saveStoryTitle(title: String?) = setCurrentStoryName(title)
fun SharedDataStore.saveContentType(type: String?) = setContentType(type)

/** The activity's root coordinator, which messages are shown over. */
val ActivityMainBinding?.container: android.view.View get() = this!!.mainCoordinator

/** No ad could be shown after the paywall: the activity goes back (not an explicit back press). */
fun MainActivity?.proceedWithoutAd(explicit: Boolean?) = this!!.onClickBack(explicit)
