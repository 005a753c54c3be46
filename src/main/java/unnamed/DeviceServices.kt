package unnamed

/** The sign-in buttons' names for the build's store: VK is not offered in a Huawei build. */
typealias DeviceServices = BuildStore
typealias ServicesVendor = StoreType

val BuildStore.vendor: StoreType get() = current
