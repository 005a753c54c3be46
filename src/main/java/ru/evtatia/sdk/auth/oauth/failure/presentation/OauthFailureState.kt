// The OAuth failure screen's state under the name the confirmation-help content lambdas give it: any state of it
// (its one content state) draws the failure content.
package ru.evtatia.sdk.auth.oauth.failure.presentation

typealias OauthFailureState = OauthFailureUiState
