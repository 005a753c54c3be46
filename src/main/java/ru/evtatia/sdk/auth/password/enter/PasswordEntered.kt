package ru.evtatia.sdk.auth.password.enter

import ru.evtatia.sdk.auth.api.model.FeatureFailure

/** The password as typed, with the error of the last submit (null when none). */
internal data class PasswordEntered(val password: String = "", val error: FeatureFailure? = null) : PasswordEnterEvent()
