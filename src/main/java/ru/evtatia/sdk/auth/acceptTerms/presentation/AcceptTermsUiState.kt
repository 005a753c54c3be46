/*
 * Models the accept-terms screen state, where Content carries whether progress shows.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation

sealed interface AcceptTermsUiState {

    data class Content(val isProgress: Boolean) : AcceptTermsUiState
}
