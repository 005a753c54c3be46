package spay.sdk.domain.model.response

/** An error the SPay API answers with (ShowCreateOtpSdkResultError, ErrorWithBnplEnabled carry it); its callers read no member of it. */
interface ErrorEntity
