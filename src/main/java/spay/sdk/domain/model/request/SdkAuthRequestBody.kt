package spay.sdk.domain.model.request

/** The SPay SDK sign-in request; only its AuthMethod (StartSdkAuth carries one) is named by the files. */
interface SdkAuthRequestBody {
    /** The sign-in method the request names; its callers read no member of it. */
    interface AuthMethod
}
