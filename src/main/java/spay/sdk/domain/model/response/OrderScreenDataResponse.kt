package spay.sdk.domain.model.response

/** The order screen's data as the SDK's flows read it: whether the user has more than one card (may be missing). */
class OrderScreenDataResponse(@JvmField val moreThanOneCard: Boolean?)
