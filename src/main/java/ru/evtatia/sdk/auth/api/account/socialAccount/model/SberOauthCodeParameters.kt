package ru.evtatia.sdk.auth.api.account.socialAccount.model

import ru.evtatia.sdk.auth.SerializedCreator
import ru.evtatia.sdk.auth.SerializedParcelable

/**
 * What the binding process's OAuth-code step (ConnectSocialAccountEnterOAuthCode.oauthCodeParameters) gives for
 * opening Sber ID's sign-in; the passport screen hands it to the sign-in activity in its intent. The tree reads
 * none of its values by name, so it carries none.
 */
class SberOauthCodeParameters : SerializedParcelable() {
    companion object {
        @JvmField
        val CREATOR = SerializedCreator(SberOauthCodeParameters::class.java)
    }
}
