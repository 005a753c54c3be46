package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/*
 * What the YooKassa plan dialog (YooKassaDialogFragment) names: its companion, its delegated property, the tokens and
 * the argument of its view model's look-up, and the plan list that its compose content shows.
 */

class YooKassaDialogCompanion

object PropertyReferences {
    @JvmStatic
    fun mutableProperty(owner: Class<*>, name: String, signature: String, flags: Int): DelegatedProperty =
        DelegatedProperty(owner, name, signature, flags)
}

class ViewModelTypeToken(@Suppress("UNUSED_PARAMETER") variant: Int) : TypeCapture<YooKassaViewModel>()

/** The argument the dialog's view model is looked up with: the dialog itself. */
class ViewModelFactoryProvider(private val fragment: YooKassaDialogFragment, @Suppress("UNUSED_PARAMETER") variant: Int) : () -> Any? {
    override fun invoke(): Any? = fragment
}

/**
 * The dialog's plans: one button a plan, as the backend gives them (a line while they load, then the plans).
 * A chosen plan opens the payment SDK's checkout; its token goes on to the payment (YooKassaViewModel.startPaymentJob).
 */
object YooKassaPlansView {
    /** The YooKassa shop the checkout pays to (AppConfig's production shop). */
    private const val ENVIRONMENT = "prod"

    @JvmStatic
    fun create(fragment: YooKassaDialogFragment, context: Context): View {
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        val viewModel = fragment.viewModelDelegate.value as YooKassaViewModel
        fragment.lifecycleScope.launch { viewModel.loadPaymentStatus(context.applicationContext) }
        return list
    }

    /** Shows the loaded plans (read from the view model's state, so that the list follows it) and the load's error. */
    @JvmStatic
    fun update(fragment: YooKassaDialogFragment, list: View) {
        list as LinearLayout
        val viewModel = fragment.viewModelDelegate.value as YooKassaViewModel
        val plans = viewModel.loadingState.value as List<*>
        val loading = viewModel.isLoading.value
        list.removeAllViews()
        val context = list.context
        if (loading) list.addView(TextView(context).apply { setText(fenbenor.me.R.string.payment_checking_message) })
        for (plan in plans) {
            plan as SubscriptionPlan
            list.addView(Button(context).apply {
                text = "${plan.title()} ${plan.amount} ${plan.currency()}"
                setOnClickListener { choose(fragment, plan) }
            })
        }
    }

    private fun choose(fragment: YooKassaDialogFragment, plan: SubscriptionPlan) {
        val viewModel = fragment.viewModelDelegate.value as YooKassaViewModel
        val context = fragment.requireContext().applicationContext
        val intent = viewModel.createCheckoutIntent(plan, context, ENVIRONMENT) ?: return
        val registry = fragment.requireActivity().activityResultRegistry
        lateinit var launcher: androidx.activity.result.ActivityResultLauncher<Intent>
        launcher = registry.register("yookassa_checkout", ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            launcher.unregister()
            val data = result.data
            // Closing the checkout pays nothing; a token goes on to the payment.
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                viewModel.startPaymentJob(context, plan, data, ENVIRONMENT)
            }
        }
        launcher.launch(intent)
    }
}
