// The passport store's state as the screen shows it: the account (recording on the result whether it has an
// e-mail), the failure as its text, and progress for each waiting state.
package ru.evtatia.sdk.auth.passport.presentation

import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.passport.PassportContentState
import ru.evtatia.sdk.auth.passport.PassportErrorState
import ru.evtatia.sdk.auth.passport.PassportInitialState
import ru.evtatia.sdk.auth.passport.PassportLoadingState
import ru.evtatia.sdk.auth.passport.PassportProcessingState
import ru.evtatia.sdk.auth.passport.PassportProfile
import ru.evtatia.sdk.auth.passport.PassportState
import ru.evtatia.sdk.auth.utils.ResourceMapper

internal fun PassportProfile.State.mapToUiState(resourceMapper: ResourceMapper, resultData: ResultData): PassportProfileUiState =
    when (val state = this as PassportState) {
        is PassportContentState -> {
            resultData.userHasEmail = state.account.email.title != null
            PassportProfileUiState.Content(state.account)
        }
        is PassportErrorState -> PassportProfileUiState.Error(resourceMapper.map(state.failure))
        is PassportLoadingState, is PassportProcessingState, is PassportInitialState -> PassportProfileUiState.Progress
    }
