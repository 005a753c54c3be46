package unnamed

/** SearchViewModel's name for the build's store (BuildStore). */
typealias StoreConfig = BuildStore

val BuildStore.store: StoreType get() = current
