package spay.sdk.domain.model.request

/** The SPay request body for a BNPL payment plan (GetPaymentPlanBnplParams carries it); its callers read no member of it. */
interface PaymentBnplPlanRequestBody
