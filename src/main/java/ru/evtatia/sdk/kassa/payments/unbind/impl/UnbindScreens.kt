// The two-factor screens' progress and error as the entry point's content (entryPointContent) calls them: the
// project's progress indicator, and the confirmation's error with the technical error's action where no button text
// is given.
package ru.evtatia.sdk.kassa.payments.unbind.impl

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.evtatia.sdk.auth.ui.compose.ProgressIndicator
import ru.evtatia.sdk.two_fa.R
import ru.evtatia.sdk.two_fa.ui.ConfirmErrorScreen

@Composable
fun ProgressScreen() = ProgressIndicator(true)

@Composable
fun ErrorScreen(title: String?, message: String, buttonText: String?, onButtonClick: () -> Unit) =
    ConfirmErrorScreen(title, message, buttonText ?: stringResource(R.string.two_fa_technical_error_action), onButtonClick)
