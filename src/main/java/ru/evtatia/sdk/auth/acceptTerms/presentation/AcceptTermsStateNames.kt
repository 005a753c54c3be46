// The accept-terms screen's state as its content lambda reads it: the accept button shows progress while the
// acceptance is being sent (Content's isProgress, the state's only case).
package ru.evtatia.sdk.auth.acceptTerms.presentation

val AcceptTermsUiState.isLoading: Boolean
    get() = when (this) {
        is AcceptTermsUiState.Content -> isProgress
    }
