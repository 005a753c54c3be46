// The sign-in screens' modal bottom sheet (Material 3's, with the sheet state the screen keeps) and the step that
// hides it: the sheet animates away in the screen's scope, then doOnHidden removes it from the composition.
@file:OptIn(ExperimentalMaterial3Api::class)

package ru.evtatia.sdk.guiCompose.theme.bottomSheets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The sheet with its content; a null dragHandle leaves Material's own. */
@Composable
fun YmModalBottomSheet(
    sheetState: SheetState,
    dragHandle: (@Composable () -> Unit)?,
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        dragHandle = dragHandle ?: { BottomSheetDefaults.DragHandle() },
        content = content
    )
}

/** The sheet with the library's drag handle. */
@Composable
fun YmModalBottomSheet(
    sheetState: SheetState,
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) = YmModalBottomSheet(sheetState, { BottomSheetDefaults.DragHandle() }, onDismissRequest, content)

fun SheetState.hide(doOnHidden: () -> Unit, scope: CoroutineScope) {
    scope.launch { hide() }.invokeOnCompletion {
        if (!isVisible) doOnHidden()
    }
}

fun hideModalBottomSheet(sheetState: SheetState, doOnHidden: () -> Unit, scope: CoroutineScope) = sheetState.hide(doOnHidden, scope)
