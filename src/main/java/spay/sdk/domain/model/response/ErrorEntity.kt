package spay.sdk.domain.model.response

/** An error the SPay API answers with (ShowCreateOtpSdkResultError, ErrorWithBnplEnabled carry it). */
interface ErrorEntity {
    /** The API answered with an error code (ModeMappingFlow's mode 13 maps codes 300 to 307 to their screens). */
    class ApiError(@JvmField val errorCode: String?) : ErrorEntity

    /** The one-time password's API answered with an error code. */
    class OTPApiError(@JvmField val errorCode: String?) : ErrorEntity

    /** The card's binding is blocked. */
    object BindingBlocked : ErrorEntity
}
