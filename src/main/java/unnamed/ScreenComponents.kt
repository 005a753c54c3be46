/*
 * Draws a status banner whose content is chosen by the kind's ordinal. Two instances are resolved
 * from the current injection scope. On first composition, loadContent fills the content and result
 * states, and loadedState is then marked true. Kind 0 shows a prompt that dismisses through the
 * router, and kind 1 shows the text. Kind 2 shows the loaded page, or ends the banner through
 * onDone when the loaded content is blank.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier

@Composable
fun StatusBanner(
    kind: StatusKind,
    onDone: () -> Unit,
    text: String
) {
    // The instance is remembered per null qualifier and scope, so it is resolved again only when
    // the scope changes. rememberUpdatedState keeps the newest factory for that resolution.
    val inAppManager by run {
        val qualifier: Any? = null
        val keys = arrayOf(qualifier)
        val factory: (InjectionScope) -> InstanceHandle = { scope -> scope.resolve(qualifier) }
        val scope = currentInjectionScope()
        val currentFactory = rememberUpdatedState(factory)
        remember(*keys, scope) { InjectedValue(currentFactory.value(scope)) }
    }
    val contentState = remember { mutableStateOf("") }
    val resultState = remember { mutableStateOf<Any?>(null) }
    val loadedState = remember { mutableStateOf(false) }
    val router by run {
        val qualifier: Any? = null
        val keys = arrayOf(qualifier)
        val factory: (InjectionScope) -> InstanceHandle = { scope -> scope.resolve(qualifier) }
        val scope = currentInjectionScope()
        val currentFactory = rememberUpdatedState(factory)
        remember(*keys, scope) { InjectedValue(currentFactory.value(scope)) }
    }

    // Keyed on Unit, so loading starts once per entry into composition, not on each recomposition.
    LaunchedEffect(Unit) {
        inAppManager.loadContent(contentState, resultState)
        loadedState.value = true
    }

    Box(modifier = Modifier.background(StatusBackgroundColor, StatusBackgroundShape)) {
        when (kind.ordinal) {
            // The router is dismissed before onDone runs.
            0 -> StatusPromptContent(onDone) {
                router.dismiss()
                onDone()
            }
            1 -> StatusMessageContent(onDone, text)
            // Once loading has finished with blank content, onDone is called once from an effect.
            2 -> if (contentState.value.isNotBlank()) {
                StatusPageContent(contentState.value, onDone) {
                    // The result is read when the action fires, not when the page is composed.
                    router.deliver(resultState.value)
                }
            } else if (loadedState.value) {
                LaunchedEffect(Unit) {
                    onDone()
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
