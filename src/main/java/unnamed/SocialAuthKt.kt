/*
 * Shows a row of round sign-in buttons for Google, VK and Yandex, and runs each provider's
 * activity for a result. AuthProviderButtons builds an ordered map of entries and prunes it by
 * flags and device vendor. It then draws one AuthButton per remaining entry. A click sets the
 * shared loading state and launches that entry's intent. An OK result clears loading and, when
 * authTarget is given, starts a story-link authorization under a fresh session id. AuthButton
 * reads ScreenBinder.state to fade and disable itself in the final phase. A suspend helper
 * compares the presenter's country code.
 */
@file:JvmName("SocialAuthKt")

package unnamed

import android.app.Activity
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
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

import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException



import fenbenor.me.R
import fenbenor.me.presentation.fragments.dialog.googleauth.GoogleAuthActivity
import fenbenor.me.presentation.fragments.dialog.vkauth.VkontakteAuthActivity
import fenbenor.me.presentation.fragments.dialog.yandexauth.YandexAuthActivity

/**
 * Draws an 80dp slot centering a 47dp white circle that holds the icon, with an optional checkmark
 * in the top-end corner.
 */
@Composable
fun AuthButton(
    modifier: Modifier,
    painter: Painter?,
    text: String,
    iconSize: Float,
    checked: Boolean,
    dimmed: Boolean,
    alpha: Float,
    interactionSource: MutableInteractionSource,
    onClick: () -> Unit
){
    // Buttons are faded and stop reacting once the final phase is reached
    val isFinalPhase = ScreenBinder.state.collectAsState().value.isFinalPhase

    Box(
        modifier = Modifier.size(80.dp),
        contentAlignment = Alignment.Center
    ) {
        // The fade covers both the circle and the checkmark, while the shadow below depends only
        // on dimmed, not on the final phase.
        Box(
            modifier = Modifier.alpha(if (!dimmed && !isFinalPhase) 1f else 0.3f),
            contentAlignment = Alignment.TopEnd
        ) {
            Box(
                modifier = Modifier
                    .size(47.dp)
                    .shadow(if (!dimmed) 11.dp else 0.dp, CircleShape)
                    .background(Color.White, CircleShape)
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(bounded = false, radius = 30.dp, color = Color.Black),
                        enabled = !isFinalPhase,
                        onClick = onClick
                    ),
                contentAlignment = Alignment.Center
            ) {
                // With a null painter the circle stays empty but is still clickable.
                painter?.let{
                    Image(
                        painter = painter,
                        contentDescription = text,
                        modifier = Modifier.size(iconSize.dp)
                    )
                }
            }

            // The checkmark is pinned top-end by its parent and shifted 8dp right and 7dp up so it
            // overlaps the circle's edge.
            if(checked){
                Image(
                    painter = painterResource(R.drawable.ic_success_checkmark),
                    contentDescription = null,
                    modifier = Modifier.offset(8.dp, (-7).dp).size(24.dp)
                )
            }
        }
    }
}

/**
 * The default selectedMethod is the first AuthMethod, in declaration order, whose authType the
 * current Parse user is linked with, or null when there is no current user.
 */
@Composable
fun AuthProviderButtons(
    modifier: Modifier = Modifier,
    enableEmail: Boolean = true,
    showVk: Boolean = true,
    showYandex: Boolean = true,
    showGoogle: Boolean? = null,
    selectedMethod: AuthMethod? = ParseUser.getCurrentUser()?.let { currentUser ->
        AuthMethod.entries.firstOrNull { currentUser.isLinked(it.authType) }
    },
    onEmailClick: () -> Unit,
    onProviderClick: () -> Unit = {},
    onAuthSuccess: () -> Unit,
    onAuthFailure: () -> Unit = {},
    authTarget: String? = null
)
{
    val context = LocalContext.current
    val router: StoryNavigator by rememberInstance()
    val inAppManager: InAppManager by rememberInstance()
    val scope = rememberCoroutineScope()
    val isLinking = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }
    // rememberSaveable keeps the session id across configuration changes, and it stays empty until
    // a successful link.
    val sessionId = rememberSaveable { mutableStateOf("") }

    // The map is rebuilt on every composition, and its insertion order fixes the button order as
    // Google, VK, Yandex. Every entry is created before any removal, so the remember calls run in
    // the same order each time.
    val authEntries = linkedMapOf<AuthMethod, AuthEntry>()
    // Only Google passes an explicit icon size of 26, and VK and Yandex take AuthEntry's own
    // value.
    authEntries[AuthMethod.GOOGLE] = AuthEntry(
        remember { MutableInteractionSource() },
        painterResource(R.drawable.ic_google_logo),
        Intent(context, GoogleAuthActivity::class.java),
        26f
    )
    authEntries[AuthMethod.VK] = AuthEntry(
        remember { MutableInteractionSource() },
        painterResource(R.drawable.ic_vk_logo),
        Intent(context, VkontakteAuthActivity::class.java)
    )
    authEntries[AuthMethod.YANDEX] = AuthEntry(
        remember { MutableInteractionSource() },
        painterResource(R.drawable.ic_yandex_logo),
        Intent(context, YandexAuthActivity::class.java)
    )

    val pendingAuthKey = remember { mutableStateOf("") }

    // Does nothing without authTarget. If the router has no activity, a new id is still stored but
    // no authorization is sent.
    fun startAuthFlow() {
        if (authTarget != null) {
            sessionId.value = UUID.randomUUID().toString()
            router.activity?.let { activity ->
                activity.storyLinkState.authorize(sessionId.value, authTarget)
            }
        }
    }

    // The key is the sessionId holder rather than its value, so the lambda is rebuilt only when
    // authTarget changes or the holder is replaced.
    val onLinkResult: (Boolean) -> Unit = remember(authTarget, sessionId) {
        { linked ->
            isLoading.value = false
            if (linked) {
                startAuthFlow()
            }
        }
    }

    // Only RESULT_OK counts as linked, and a cancel or any other code is a failure. onLinkResult
    // runs first, so loading is cleared and authorization started before the caller's callback.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val linked = result.resultCode == Activity.RESULT_OK
        onLinkResult(linked)
        if (linked) onAuthSuccess() else onAuthFailure()
    }

    // Without an explicit choice Google is only offered when neither VK nor Yandex is
    val showGoogleButton = showGoogle ?: (!showVk && !showYandex)
    // VK is dropped on Huawei devices even when showVk is true.
    if (DeviceServices.vendor == ServicesVendor.Huawei || !showVk) {
        authEntries.remove(AuthMethod.VK)
    }
    // With the defaults, where showVk and showYandex are true and showGoogle is null,
    // showGoogleButton is false and Google is removed.
    if (!showGoogleButton) {
        authEntries.remove(AuthMethod.GOOGLE)
    }
    if (!showYandex) {
        authEntries.remove(AuthMethod.YANDEX)
    }

    // A checkmark needs its method to be visible. For example, a user linked through VK on a
    // Huawei device gets none because the VK entry was removed.
    val isSelectedShown = when (selectedMethod) {
        null -> false
        AuthMethod.EMAIL -> enableEmail
        else -> authEntries.containsKey(selectedMethod)
    }

    // Every button dims while loading, and loading is reset only when a launched activity returns.
    AuthButtonsRow(modifier) {
        authEntries.forEach { (method, entry) ->
            AuthButton(
                modifier = Modifier,
                painter = entry.icon,
                text = method.name,
                iconSize = entry.iconSize,
                checked = isSelectedShown && method == selectedMethod,
                dimmed = isLoading.value,
                alpha = 24f,
                interactionSource = entry.interactionSource,
                onClick = {
                    onProviderClick()
                    isLoading.value = true
                    pendingAuthKey.value = method.authType
                    launcher.launch(entry.intent)
                }
            )
        }
    }
}

/**
 * Any exception from getCountryCode other than cancellation yields false. The match is exact and case-sensitive.
 */
suspend fun isRussianLocale(presenter: BannerPresenter): Boolean = runCatching {
    // Rethrowing CancellationException lets a cancelled caller stop instead of carrying on with
    // false.
    presenter.getCountryCode() == "RU"
}.getOrElse { if (it is CancellationException) throw it else false }
