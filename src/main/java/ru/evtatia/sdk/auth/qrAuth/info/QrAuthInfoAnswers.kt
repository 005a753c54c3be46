// The QR information screen's server answers (TaggedAdapter's QR sign-in calls), handed back to its logic as actions:
// a request's failure is told apart as technical (no connection, unreadable answer) or the process's own.
package ru.evtatia.sdk.auth.qrAuth.info

import ru.evtatia.sdk.auth.api.model.Failure

/** The user's accept went through. */
data object AcceptSucceeded : QrAuthInfo.Action

data class AcceptFailed(val failure: Failure) : QrAuthInfo.Action

data class AcceptTechnicalFailure(val failure: Failure) : QrAuthInfo.Action

/** The process's information, as one line (where, from which address, which application). */
data class InfoLoaded(val info: String) : QrAuthInfo.Action

data class InfoFailed(val failure: Failure) : QrAuthInfo.Action

data class InfoTechnicalFailure(val failure: Failure) : QrAuthInfo.Action
