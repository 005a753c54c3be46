package unnamed

import android.content.Context

/**
 * The older payment sheet's payment launch (MediaUtils: the payment events' observer, and the
 * payment activity's result callback, kind 1); its body is lost with that sheet.
 */
class PaymentLaunchAction(private val viewModel: PaymentViewModel, private val context: Context, private val kind: Int) : (Any?) -> Unit {
    constructor(context: Context, viewModel: PaymentViewModel) : this(viewModel, context, 0)

    override fun invoke(value: Any?) = throw NotImplementedError("lost: the older payment sheet's payment launch")
}
