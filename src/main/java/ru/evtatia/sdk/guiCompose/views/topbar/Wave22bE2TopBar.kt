// The top bar under the argument name that the SberID screen gives its back button (issue 5, wave 22b).
package ru.evtatia.sdk.guiCompose.views.topbar

import androidx.compose.runtime.Composable

/** The top bar whose left (navigation) button is the back button, `onLeftButtonClick` its click. */
@Composable
fun TopBar(title: String = "", onLeftButtonClick: () -> Unit) = TopBar(title = title, onBack = onLeftButtonClick)
