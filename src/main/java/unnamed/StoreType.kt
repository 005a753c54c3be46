package unnamed

/** The app store a build is made for; billing and purchase checks differ by store. */
enum class StoreType { Google, Huawei, Rustore }

/** This build's store: the one whose billing library the build carries, Google Play. */
object BuildStore {
    @JvmField
    val current: StoreType = StoreType.Google
}
