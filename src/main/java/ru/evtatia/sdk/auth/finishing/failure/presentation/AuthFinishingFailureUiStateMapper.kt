// The failure screen's state as shown: the failure's text, with the support button where support is offered.
package ru.evtatia.sdk.auth.finishing.failure.presentation

import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure

internal fun AuthFinishingFailure.State.mapToUiState(failure: String): AuthFinishingFailureUiState =
    AuthFinishingFailureUiState.Content(showSupportButton = hasSupport, failure = failure)
