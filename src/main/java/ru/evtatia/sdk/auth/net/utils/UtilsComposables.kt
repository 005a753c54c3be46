@file:JvmName("UtilsComposables")

package ru.evtatia.sdk.auth.net.utils

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** An action shown by its title: tapping it runs onAction. */
@Composable
fun ActionContent(title: String, onAction: () -> Unit) {
    TextButton(onClick = onAction) { Text(title) }
}
