package ru.evtatia.sdk.auth.phone.enter.presentation

import ru.evtatia.sdk.auth.api.model.CountryCallingCode

/**
 * Sealed, so a when over the UI state must handle both Content and PreLoad; progress exists only
 * in Content.
 */
internal sealed interface PhoneEnterUiState {
    /**
     * Loaded screen content.
     */
    data class Content(
        /**
         * Country selected by the user.
         */
        val selectedCountry: CountryCallingCode,
        /**
         * Optional phone number to prefill.
         */
        val predefinedPhone: String? = null,
        /**
         * Whether an operation is in progress.
         */
        val isProgress: Boolean
    ) : PhoneEnterUiState

    /** State shown before the content has loaded. */
    data object PreLoad : PhoneEnterUiState
}
