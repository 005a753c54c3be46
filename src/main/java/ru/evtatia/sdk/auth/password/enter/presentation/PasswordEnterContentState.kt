/*
 * Screen state for the password form; its toString prints *** in place of the password.
 */
package ru.evtatia.sdk.auth.password.enter.presentation

import ru.evtatia.sdk.auth.api.model.FeatureFailure

data class PasswordEnterContentState(
    val isProgress: Boolean,
    val password: String,
    val error: FeatureFailure?
) {
    override fun toString(): String = "Content(isProgress=$isProgress, password=***, error=$error)"
}
