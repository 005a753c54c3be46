/*
 * Runs one step of the upgrade-tariff paywall dialog, chosen by step. Step 0 collects app events,
 * 1 collects the repository's offer flow, 2 collects the checkout launcher's results, and any
 * other value loads the offer and acts on the result. The dialog's arguments bundle holds the
 * current offer. If a loaded offer differs from it, the offer is written back and shown again with
 * a fresh exposure id; if it matches, it is turned into an UpgradeTariffPayment and launched as a
 * checkout intent. An error result is sent to analytics, clears the timer controller's pending
 * offer and closes the dialog, while a null result only ends loading.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import java.util.UUID
import fenbenor.me.features.upgradeTariffTimer.UpgradeOwner
import fenbenor.me.features.yookassa.entities.UpgradeTariffPayment

suspend fun UpgradeTariffPaywallDialog.runCheckout(step: Int) {
    when (step) {
        0 -> {
            // Step 0 suspends while collecting the app event flow, and each event goes to a
            // DialogSuspendLambda bound to this dialog.
            FlowOps.collectEach(AppServices.eventsFlow(), DialogSuspendLambda(this, null, 28))
        }
        1 -> {
            // The same collector type serves steps 1 and 2, built with index 0 here and 1 there.
            upgradeRepository().state().offerFlow.flow.collect(UpgradeStateCollector(this, 0))
        }
        2 -> {
            // Returns without collecting when there is no launcher or its results are null.
            val launcher = checkoutLauncher() ?: return
            val results = launcher.results as ReadOnlyState? ?: return
            results.flow.collect(UpgradeStateCollector(this, 1))
        }
        else -> {
            val result = upgradeRepository().loadOffer(requireContext())
            // The owner is read after the suspending load, so an owner that is missing or inactive
            // by then sends control to close at the end.
            val owner = upgradeOwner()
            if (owner != null && UpgradeOwner.isActive(owner)) {
                when (result) {
                    is UpgradeOfferAvailable -> {
                        val offer = result.offer
                        if (isOfferActive()) {
                            // The owner is checked a second time after isOfferActive, and either
                            // failure closes the dialog.
                            val currentOwner = upgradeOwner()
                            if (currentOwner != null && UpgradeOwner.isActive(currentOwner)) {
                                val args = requireArguments()
                                // The stored offer is rebuilt from the arguments with defaults.
                                // Missing strings become "", and regularAmount and discountPercent
                                // become null when they are 0 or below; a missing key reads as 0,
                                // so it also gives null. lifetimePlanId alone stays nullable.
                                val variant = UpgradeVariant.fromKey(args.getString("variant"))
                                val duration = args.getInt("duration")
                                val specialPlanId = args.getString("specialPlanId") ?: ""
                                val specialPlanSubtitle = args.getString("specialPlanSubtitle") ?: ""
                                val lifetimePlanId = args.getString("lifetimePlanId")
                                val regularAmount = args.getInt("regularAmount").takeIf { it > 0 }
                                val upgradeAmount = args.getInt("upgradeAmount")
                                val discountPercent = args.getInt("discountPercent").takeIf { it > 0 }
                                val currency = args.getString("currency") ?: ""
                                val storedOffer = UpgradeOffer(
                                    variant,
                                    duration,
                                    specialPlanId,
                                    specialPlanSubtitle,
                                    lifetimePlanId,
                                    regularAmount,
                                    upgradeAmount,
                                    discountPercent,
                                    currency,
                                )
                                if (offer != storedOffer) {
                                    // The offer changed: store it and show it again.
                                    UpgradeTariffPaywallDialog.putOffer(requireArguments(), offer)
                                    // The exposureId argument is replaced with a random UUID
                                    // before trackExposure runs.
                                    requireArguments().putString("exposureId", UUID.randomUUID().toString())
                                    // offerBound is cleared before bindOffer. With no binding, the
                                    // rebind is skipped, but loading still ends and the exposure
                                    // is still tracked.
                                    offerBound = false
                                    binding?.let { bindOffer(it) }
                                    isLoading = false
                                    renderLoading()
                                    trackExposure()
                                } else {
                                    // This branch runs only when the loaded offer equals the
                                    // stored one, so the payment fields come straight from the
                                    // arguments.
                                    val checkoutArgs = requireArguments()
                                    val planId = checkoutArgs.getString("specialPlanId") ?: ""
                                    val amount = checkoutArgs.getInt("upgradeAmount")
                                    val planCurrency = checkoutArgs.getString("currency") ?: ""
                                    val planSubtitle = checkoutArgs.getString("specialPlanSubtitle") ?: ""
                                    val planVariant = UpgradeVariant.fromKey(checkoutArgs.getString("variant"))
                                    val exposureId = checkoutArgs.getString("exposureId") ?: ""
                                    // One day before the window deadline.
                                    val windowStart = (checkoutArgs.getLong("windowDeadline") - 86400000L).toString()
                                    // A missing or unknown entrySource key falls back to AUTO, and
                                    // an unknown path key falls back to UNKNOWN.
                                    val entrySource = UpgradeEntrySource.entries.firstOrNull {
                                        it.key == checkoutArgs.getString("entrySource")
                                    } ?: UpgradeEntrySource.AUTO
                                    val path = UpgradePath.entries.firstOrNull {
                                        it.key == requireArguments().getString("path")
                                    } ?: UpgradePath.UNKNOWN
                                    val payment = UpgradeTariffPayment(
                                        planId,
                                        amount,
                                        planCurrency,
                                        planSubtitle,
                                        planVariant,
                                        exposureId,
                                        windowStart,
                                        entrySource,
                                        path,
                                        upgradeOwner(),
                                    )
                                    // The same sessionId goes into the checkout intent and into
                                    // the PendingCheckout stored on the launcher.
                                    val sessionId = sessionStore.sessionId()
                                    val intent = upgradeRepository().createCheckoutIntent(payment, requireContext(), sessionId)
                                    // A null intent, a missing launcher, an existing
                                    // pendingCheckout or an inactive payment owner each skip the
                                    // launch without any message, and loading still ends below.
                                    if (intent != null) {
                                        val launcher = checkoutLauncher()
                                        if (launcher != null) {
                                            val inProgress = launcher.inProgress as MutableValueFlow
                                            if ((launcher.pendingCheckout as PendingCheckout?) == null) {
                                                val paymentOwner = payment.owner
                                                if (paymentOwner != null && UpgradeOwner.isActive(paymentOwner)) {
                                                    // pendingCheckout is set before launch, so a
                                                    // repeated call skips the launch at the
                                                    // pendingCheckout check until it is cleared.
                                                    launcher.pendingCheckout = PendingCheckout(payment, sessionId)
                                                    inProgress.compareAndUpdate(null, true)
                                                    try {
                                                        (launcher.activityLauncher as ResultLauncher<Intent>).launch(intent, null)
                                                    } catch (throwable: ActivityNotFoundException) {
                                                        // Only ActivityNotFoundException is handled: pending
                                                        // state is cleared and inProgress set back to false
                                                        // from true, allowing another attempt.
                                                        launcher.pendingCheckout = null
                                                        inProgress.compareAndUpdate(true, false)
                                                        CommonUtils.logError(
                                                            "yookassa.upgrade.checkout",
                                                            "Cannot open upgrade checkout",
                                                            throwable
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Loading ends whether or not the checkout was launched.
                                    isLoading = false
                                    renderLoading()
                                }
                            } else {
                                close()
                            }
                        } else {
                            // Reached when isOfferActive returns false; the dialog is closed
                            // instead of showing or buying the offer.
                            close()
                        }
                    }
                    is UpgradeOfferError -> {
                        val args = requireArguments()
                        val message = result.message
                        val user = AppServices.currentUser()
                        // inPriceTest is true only when a user exists and the user's experiments
                        // contain subscriptionPriceTest; null experiments give false.
                        val inPriceTest =
                            user != null && UserExtras.experiments(user)?.containsKey("subscriptionPriceTest") == true
                        // ownerKey is null when upgradeOwner returns null at this point.
                        val ownerKey = upgradeOwner()?.key()
                        val exposureId = args.getString("exposureId")
                        // One day before the window deadline.
                        val windowStart = (requireArguments().getLong("windowDeadline") - 86400000L).toString()
                        val variant = args.getString("variant")
                        Analytics.log(
                            UpgradeOfferErrorEvent(message, ownerKey, exposureId, windowStart, variant, inPriceTest)
                        )
                        // The timer controller's pending offer is dropped and refresh is called
                        // before the dialog closes.
                        val controller = timerController
                        controller.pendingOffer = null
                        controller.refresh()
                        close()
                    }
                    null -> {
                        // A null result keeps the dialog open and only ends loading, with no
                        // rebind, tracking or checkout.
                        isLoading = false
                        renderLoading()
                    }
                }
            } else {
                // Reached when the owner is missing or inactive after the load, whatever the
                // result was.
                close()
            }
        }
    }
}
