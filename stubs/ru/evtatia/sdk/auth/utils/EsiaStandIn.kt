// Stand-in for opening the ESIA page (a sign-in service, not rebuilt): there is no ESIA here to open, so the ESIA
// page is told so by an error notice and its answer never comes.
package ru.evtatia.sdk.auth.utils

import android.content.Context
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.api.account.socialAccount.model.EsiaOauthCodeParameters
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem

@Suppress("UNUSED_PARAMETER")
internal suspend fun Context.openEsia(parameters: EsiaOauthCodeParameters, notices: Channel<NoticeItem>) {
    notices.send(NoticeItem.error("ESIA is not available"))
}
