package spay.internal

/** The merchant's name as MerchantData2 holds it; MerchantData2 hashes its value. */
data class MerchantName(val value: String)
