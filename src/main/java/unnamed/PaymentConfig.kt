package unnamed

/** The YooKassa checkout's settings under the names the older payment screen (PaymentViewModel) gives them. */
object PaymentConfig {
    val prodApplicationKey: String get() = AppConfig.prodClientKey
    val prodShopId: String get() = AppConfig.prodShopId
    val testApplicationKey: String get() = AppConfig.testClientKey
    val testShopId: String get() = AppConfig.testShopId
    val titleRes: Int get() = StringResources.titleResId
    val authCenterClientId: String? get() = StringResources.defaultDescription
}
