// The password creation screen's states as its state mapper (ResultMapper) reads them (another version than
// PasswordCreate.State): the two passwords as typed with their errors, the hint and whether each is shown
// (PasswordCreateInput), or the password sent again after a failed request (PasswordCreateRetry).
package ru.evtatia.sdk.auth.password.create

import ru.evtatia.sdk.auth.api.model.FeatureFailure

sealed class PasswordCreateEvent

data class PasswordCreateInput(
    @JvmField val password: String = "",
    @JvmField val repeatPassword: String = "",
    @JvmField val passwordError: FeatureFailure? = null,
    @JvmField val repeatError: FeatureFailure? = null,
    @JvmField val hint: String? = null,
    @JvmField val isPasswordVisible: Boolean = false,
    @JvmField val isRepeatVisible: Boolean = false,
) : PasswordCreateEvent() {
    /** The defaults' form ResultMapper builds the first state in (mask 255: every field its default). */
    @Suppress("UNUSED_PARAMETER")
    constructor(first: Nothing?, second: Nothing?, flag: Boolean, mask: Int) : this()
}

data class PasswordCreateRetry(
    @JvmField val password: String,
    @JvmField val error: FeatureFailure?,
) : PasswordCreateEvent()
