package unnamed

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import org.kodein.di.DI
import org.kodein.di.android.x.closestDI

/** The DI look-ups as the payment dialogs call them (DiExtensions' own, and the view model bound with its fragment). */
object KodeinAccessors {
    @JvmStatic
    fun <T : Any> instance(aware: org.kodein.di.DIAware, type: org.kodein.type.TypeToken<out T>, tag: Any?): org.kodein.di.LazyDelegate<T> =
        DiExtensions.instance(aware, type, tag)

    /** A view model whose factory takes the fragment ([arg] gives it) as its argument. */
    @JvmStatic
    fun <T : Any> bindViewModel(
        aware: org.kodein.di.DIAware,
        argType: org.kodein.type.TypeToken<*>,
        type: org.kodein.type.TypeToken<T>,
        tag: Any?,
        arg: () -> Any?
    ): org.kodein.di.LazyDelegate<T> = DiExtensions.instanceWithArgument(aware, argType, type, tag, arg)
}
typealias LazyInstance = Lazy<*>
typealias PropertyRef = KProperty<Any?>

object PropertyRefs {
    /** The reference of a delegated property, as the compiler records it for the delegate. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun create(owner: Class<*>, name: String, signature: String, flags: Int): PropertyRef =
        PropertyReference1Impl(owner, name, signature, flags) as PropertyRef
}

/** The DI container closest to a fragment: its DIAware parent's, else the activity's. */
class ClosestDi(private val fragment: Fragment) {
    fun provide(thisRef: Any?): Lazy<DI> = fragment.closestDI()

    companion object {
        @JvmStatic
        fun of(fragment: Fragment): ClosestDi = ClosestDi(fragment)
    }
}

/** A Google Play purchase in progress (the purchase manager's status event): whose it is, its status and the message of its failure. */
typealias GoogleOperation = PurchaseStatusEvent
val PurchaseStatusEvent.operationId: String get() = id
val PurchaseStatusEvent.userId: String get() = userUid
val PurchaseStatusEvent.messageRes: Int? get() = errorRes

/** The billing service's Google purchase in progress: its purchase status flow. */
fun BannerPresenter.currentOperation(): StateStream = statusState

/** The YooKassa payment's state, as the status dialog reads it: its status. */
val YookassaCompletePaymentUseCase.paymentState: YookassaCompletePaymentUseCase
    get() = this

/**
 * The positive button: OK closes while checking, retry pays again after a failure, check again
 * starts another status check, and got it closes.
 */
class PaymentStatusClick(
    private val status: PaymentStatus,
    private val dialog: PaymentStatusDialogFragment,
    private val fromGoogle: Boolean,
    private val canCheckAgain: Boolean,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when {
            status == PaymentStatus.Failed -> {
                dialog.dismiss()
                dialog.retryPayment()
            }
            status != PaymentStatus.Checking && canCheckAgain && !fromGoogle -> dialog.getPayment2().onAppForegrounded()
            else -> dialog.dismiss()
        }
    }
}

/** Kind 0 closes the dialog; kind 1 (support) closes it and opens a mail to payment support. */
class RetryClick(private val dialog: PaymentStatusDialogFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        if (kind == 1) {
            val subject = dialog.getString(fenbenor.me.R.string.payment_support)
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_SUBJECT, subject)
            dialog.activity?.let { activity ->
                if (intent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(intent)
                }
            }
        }
    }
}

/** The neutral button: a new attempt drops the waiting payment and opens the purchase again; else it closes. */
class NewAttemptClick(private val canStartNewAttempt: Boolean, private val dialog: PaymentStatusDialogFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        if (canStartNewAttempt) {
            dialog.getPayment2().reset()
            dialog.retryPayment()
        }
    }
}

/** Keeps the status dialog up to date: the Google operation in the Google flow, else the YooKassa payment's status. */
class DialogStateCollector(private val dialog: PaymentStatusDialogFragment, private val mode: Int) : ScopeJob() {
    constructor(dialog: PaymentStatusDialogFragment, continuation: Any?, mode: Int) : this(dialog, mode)

    override suspend fun invoke(scope: CoroutineScope) {
        if (dialog.isGoogleBranch()) {
            (dialog.inAppManagerDelegate.value as BannerPresenter).currentOperation().collect { dialog.refreshOperationState() }
        } else {
            dialog.getPayment2().status.collect { dialog.refreshState() }
        }
    }
}

/** A progress dialog shown while a payment is made; its actions go to the fragment that opened it. */
class ProgressDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.setContentView(ProgressBar(requireContext()))
        return dialog
    }

    companion object {
        const val ACTION_RESULT = "progress_dialog_action"

        @JvmStatic
        fun handleAction(dialog: ProgressDialogFragment, action: Int) {
            dialog.parentFragmentManager.setFragmentResult(ACTION_RESULT, bundleOf("action" to action))
            dialog.dismiss()
        }
    }
}
