package ru.evtatia.sdk.auth.password.enter

import ru.evtatia.sdk.auth.api.model.FeatureFailure

/** The password as typed, with the error of the last submit (null when none). */
internal data class PasswordEntered(@JvmField val password: String = "", @JvmField val error: FeatureFailure? = null) : PasswordEnterEvent() {
    /** The defaults' form ResultMapper builds the first state in (mask 3: no password, no error). */
    @Suppress("UNUSED_PARAMETER")
    constructor(marker: Nothing?, mask: Int) : this()
}
