// The nickname screen's state as shown: the nickname, with the progress while it is being sent.
package ru.evtatia.sdk.auth.nickname.presentation

import ru.evtatia.sdk.auth.nickname.NicknameContent
import ru.evtatia.sdk.auth.nickname.NicknameEvent2
import ru.evtatia.sdk.auth.nickname.NicknameProgress

internal fun mapToUiState(state: NicknameEvent2): NicknameUiState.Content = when (state) {
    is NicknameContent -> NicknameUiState.Content(isProgress = false, nickname = state.newNickname)
    is NicknameProgress -> NicknameUiState.Content(isProgress = true, nickname = state.newNickname)
}
