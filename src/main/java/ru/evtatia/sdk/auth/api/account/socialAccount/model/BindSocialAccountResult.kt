package ru.evtatia.sdk.auth.api.account.socialAccount.model

import kotlinx.serialization.Serializable

/**
 * Outcome of binding a social account during sign-in, handed from the finished process to the
 * finishing screen (route argument, NavType). No caller reads a field of it, so it declares none.
 */
@Serializable
class BindSocialAccountResult
