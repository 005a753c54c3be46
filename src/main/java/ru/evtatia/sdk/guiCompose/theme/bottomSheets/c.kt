// The release build's short name for the sign-in sheets' hide helper: b(state, doOnHidden, scope) hides the sheet and
// runs doOnHidden once it is gone (YmModalBottomSheet's hide).
package ru.evtatia.sdk.guiCompose.theme.bottomSheets

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

object c {
    @JvmStatic
    fun b(state: SheetState, doOnHidden: () -> Unit, scope: CoroutineScope) = state.hide(doOnHidden, scope)
}
