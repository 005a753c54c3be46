// The sign-in part's settings, as its screens, routes and callers read them: the process that the flow runs, the
// product it runs for, where it talks to, the support contacts, and the texts that the host app may put in place
// of the screens' own (RemoteConfig). The activity gets them in its intent ("config"), so both are Parcelable;
// they travel as one serialized value.
package ru.evtatia.sdk.auth

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.api.model.Scope

/** Writes a Serializable settings object as one value; [SerializedCreator] reads it back. */
abstract class SerializedParcelable : Parcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)
}

class SerializedCreator<T : SerializedParcelable>(private val type: Class<T>) : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T = type.cast(source.readSerializable())!!

    override fun newArray(size: Int): Array<T?> = java.lang.reflect.Array.newInstance(type, size) as Array<T?>
}

data class Config(
    val origin: Origin,
    val clientId: String,
    val processType: ru.evtatia.sdk.auth.api.ProcessType,
    val productType: ProductType = ProductType.DEFAULT,
    val host: String = "",
    val supportEmail: String = "",
    val supportHelpUrl: String = "",
    val supportPhone: String = "",
    val remoteConfig: RemoteConfig = RemoteConfig(),
    val scopes: List<Scope> = emptyList(),
    val accessToken: String? = null,
    val applicationUserAgent: String? = null,
    val isDebugMode: Boolean = false,
    val qrAuthConfig: QrAuthConfig? = null,
    val availableSocialAccounts: List<OauthServiceProvider>? = null,
    val partnerCardsSdkVersion: String? = null,
    val showServices: Boolean = false,
    val showNewAccountInformer: Boolean = false,
    val identificationAccessible: Boolean = false,
    val enableAutoEnrollment: Boolean = false,
    val confirmationHelpActionVisible: Boolean = false,
) : SerializedParcelable() {
    /** The sign-in API's host: the one that the flow was started with. */
    val apiHost: String get() = host

    /** Who starts the sign-in. */
    enum class Origin { WALLET }

    /** The processes as the settings' callers name them: the api's ProcessType values. */
    object ProcessType {
        @JvmField val LOGIN = ru.evtatia.sdk.auth.api.ProcessType.LOGIN
        @JvmField val LOGIN_SBER = ru.evtatia.sdk.auth.api.ProcessType.LOGIN_SBER
        @JvmField val REGISTRATION = ru.evtatia.sdk.auth.api.ProcessType.REGISTRATION
        @JvmField val ENROLLMENT = ru.evtatia.sdk.auth.api.ProcessType.ENROLLMENT
        @JvmField val EMAIL = ru.evtatia.sdk.auth.api.ProcessType.EMAIL
    }

    /** The product the flow runs for; WEBBANKIR's screens take their texts from RemoteConfig. */
    enum class ProductType { DEFAULT, WEBBANKIR }

    companion object {
        @JvmField
        val CREATOR = SerializedCreator(Config::class.java)
    }
}

/** The QR sign-in screen's own logo and title, where the host app gives them. */
data class QrAuthConfig(
    val authQrInfoLogo: Int? = null,
    val authQrInfoTitle: String? = null,
    val authQrSuccessSubtitle: String? = null,
) : SerializedParcelable() {
    companion object {
        @JvmField
        val CREATOR = SerializedCreator(QrAuthConfig::class.java)
    }
}

/**
 * Texts and switches that the host app sets for the screens; a null text leaves the screen's own. The wallet passes
 * the first three by position: the switch, then its offer texts without and with an email (the password screen picks
 * userWithEmailAgreementTitle when the email registration goes apart).
 */
data class RemoteConfig(
    val isSeparateEmailRegistrationEnabled: Boolean = false,
    val userAgreementTitle: String = "",
    val userWithEmailAgreementTitle: String = "",
    val restorePasswordEnabled: Boolean = true,
    val linkAuthSberId: String = "",
    val linkRegistration: String = "",
    val formUnavailableText: String? = null,
    val formUnavailableAuthorizeText: String? = null,
    val formUnavailableEmailPlaceholder: String? = null,
    val formUnavailableContinueButtonTitle: String? = null,
    val externalProducerAgreementText: String? = null,
    val authorizeAgreementText: String? = null,
    val authorizeSubtitle: String? = null,
    val authorizeLinkEula: String? = null,
    val subsequentAuthPasswordTitle: String? = null,
    val linkAuthSubtitle: String? = null,
    val linkAuthAgreementText: String? = null,
    val linkAuthButtonTitle: String? = null,
    val acceptTermsScreenTitle: String? = null,
    val acceptTermsScreenDescription: String? = null,
    val acceptTermsScreenActionText: String? = null,
    val selectAccountEnrollmentScreenTitle: String? = null,
    val selectAccountEnrollmentScreenSubtitle: String? = null,
    val selectAccountEnrollmentScreenAgreementTitle: String? = null,
    val passwordEnterScreenTitle: String? = null,
    val passwordEnterScreenWarning: String? = null,
    val passwordEnterScreenForceLoginWarning: String? = null,
    val emailConfirmScreenTitle: String? = null,
    val emailConfirmScreenDescription: String? = null,
    val emailConfirmScreenOtherEmailTitle: String? = null,
    val emailConfirmOffersTitle: String? = null,
    val emailConfirmLabel: String? = null,
    val emailEnterActionText: String? = null,
    val oauthNotFoundTitle: String? = null,
    val oauthNotFoundText: String? = null,
    val oauthNotFoundLoginTitle: String? = null,
    val oauthNotFoundEnrollmentTitle: String? = null,
    val openSberIdDialogText: String? = null,
    val sberIdBoundSuccessText: String? = null,
    val sberIdUnboundDialogText: String? = null,
) : SerializedParcelable() {
    /** The agreement texts as the password screen's composables ask for them. */
    @JvmName("agreementTitle")
    fun getUserAgreementTitle(): String = userAgreementTitle

    @JvmName("withEmailAgreementTitle")
    fun getUserWithEmailAgreementTitle(): String = userWithEmailAgreementTitle

    companion object {
        @JvmField
        val CREATOR = SerializedCreator(RemoteConfig::class.java)
    }
}

