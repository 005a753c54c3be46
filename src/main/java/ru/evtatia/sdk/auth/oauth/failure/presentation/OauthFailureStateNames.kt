package ru.evtatia.sdk.auth.oauth.failure.presentation

// The OAuth failure screen's shown state (its one content state) under the name its content lambdas give it.
typealias OAuthFailureState = OauthFailureUiState.Content
