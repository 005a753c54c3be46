/*
 * Shows a payment's progress in one AlertDialog whose title, message and three buttons are
 * rewritten as the status changes. onCreateDialog builds it with placeholder texts; onStart then
 * fills it from the payment use case's status or, when the google_branch argument is true, from
 * the current operation held by BannerPresenter, matched by operation and user id. Dependencies
 * come from DI delegates created in init, each bound to the delegatedProperties entry at the same
 * position. Button clicks go to separate click classes that receive this fragment.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import java.util.Objects
import fenbenor.me.MainActivity
import fenbenor.me.R
import unnamed.ServiceCompanion

class PaymentStatusDialogFragment : DialogFragment(), DIAware {
    /**
     * Operation id adopted by refreshOperationState when no id argument was given, so later
     * refreshes follow the same operation.
     */
    var pendingOperationId: String? = null
    var operation: GoogleOperation? = null
    val diDelegate: LazyInstance
    val paymentDelegate: LazyInstance
    val premiumDelegate: LazyInstance
    val routerDelegate: LazyInstance
    val sharedDataDelegate: LazyInstance
    val inAppManagerDelegate: LazyInstance

    /**
     * Each typed lookup resolves its token's generic type, pairs it with the raw class and binds
     * to the delegatedProperties entry at the same position.
     */
    init {
        val diProvider = ClosestDi.of(this)
        val properties = delegatedProperties
        val diProperty = properties[0]
        diDelegate = diProvider.provide(this)
        paymentDelegate = KodeinAccessors.instance(
            this,
            KodeinTypeRef(
                Objects.requireNonNull(TypeRefFactory.resolve(PaymentUseCaseTypeToken(0).type)),
                YookassaCompletePaymentUseCase::class.java
            ),
            null
        ).provideDelegate(this, properties[1])
        premiumDelegate = KodeinAccessors.instance(
            this,
            KodeinTypeRef(
                Objects.requireNonNull(TypeRefFactory.resolve(PremiumStatusTypeToken(0).type)),
                PremiumStatusManager::class.java
            ),
            null
        ).provideDelegate(this, properties[2])
        routerDelegate = KodeinAccessors.instance(
            this,
            KodeinTypeRef(
                Objects.requireNonNull(TypeRefFactory.resolve(RouterTypeToken(0).type)),
                StoryNavigator::class.java
            ),
            null
        ).provideDelegate(this, properties[3])
        sharedDataDelegate = KodeinAccessors.instance(
            this,
            KodeinTypeRef(
                Objects.requireNonNull(TypeRefFactory.resolve(SharedDataTypeToken(0).type)),
                SharedDataAccess::class.java
            ),
            null
        ).provideDelegate(this, properties[4])
        inAppManagerDelegate = KodeinAccessors.instance(
            this,
            KodeinTypeRef(
                Objects.requireNonNull(TypeRefFactory.resolve(InAppManagerTypeToken(0).type)),
                BannerPresenter::class.java
            ),
            null
        ).provideDelegate(this, properties[5])
    }

    override val di: DI
        get() = diDelegate.value as DI

    fun getPayment2(): YookassaCompletePaymentUseCase {
        return paymentDelegate.value as YookassaCompletePaymentUseCase
    }

    /**
     * False when arguments are missing or lack the key, since null == true is false.
     */
    fun isGoogleBranch(): Boolean {
        return arguments?.getBoolean("google_branch") == true
    }

    /**
     * Returns without change if the fragment's dialog is not an AlertDialog. onStart calls this
     * after super.onStart, which shows the dialog, so the button lookups below find views.
     */
    fun updateDialog(status: PaymentStatus, messageRes: Int?, fromGoogle: Boolean) {
        val alertDialog = dialog as? AlertDialog ?: return
        // Checking again is offered only when fromGoogle is false, the status is Pending and the
        // use case still has a payment id.
        val canCheckAgain = !fromGoogle && status == PaymentStatus.Pending && getPayment2().currentPaymentId() != null
        // A new attempt needs fromGoogle false, no stored entry for the current account (no
        // account also counts, as the safe-call chain then yields null), a last purchase place
        // other than the upgrade paywall, and status Checking or Pending.
        val canStartNewAttempt = !fromGoogle &&
            ServiceCompanion.currentAccount()?.id?.let { getPayment2().preferenceStore.find(it) } == null &&
            (sharedDataDelegate.value as SharedDataAccess).getLastPurchasePlace() != "upgrade tariff paywall" &&
            (status == PaymentStatus.Checking || status == PaymentStatus.Pending)
        // Texts are picked by ordinal, so reordering PaymentStatus changes them; an unmapped
        // ordinal logs a warning and leaves the dialog as it was. Example: ordinal 4 with
        // canCheckAgain false uses payment_pending_without_status_message.
        val pair: Pair<Int, Int> = when (status.ordinal) {
            0 -> Pair(R.string.payment_checking_title, if (fromGoogle) R.string.payment_checking_message else R.string.payment_pending_message)
            1 -> Pair(R.string.payment_success_title, R.string.payment_success_message)
            2 -> Pair(R.string.payment_success_title, R.string.payment_upgrade_success_message)
            3 -> Pair(R.string.payment_failed_title, R.string.payment_failed_message)
            4 -> Pair(R.string.payment_pending_title, if (canCheckAgain) R.string.payment_pending_message else R.string.payment_pending_without_status_message)
            else -> {
                android.util.Log.w("PaymentStatusDialog", "No texts for status $status")
                return
            }
        }
        alertDialog.setTitle(pair.first)
        // A specific message is only shown for failed payments.
        val failureMessage = if (status == PaymentStatus.Failed) messageRes else null
        // Example: Failed with messageRes set shows that resource; any other status ignores
        // messageRes and shows the pair's message.
        val message: String? = if (failureMessage != null) {
            getString(failureMessage) ?: getString(pair.second)
        } else {
            getString(pair.second)
        }
        alertDialog.setMessage(message)

        // Back press may cancel the dialog, but taps outside it do not.
        setCancelable(true)
        alertDialog.setCanceledOnTouchOutside(false)
        val positiveButton: Button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        // Text precedence: Checking shows OK, Failed shows retry, then check again if allowed,
        // otherwise got it.
        positiveButton.setText(if (status == PaymentStatus.Checking) android.R.string.ok else if (status == PaymentStatus.Failed) R.string.payment_retry else if (canCheckAgain) R.string.payment_check_again else R.string.payment_got_it)
        // Setting the button view's own listener replaces the dialog's default button handling, so
        // a click no longer dismisses the dialog by itself; PaymentStatusClick acts on status,
        // fromGoogle and canCheckAgain.
        positiveButton.setOnClickListener(PaymentStatusClick(status, this, fromGoogle, canCheckAgain))
        val negativeButton: View = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        // The negative button shows only for Failed or Pending and is handled by RetryClick with
        // argument 1.
        negativeButton.setVisibility(if (status == PaymentStatus.Failed || status == PaymentStatus.Pending) View.VISIBLE else View.GONE)
        negativeButton.setOnClickListener(RetryClick(this, 1))
        val neutralButton: Button = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL)
        // Neutral shows for a possible new attempt or for Failed or Pending; its text and
        // NewAttemptClick both depend on canStartNewAttempt.
        neutralButton.setVisibility(if (canStartNewAttempt || status == PaymentStatus.Failed || status == PaymentStatus.Pending) View.VISIBLE else View.GONE)
        neutralButton.setText(if (canStartNewAttempt) R.string.payment_new_attempt else R.string.payment_close)
        neutralButton.setOnClickListener(NewAttemptClick(canStartNewAttempt, this))
    }
    /**
     * Keeps the current operation only if its id equals the requested one and its user matches the
     * current user id, where an empty current id accepts any user.
     */
    fun refreshOperationState() {
        val operation = ((inAppManagerDelegate.value as BannerPresenter).currentOperation().value as GoogleOperation?)?.takeIf { candidate ->
            val operationId = candidate.operationId
            // The requested id comes from the google_operation_id argument, else
            // pendingOperationId, else the candidate's own id, which is then saved in both places.
            // Example: the first call sees operation X and stores X; if the current operation
            // later becomes Y, Y fails the match.
            val requestedOperationId = arguments?.takeIf { args -> args.containsKey("google_operation_id") }?.getString("google_operation_id")
                ?: pendingOperationId
                ?: operationId.also { fallback ->
                    pendingOperationId = fallback
                    requireArguments().putString("google_operation_id", fallback)
                }
            operationId == requestedOperationId &&
                ServiceCompanion.currentUserId().let { userId -> userId.isEmpty() || candidate.userId == userId }
        }
        this.operation = operation
        // No match, including no current operation at all, switches to the operation-lost message
        // with one close button handled by RetryClick with argument 0.
        if (operation == null) {
            val alertDialog = dialog as? AlertDialog ?: return
            alertDialog.setTitle(R.string.payment_pending_title)
            alertDialog.setMessage(getString(R.string.google_billing_operation_lost))
            setCancelable(true)
            alertDialog.setCanceledOnTouchOutside(false)
            val closeButton: Button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            closeButton.setText(R.string.payment_close)
            closeButton.setOnClickListener(RetryClick(this, 0))
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.GONE)
            alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setVisibility(View.GONE)
        } else {
            updateDialog(operation.status, operation.messageRes, true)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // lifecycleScope ties DialogStateCollector to the fragment and cancels it when the
        // fragment is destroyed.
        CoroutineLauncher.launch(lifecycleScope, null, null, DialogStateCollector(this, null, 1), 3)
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        // Null listeners and placeholder texts; updateDialog and refreshOperationState later
        // replace texts, visibility and listeners.
        val dialog: AlertDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.payment_checking_title)
            .setMessage(R.string.payment_checking_message)
            .setPositiveButton(R.string.payment_retry, null)
            .setNegativeButton(R.string.payment_support, null)
            .setNeutralButton(R.string.payment_close, null)
            .create()
        return dialog
    }

    /** Shows the YooKassa payment's current status again. */
    fun refreshState() {
        // Passes no message resource and fromGoogle false, so a Failed status shows the default
        // failure text.
        updateDialog(getPayment2().status.value, null, false)
    }

    override fun onStart() {
        super.onStart()
        if (isGoogleBranch()) {
            refreshOperationState()
        } else {
            updateDialog(getPayment2().paymentState.status.value as PaymentStatus, null, false)
        }
    }

    /**
     * Supplies the generic type that init resolves for the use case lookup; the Int constructor
     * ignores its argument, as in the tokens below.
     */
    class PaymentUseCaseTypeToken() : BaseAdapter<YookassaCompletePaymentUseCase>() {
        constructor(i: Int) : this()
    }

    class PremiumStatusTypeToken() : BaseAdapter<PremiumStatusManager>() {
        constructor(i: Int) : this()
    }

    class RouterTypeToken() : BaseAdapter<StoryNavigator>() {
        constructor(i: Int) : this()
    }

    class SharedDataTypeToken() : BaseAdapter<SharedDataAccess>() {
        constructor(i: Int) : this()
    }

    class InAppManagerTypeToken() : BaseAdapter<BannerPresenter>() {
        constructor(i: Int) : this()
    }

    companion object {
        /**
         * Property references read by index in init; positions 1 to 5 must match the order of the
         * delegates created there.
         */
        @JvmField
        val delegatedProperties: Array<PropertyRef> = arrayOf(
            PropertyRefs.create(PaymentStatusDialogFragment::class.java, "di", "getDi()Lorg/kodein/di/DI;", 0),
            PropertyRefs.create(
                PaymentStatusDialogFragment::class.java, "payment",
                "getPayment()Lzahleb/me/features/yookassa/usecase/YookassaCompletePaymentUseCase;", 0
            ),
            PropertyRefs.create(PaymentStatusDialogFragment::class.java, "premium", "getPremium()Lzahleb/me/repository/PremiumStatus;", 0),
            PropertyRefs.create(PaymentStatusDialogFragment::class.java, "router", "getRouter()Lzahleb/me/services/Router;", 0),
            PropertyRefs.create(PaymentStatusDialogFragment::class.java, "sharedData", "getSharedData()Lzahleb/me/services/SharedData;", 0),
            PropertyRefs.create(PaymentStatusDialogFragment::class.java, "inAppManager", "getInAppManager()Lzahleb/me/services/InAppManager;", 0)
        )
    }

    /**
     * Takes one retry route in priority order: an open ProgressDialogFragment found by its class
     * simple name gets action 3; else, for the upgrade paywall with a main activity, the paywall
     * opens with PAYMENT_RETRY; else a story opens at the last purchase place, or "proIcon in the
     * toolbar" when none.
     */
    fun retryPayment() {
        val progressDialog = (routerDelegate.value as StoryNavigator).activity?.supportFragmentManager?.findFragmentByTag(ProgressDialogFragment::class.java.simpleName) as? ProgressDialogFragment
        val mainActivity: MainActivity? = (routerDelegate.value as StoryNavigator).mainActivity
        when {
            progressDialog != null -> ProgressDialogFragment.handleAction(progressDialog, 3)
            (sharedDataDelegate.value as SharedDataAccess).getLastPurchasePlace() == "upgrade tariff paywall" && mainActivity != null -> mainActivity.paywallNavigator().open(EntrySource.PAYMENT_RETRY)
            else -> StoryNavigator.openStory(
                routerDelegate.value as StoryNavigator,
                (sharedDataDelegate.value as SharedDataAccess).getLastPurchasePlace() ?: "proIcon in the toolbar"
            )
        }
    }
}

/** The payment use case's name for this dialog. */
typealias PaymentStatusDialog = PaymentStatusDialogFragment
