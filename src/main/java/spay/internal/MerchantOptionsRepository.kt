package spay.internal

/** The merchant's SDK options (SPaySdkApp.sPaySdkMerchantOptionsRepository); its calls are not in the tree. */
interface MerchantOptionsRepository
