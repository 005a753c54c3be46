package app.spay

/** The merchant name of app.spay.MerchantData2: the one spay.internal holds. */
typealias MerchantName = spay.internal.MerchantName
