// The QR information screen's logic: it loads the process's information and sends the user's accept through the
// sign-in API (a deny goes to the host, which sends the decline) (TaggedAdapter's QR calls answer as actions). The process's own failure opens the failure screen; a
// technical one stays on this screen with a retry.
package ru.evtatia.sdk.auth.qrAuth.info.impl

import app.adapters.TaggedAdapter
import ru.evtatia.sdk.auth.qrAuth.info.AcceptFailed
import ru.evtatia.sdk.auth.qrAuth.info.AcceptSucceeded
import ru.evtatia.sdk.auth.qrAuth.info.AcceptTechnicalFailure
import ru.evtatia.sdk.auth.qrAuth.info.InfoFailed
import ru.evtatia.sdk.auth.qrAuth.info.InfoLoaded
import ru.evtatia.sdk.auth.qrAuth.info.InfoTechnicalFailure
import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo
import ru.evtatia.sdk.march.RuntimeViewModelDependencies

internal class QrAuthInfoBusinessLogic(
    private val deps: RuntimeViewModelDependencies,
    private val api: TaggedAdapter,
) : suspend (QrAuthInfo.Action) -> Unit {
    override suspend fun invoke(action: QrAuthInfo.Action) {
        when (action) {
            is QrAuthInfo.Action.LoadInfo -> {
                deps.showState(QrAuthInfo.State.Progress)
                invoke(api.fetchQrCheckInfo(action.processId) as QrAuthInfo.Action)
            }
            is QrAuthInfo.Action.Accept -> {
                deps.showState(QrAuthInfo.State.Progress)
                invoke(api.fetchInfo(action.processId) as QrAuthInfo.Action)
            }
            QrAuthInfo.Action.Deny -> deps.showEffect(QrAuthInfo.Effect.Decline)
            is InfoLoaded -> deps.showState(QrAuthInfo.State.Content(action.info))
            is InfoFailed -> deps.showEffect(QrAuthInfo.Effect.ShowFailure(action.failure))
            is InfoTechnicalFailure -> deps.showState(QrAuthInfo.State.ErrorInfo(action.failure))
            AcceptSucceeded -> deps.showEffect(QrAuthInfo.Effect.ShowSuccess)
            is AcceptFailed -> deps.showEffect(QrAuthInfo.Effect.ShowFailure(action.failure))
            is AcceptTechnicalFailure -> deps.showState(QrAuthInfo.State.ErrorAccept(action.failure))
        }
    }
}
