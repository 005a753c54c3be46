/*
 * Supplies the fragment's deferred values through a single Function0 whose switchIndex picks the
 * branch. The fragment uses instances as lazy initialisers, and the error screen uses one as its
 * retry callback.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.alfapay

import kotlin.Unit

// Shared lambda of the fragment: 0 sends the retry action, 1 creates the view model factory,
// 2 and 3 read the required fragment arguments.
class ArgumentLambda(
    private val owner: AlfaPayConfirmationFragment,
    private val switchIndex: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        // Index 1 reads confirmationData, which in turn runs index 2; any index other than 0, 1 or
        // 2 falls into the SHOP_ID branch.
        when (switchIndex) {
            0 -> {
                val value = owner.viewModel.value
                value.a(Retry)
                return Unit
            }
            1 -> {
                val factory = owner.viewModelFactory
                val input = AlfaPayConfirmationInput(owner.confirmationData.value as String)
                val interactor = factory.interactorModule.interactorProvider.get() as AlfaPayConfirmationInteractor
                return AlfaPayConfirmationViewModelFactory(interactor, input)
            }
            2 -> {
                val arguments = owner.arguments
                val string = arguments?.getString("CONFIRMATION_DATA")
                // A missing arguments bundle or a missing key both throw IllegalStateException.
                return string ?: error("Required value was null.")
            }
            else -> {
                val arguments = owner.arguments
                val string = arguments?.getString("SHOP_ID")
                return string ?: error("Required value was null.")
            }
        }
    }
}
