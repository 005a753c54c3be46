package ru.evtatia.sdk.guiCompose.theme.bottomSheets

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

// The sheet-hiding call under the name and argument names the sign-in previews use.

/** Hides the sheet in the scope and runs onHide once it is hidden (hideModalBottomSheet's work). */
fun hideBottomSheet(state: SheetState, onHide: () -> Unit, coroutineScope: CoroutineScope) =
    hideModalBottomSheet(state, onHide, coroutineScope)
