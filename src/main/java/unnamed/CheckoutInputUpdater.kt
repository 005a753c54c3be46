package unnamed

import ru.evtatia.sdk.kassa.payments.ui.CheckoutTextInputView

/** ActionRunnable kind 10: the checkout field's posted refresh of its end action. */
object CheckoutInputUpdater {
    @JvmStatic
    fun update(view: CheckoutTextInputView) = view.displayAppropriateAction()
}
