package ru.evtatia.sdk.kassa.payments.confirmation.alfapay

import kotlin.Unit

import ru.evtatia.sdk.kassa.payments.R
import ru.evtatia.sdk.kassa.payments.ui.compose.ErrorStateScreen
import ru.evtatia.sdk.kassa.payments.ui.compose.MoneyPaymentComposeContent
import ru.evtatia.sdk.kassa.payments.utils.compose.roundBottomSheetCorners

import unnamed.aaa
import unnamed.ig5
import unnamed.jfe
import unnamed.oo2
import unnamed.po2
import unnamed.q78
import unnamed.xpc

// Error screen content: 0 draws the error state with a retry button, any other index wraps it into the payment content
class ComposeContentLambda(
    private val owner: AlfaPayConfirmationFragment,
    private val error: Throwable,
    private val switchIndex: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (switchIndex) {
            0 -> {
                val composer = composerArg as po2
                // If the low two bits of the changed flags equal 2 and the composer check passes,
                // drawing is skipped for this pass.
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as ig5).A()) {
                    (composer as ig5).R()
                } else {
                    val modifier = roundBottomSheetCorners(q78.b, composer, 6).J(xpc.c)
                    val retryText = aaa.M(composer, R.string.ym_retry)
                    val formatter = owner.errorFormatter
                    // The message shown comes from the error formatter, not from the throwable's
                    // own text.
                    val message = formatter.format(error).toString()
                    val composerImpl = composer as ig5
                    composerImpl.X(1810073530)
                    val changed = composerImpl.h(owner)
                    // The retry lambda is cached in the composition and rebuilt only when the
                    // owner fragment changes, so recompositions reuse one callback.
                    var remembered = composerImpl.L()
                    if (changed || remembered === oo2.a) {
                        remembered = ArgumentLambda(owner, 0)
                        composerImpl.i0(remembered)
                    }
                    val onRetry = remembered as () -> Unit
                    composerImpl.p(false)
                    ErrorStateScreen(modifier, 0, retryText, null, message, onRetry, composerImpl, 0, 10)
                }
                return Unit
            }
            else -> {
                val composer = composerArg as po2
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as ig5).A()) {
                    (composer as ig5).R()
                } else {
                    // Index 1 wraps the error screen built by index 0 in the shared payment
                    // content.
                    MoneyPaymentComposeContent(
                        false,
                        jfe.e0(1498021433, composer, ComposeContentLambda(owner, error, 0)),
                        composer,
                        48,
                        1
                    )
                }
                return Unit
            }
        }
    }
}
