package ru.evtatia.sdk.kassa.payments.confirmation.alfapay

import androidx.compose.runtime.Composer
import ru.evtatia.sdk.kassa.payments.unbind.impl.UnbindComposables
import unnamed.ComposableBlock

/**
 * The AlfaPay confirmation's compose contents in the compiler's form: the progress while the payment's data loads, and
 * the content while the screen waits for the bank's confirmation (the same progress: the tree gives it no text).
 */
object AlfaPayConfirmationComposables {
    val loading = ComposableBlock(-1, { composer: Composer, changed: Int -> UnbindComposables.ProgressScreen(composer, changed) }, true)

    val content = ComposableBlock(-2, { composer: Composer, changed: Int -> UnbindComposables.ProgressScreen(composer, changed) }, true)
}
