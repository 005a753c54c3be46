// The password entry screen's effect handler as its compiled form (PasswordEnterScreenKt.java) builds it (the compiled
// call hands no continuation and its case, 6): the expiry opens the dialog (the screen's remembered flag), a failure
// becomes a notice, the e-mail to support is opened, and the next step is navigated to from the route, as
// PasswordEnterController and the flows' destinations do.
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.password.enter.PasswordEnter
import ru.evtatia.sdk.auth.password.enter.ShowFailure
import ru.evtatia.sdk.auth.password.enter.ShowNextStep
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.sendEmail
import notices.createNotice

class NavigationEffectLambda(
    private val notices: Channel<NoticeItem>,
    private val resourceMapper: ResourceMapper,
    private val context: Context,
    private val config: Config,
    private val navigationActions: DefaultNavigationActions,
    private val route: AuthRoute.PasswordEnter,
    private val expireDialog: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (PasswordEnter.Effect) -> Unit {
    override suspend fun invoke(effect: PasswordEnter.Effect) {
        when (effect) {
            is PasswordEnter.Effect.ShowExpireDialog -> expireDialog.value = true
            is ShowFailure -> notices.send(createNotice(resourceMapper.map(effect.failure)))
            is PasswordEnter.Effect.SendEmail -> context.sendEmail(config.supportEmail, notices = notices)
            is ShowNextStep -> navigationActions.navigate(effect.process, route)
            else -> Unit
        }
    }
}
