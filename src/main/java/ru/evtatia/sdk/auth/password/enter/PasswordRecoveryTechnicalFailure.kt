/*
 * Action that wraps a FeatureFailure and carries no other data.
 */
package ru.evtatia.sdk.auth.password.enter

import ru.evtatia.sdk.auth.api.model.FeatureFailure

internal data class PasswordRecoveryTechnicalFailure(val failure: FeatureFailure) : Action()
