package spay.internal

/** The SPay SDK's settings that the BNPL screen reads: whether the refresh token is on. */
interface SdkSettings {
    val refreshTokenEnabled: Boolean
}
