// The payment SDK's 3-D Secure screens' widgets that the sign-in top bars reuse: a text button without a label (the
// bar's tappable slot), which calls onClick.
@file:JvmName("ThreeDsUtilsKt")

package ru.evtatia.sdk.kassa.payments.threeDS

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

@Composable
fun EmptyTextButton(onClick: () -> Unit) {
    TextButton(onClick = onClick) {}
}
