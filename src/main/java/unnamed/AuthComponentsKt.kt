/*
 * Builds a panel of sign-in buttons for Google, VK and Yandex, each of which starts its own auth
 * activity for a result. AuthMethodsPanel fills an ordered map of methods and then prunes it by
 * the show flags, googleEnabled and the device vendor. It passes that map, along with remembered
 * loading, submitting and error state, to AuthMethodsContent inside the aliased row layout.
 * drawSelectableAuthIcon draws a single circular button, dimmed and disabled while the session
 * state reports isActive. isRussianRegion asks the billing controller for the country code.
 */
package unnamed

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.parse.ParseUser
import fenbenor.me.R
import fenbenor.me.presentation.fragments.dialog.googleauth.GoogleAuthActivity
import fenbenor.me.presentation.fragments.dialog.vkauth.VkontakteAuthActivity
import fenbenor.me.presentation.fragments.dialog.yandexauth.YandexAuthActivity
import kotlin.coroutines.cancellation.CancellationException
import unnamed.AuthButtonsRow as AuthMethodsLayout
import unnamed.AuthEntry as MethodItem

@Composable
fun drawSelectableAuthIcon(
    modifier: Modifier = Modifier,
    painter: Painter?,
    iconSize: Float,
    selected: Boolean,
    loading: Boolean,
    cornerRadius: Float = 24f,
    disposable: MutableInteractionSource,
    onClick: () -> Unit,
) {
    // The holder must emit a DeletionState or this cast fails; collecting it as state makes the
    // icon recompose whenever it changes.
    val sessionState by AccountSessionHolder.sessionState.collectAsState()
    val blocked = (sessionState as DeletionState).isActive()
    Box(
        modifier = Modifier.size(80.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Alpha drops to 0.3 while loading or blocked, but only blocked disables the click, so a
        // loading icon can still be tapped.
        Box(
            modifier = Modifier.alpha(if (!loading && !blocked) 1f else 0.3f),
            contentAlignment = Alignment.TopEnd,
        ) {
            // The shadow disappears while loading; the caller supplies the interaction source, so
            // ripple state is not created here.
            Box(
                modifier = Modifier
                    .size(47.dp)
                    .shadow(if (!loading) 11.dp else 0.dp, CircleShape)
                    .background(Color.White, CircleShape)
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = disposable,
                        indication = ripple(bounded = false, radius = 30.dp, color = Color.LightGray),
                        enabled = !blocked,
                        onClick = onClick,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                if (painter != null) {
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier.size(iconSize.dp),
                    )
                }
            }
            // The checkmark is shifted 8dp right and 7dp up from the top-end corner, so it
            // overlaps the circle's edge.
            if (selected) {
                Image(
                    painter = painterResource(R.drawable.ic_success_checkmark),
                    contentDescription = null,
                    modifier = Modifier.offset(8.dp, (-7).dp).size(24.dp),
                )
            }
        }
    }
}

@Composable
fun AuthMethodsPanel(
    modifier: Modifier = Modifier,
    showGoogle: Boolean = true,
    showVk: Boolean = true,
    showYandex: Boolean = true,
    googleEnabled: Boolean? = null,
    // Defaults to the first method the current user is already linked with
    selectedMethod: AuthMethod? = ParseUser.getCurrentUser()?.let { user ->
        AuthMethod.entries.firstOrNull { method -> user.isLinked(method.authType) }
    },
    onLogin: () -> Unit,
    onRegister: () -> Unit = {},
    onRecover: () -> Unit,
    onFinish: () -> Unit = {},
) {
    val context = LocalContext.current

    val router: StoryNavigator by rememberInstance()
    val inAppManager: InAppManager by rememberInstance()

    val coroutineScope = rememberCoroutineScope()

    // These flags are remembered so they survive recomposition and are shared between
    // AuthMethodsContent and the result callback.
    val isLoading = remember { mutableStateOf(false) }
    val isSubmitting = remember { mutableStateOf(false) }

    // The map is rebuilt on every recomposition, and its insertion order Google, VK, Yandex sets
    // the order in which methods appear; each interaction source is remembered so it survives the
    // rebuild, and only Google passes an icon size, 26.
    val orderedItems = LinkedHashMap<AuthMethod, MethodItem>()
    orderedItems[AuthMethod.GOOGLE] = MethodItem(
        remember { MutableInteractionSource() },
        painterResource(R.drawable.ic_google_logo),
        Intent(context, GoogleAuthActivity::class.java),
        26f
    )
    orderedItems[AuthMethod.VK] = MethodItem(
        remember { MutableInteractionSource() },
        painterResource(R.drawable.ic_vk_logo),
        Intent(context, VkontakteAuthActivity::class.java)
    )
    orderedItems[AuthMethod.YANDEX] = MethodItem(
        remember { MutableInteractionSource() },
        painterResource(R.drawable.ic_yandex_logo),
        Intent(context, YandexAuthActivity::class.java)
    )

    // currentError is read once per composition and captured by the launcher callback below.
    val errorText = remember { mutableStateOf("") }
    val currentError = errorText.value

    // Remembered so the same lambda instance is handed to handleAuthResult on each composition,
    // letting it clear isSubmitting.
    val stopSubmitting = remember { { isSubmitting.value = false } }

    val launcherContext = LocalContext.current
    // Every auth activity's result goes to handleAuthResult together with this context, the
    // captured error text and the recover and finish callbacks.
    val authLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleAuthResult(result, stopSubmitting, launcherContext, currentError, onRecover, onFinish)
    }

    // Example: with googleEnabled null and showVk true this is false, so Google is removed; only
    // when showVk and showYandex are both false does null default to true.
    val isGoogleAvailable = googleEnabled ?: (!showVk && !showYandex)

    // VK is dropped on Huawei devices even when showVk is true.
    if (DeviceServices.vendor == ServicesVendor.Huawei || !showVk) {
        orderedItems.remove(AuthMethod.VK)
    }
    if (!isGoogleAvailable) {
        orderedItems.remove(AuthMethod.GOOGLE)
    }
    if (!showYandex) {
        orderedItems.remove(AuthMethod.YANDEX)
    }

    // Google is judged by showGoogle alone, while VK and Yandex count only if they survived the
    // pruning above; no linked method gives false.
    val hasExternalAuthMethod = when (selectedMethod) {
        null -> false
        AuthMethod.GOOGLE -> showGoogle
        else -> orderedItems.containsKey(selectedMethod)
    }

    AuthMethodsLayout(modifier = modifier) {
        AuthMethodsContent(
            showGoogle,
            selectedMethod,
            hasExternalAuthMethod,
            onLogin,
            orderedItems,
            errorText,
            coroutineScope,
            context,
            inAppManager,
            router,
            onRegister,
            authLauncher,
            isLoading,
            isSubmitting
        )
    }
}

/**
 * Any failure to fetch the country other than cancellation counts as not Russian. Only the exact code "RU" matches.
 */
suspend fun isRussianRegion(billingController: BillingController): Boolean {
    // Rethrowing cancellation lets the calling coroutine still stop normally instead of reporting
    // a false result.
    return try {
        billingController.fetchCountryCode() == "RU"
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        false
    }
}
