// The sign-in screens' bottom sheet (material3's modal sheet, with an optional title over its content) and the
// ways they hide it: the sheet slides away, then the caller's callback runs once it is gone.
package ru.evtatia.sdk.guiCompose.theme.bottomSheets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.evtatia.sdk.guiCompose.theme.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun YmModalBottomSheet(
    sheetState: SheetState,
    title: String? = null,
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onDismissRequest, sheetState = sheetState, containerColor = AppTheme.colors.background) {
        if (title != null) Text(title, Modifier.padding(16.dp), style = AppTheme.typography.title)
        content()
    }
}

@OptIn(ExperimentalMaterial3Api::class)
fun SheetState.hide(scope: CoroutineScope, doOnHidden: () -> Unit) {
    scope.launch { hide() }.invokeOnCompletion { if (!isVisible) doOnHidden() }
}

@OptIn(ExperimentalMaterial3Api::class)
fun hideModalBottomSheet(sheetState: SheetState, onHidden: () -> Unit, scope: CoroutineScope) = sheetState.hide(scope, onHidden)

@OptIn(ExperimentalMaterial3Api::class)
fun hideBottomSheet(sheetState: SheetState, onHidden: () -> Unit, scope: CoroutineScope) = sheetState.hide(scope, onHidden)
