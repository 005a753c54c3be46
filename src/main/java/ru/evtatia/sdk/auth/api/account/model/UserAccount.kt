// The signed-in user's profile as the passport screens read it: each personal field's value (null where unset) and
// whether the user may change it, the avatar, and the social accounts bound to it. Serializable, as the passport
// route carries it. The verification flags, the language and the services are the preview data's (nothing reads them).
package ru.evtatia.sdk.auth.api.account.model

import kotlinx.serialization.Serializable
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider

@Serializable
data class EmailInfo(val title: String?, val modifiable: Boolean = false, val isVerificationRequired: Boolean = false)

@Serializable
data class PhoneInfo(val title: String?, val modifiable: Boolean = false, val isVerificationRequired: Boolean = false)

@Serializable
data class DisplayNameInfo(val title: String?, val modifiable: Boolean = false, val isVerificationRequired: Boolean = false)

@Serializable
data class PasswordInfo(val modifiable: Boolean = false, val isVerificationAvailable: Boolean = false)

@Serializable
data class AvatarInfo(val url: String)

/** A social account bound to the profile, by the service it signs in with. */
@Serializable
data class SocialAccount(val service: OauthServiceProvider)

@Serializable
data class UserAccount(
    val uid: String,
    val email: EmailInfo,
    val phone: PhoneInfo,
    val displayName: DisplayNameInfo,
    val password: PasswordInfo,
    val avatar: AvatarInfo,
    val socialAccounts: List<SocialAccount>,
    val language: LanguageInfo? = null,
    val services: List<Service> = emptyList(),
)

/** The profile's languages. */
enum class Language { RU }

/** The profile's current language and whether the user may verify (change) it. */
@Serializable
data class LanguageInfo(val current: Language, val isVerificationAvailable: Boolean)
