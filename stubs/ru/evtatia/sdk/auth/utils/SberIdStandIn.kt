// Stand-in for opening Sber ID (a sign-in service, not rebuilt): there is no Sber ID here to open, so the Sber ID
// page is told so by an error notice and its answer never comes.
package ru.evtatia.sdk.auth.utils

import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.api.account.socialAccount.model.SberOauthCodeParameters
import ru.evtatia.sdk.guiCompose.views.notice.Notice

@Suppress("UNUSED_PARAMETER")
internal suspend fun openSbol(context: android.content.Context, parameters: SberOauthCodeParameters, returnUrl: String, notices: Channel<Notice>) {
    notices.send(Notice.error("Sber ID is not available"))
}
