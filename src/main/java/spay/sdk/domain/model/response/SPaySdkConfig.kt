package spay.sdk.domain.model.response

/** The SDK's config as its view models read it: the texts of its screens. */
class SPaySdkConfig(val localization: Localization) {
    /** The texts the payment screens show while paying and when paying fails. */
    class Localization(val payLoading: String?, val payError: String?)
}
