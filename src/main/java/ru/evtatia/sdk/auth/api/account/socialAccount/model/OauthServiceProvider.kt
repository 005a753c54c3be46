package ru.evtatia.sdk.auth.api.account.socialAccount.model

/** The services a social account signs in with. */
enum class OauthServiceProvider {
    VK, SBER, ESIA;

    companion object {
        /** The names another version gives VK ID and Sber ID. */
        @JvmField val VK_ID = VK
        @JvmField val SBER_ID = SBER
    }
}
