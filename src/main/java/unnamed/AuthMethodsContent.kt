package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import fenbenor.me.R
import kotlinx.coroutines.CoroutineScope

/**
 * The row of AuthMethodsPanel as its compiled content (EmailLoginOptionsContent) draws it: the e-mail button when
 * [showEmailButton] is set, then one button per entry of [items] in their order, the selected method checked while
 * [selectedShown]. A method's click runs [onMethodClick], marks the panel submitting and starts that method's
 * sign-in activity through [launcher]; the e-mail button runs [onEmailClick].
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun AuthMethodsContent(
    showEmailButton: Boolean,
    selectedMethod: AuthMethod?,
    selectedShown: Boolean,
    onEmailClick: () -> Unit,
    items: LinkedHashMap<AuthMethod, AuthEntry>,
    errorText: MutableState<String>,
    coroutineScope: CoroutineScope,
    context: Context,
    inAppManager: InAppManager,
    router: StoryNavigator,
    onMethodClick: () -> Unit,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    isLoading: MutableState<Boolean>,
    isSubmitting: MutableState<Boolean>,
) {
    if (showEmailButton) {
        drawSelectableAuthIcon(
            painter = painterResource(R.drawable.ic_auth_email),
            iconSize = 26f,
            selected = selectedShown && selectedMethod == AuthMethod.EMAIL,
            loading = isSubmitting.value,
            disposable = remember { MutableInteractionSource() },
            onClick = onEmailClick,
        )
    }
    items.forEach { (method, item) ->
        drawSelectableAuthIcon(
            painter = item.icon,
            iconSize = item.iconSize,
            selected = selectedShown && method == selectedMethod,
            loading = isSubmitting.value,
            disposable = item.interactionSource,
            onClick = {
                onMethodClick()
                isSubmitting.value = true
                launcher.launch(item.intent)
            },
        )
    }
}

/**
 * A sign-in activity's result for AuthMethodsPanel: submitting stops, then RESULT_OK goes to [onSuccess]; any other
 * result shows [errorText] when there is one and goes to [onFailure].
 */
fun handleAuthResult(
    result: ActivityResult,
    stopSubmitting: () -> Unit,
    context: Context,
    errorText: String,
    onSuccess: () -> Unit,
    onFailure: () -> Unit,
) {
    stopSubmitting()
    if (result.resultCode == Activity.RESULT_OK) {
        onSuccess()
    } else {
        if (errorText.isNotEmpty()) Toast.makeText(context, errorText, Toast.LENGTH_SHORT).show()
        onFailure()
    }
}
