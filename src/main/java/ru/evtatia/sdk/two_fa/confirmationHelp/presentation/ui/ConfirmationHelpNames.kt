// The two-factor help's shown state under the names the merged content lambda gives it: the screen's state (null
// before the first) and the content it draws are the help as shown.
package ru.evtatia.sdk.two_fa.confirmationHelp.presentation.ui

typealias ConfirmationHelpScreen = ConfirmationHelpUiModel

typealias ConfirmationHelpContent = ConfirmationHelpUiModel
