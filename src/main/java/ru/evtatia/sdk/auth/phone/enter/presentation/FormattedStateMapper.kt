package ru.evtatia.sdk.auth.phone.enter.presentation

import android.content.Context
import ru.evtatia.sdk.kassa.payments.R
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.SbpConfirmationError
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.ui.SbpErrorState
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.ui.SbpLoadingState
import ru.evtatia.sdk.kassa.payments.errorFormatter.ErrorFormatter
import unnamed.StoreViewModel

/**
 * The SBP sheet's state mapper (kind 2): the payment details' loading is the sheet's loading; their failure is its
 * error, the failure's formatted text with a retry that hands the payment id back to the store.
 */
class FormattedStateMapper(
    private val kind: Int,
    private val errorFormatter: ErrorFormatter,
    private val context: Context,
    private val store: StoreViewModel,
    private val paymentId: String,
) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? = when (state) {
        is SbpLoadingState -> state
        // The sheet's content draws title on the error's button and text as its message.
        is SbpConfirmationError -> SbpErrorState(
            title = context.getString(R.string.ym_retry),
            text = errorFormatter.format(state.error).toString(),
            action = { store.actions.dispatch(paymentId) },
        )
        else -> throw NoWhenBranchMatchedException()
    }
}
