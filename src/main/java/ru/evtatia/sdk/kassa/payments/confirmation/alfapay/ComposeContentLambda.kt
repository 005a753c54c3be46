/*
 * Draws the fragment's error screen in Compose. Index 1 wraps a new index 0 instance inside
 * MoneyPaymentComposeContent. Index 0 builds ErrorStateScreen from the formatted throwable, the
 * retry string and a remembered ArgumentLambda index 0 callback. Both branches return Unit whether
 * they draw or skip.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.alfapay

import kotlin.Unit

import ru.evtatia.sdk.kassa.payments.R
import ru.evtatia.sdk.kassa.payments.ui.compose.ErrorStateScreen
import ru.evtatia.sdk.kassa.payments.ui.compose.MoneyPaymentComposeContent
import ru.evtatia.sdk.kassa.payments.utils.compose.roundBottomSheetCorners

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import unnamed.ComposableBlock

// Error screen content: 0 draws the error state with a retry button, any other index wraps it into the payment content
class ComposeContentLambda(
    private val owner: AlfaPayConfirmationFragment,
    private val error: Throwable,
    private val switchIndex: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (switchIndex) {
            0 -> {
                val composer = composerArg as Composer
                // When Compose signals that nothing changed and skipping is allowed, the previous
                // output is kept and nothing below runs.
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = roundBottomSheetCorners(Modifier, composer, 6).fillMaxWidth()
                    val retryText = owner.getString(R.string.ym_retry)
                    val formatter = owner.errorFormatter
                    // The message is recomputed from the same throwable on each recomposition
                    // through the fragment's errorFormatter.
                    val message = formatter.format(error).toString()
                    val composerImpl = composer
                    composerImpl.startReplaceGroup(1810073530)
                    // The retry lambda is rebuilt only when the owner instance changes or nothing
                    // is stored yet, so recompositions hand ErrorStateScreen the same callback.
                    val changed = composerImpl.changedInstance(owner)
                    var remembered = composerImpl.rememberedValue()
                    if (changed || remembered === Composer.Empty) {
                        remembered = ArgumentLambda(owner, 0)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onRetry = remembered as () -> Unit
                    composerImpl.endReplaceGroup()
                    ErrorStateScreen(modifier, 0, retryText, null, message, onRetry, composerImpl, 0, 10)
                }
                return Unit
            }
            else -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The inner block wraps a fresh index 0 instance with the same owner and
                    // error.
                    MoneyPaymentComposeContent(
                        false,
                        ComposableBlock(1498021433, ComposeContentLambda(owner, error, 0), true),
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
