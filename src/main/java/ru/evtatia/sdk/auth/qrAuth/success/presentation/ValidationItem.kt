// One rule of a new password with whether it holds, as the password screen's other version calls the rule's row
// (ValidateTextView).
package ru.evtatia.sdk.auth.qrAuth.success.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.evtatia.sdk.auth.ui.compose.ValidateTextView

@Composable
internal fun ValidationItem(modifier: Modifier, text: String, isValid: Boolean) = ValidateTextView(text, isValid, modifier)
