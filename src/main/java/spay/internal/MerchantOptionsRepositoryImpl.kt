package spay.internal

/** The SDK graph's MerchantOptionsRepository (ServiceFactory kind 9). */
class MerchantOptionsRepositoryImpl : MerchantOptionsRepository
