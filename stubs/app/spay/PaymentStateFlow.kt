// Stands in for the merged flow operator over the SDK's payment state that the countdown screen's view model
// (CountdownViewModel) reads its timer state from; its body is not in the tree, so the flow emits nothing.
package app.spay

import unnamed.MergedFlow

/** The payment state's flow (variant kind). */
class PaymentStateFlow(val source: Any?, val kind: Int) : MergedFlow()
