package ru.evtatia.sdk.auth.api.crypt.oauth

/**
 * The OAuth sign-in's keys, which come from the native "oauth-keys-container" library (AuthViewModelFactory loads it
 * first; the app ships no such library, so the VK ID sign-in fails there). Its native calls are not in the tree.
 */
class OauthKeyProviderImpl
