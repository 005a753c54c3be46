/*
 * Action asking the view to display the wrapped Failure; an OauthNotFoundAction, not an event.
 */
package ru.evtatia.sdk.auth.oauth.notFound

import ru.evtatia.sdk.auth.api.model.Failure

internal data class ShowFailure(
    val failure: Failure
) : OauthNotFoundAction()
