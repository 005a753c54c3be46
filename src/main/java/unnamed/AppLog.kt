package unnamed

/** The app's error log as the sign-in and onboarding code call it. */
object AppLog {
    @JvmStatic
    fun error(tag: String, message: String, error: Throwable?) = Logger.logError(tag, message, error)

    /** Info and warning lines (the offline storage's startup maintenance), Android's log as AppLogger writes them. */
    @JvmStatic
    fun info(tag: String, message: String) = AppLogger.info(tag, message)

    @JvmStatic
    fun warn(tag: String, message: String, error: Throwable?) = AppLogger.warn(tag, message, error)

    /** BuilderFlags set by configure, built on first use (OnboardingStoreCache's store provider). */
    @JvmStatic
    fun lazyOf(configure: (BuilderFlags) -> Unit): Lazy<BuilderFlags> = lazy { BuilderFlags().also(configure) }

    /** The thread's snapshot, and reads made without telling its read observer (VariantHolder's scroll step). */
    @JvmStatic fun currentSnapshot() = SnapshotReads.current()
    @JvmStatic fun enterNonObservable(snapshot: androidx.compose.runtime.snapshots.Snapshot?) = SnapshotReads.enterNonObservable(snapshot)
    @JvmStatic fun restore(snapshot: androidx.compose.runtime.snapshots.Snapshot?, previous: androidx.compose.runtime.snapshots.Snapshot?, readObserver: ((Any) -> Unit)?) =
        SnapshotReads.restore(snapshot, previous, readObserver)

    /** Collects the flow, handing each value to the collector (kotlinx's Flow.collect). */
    suspend fun <T> collect(flow: kotlinx.coroutines.flow.Flow<T>, collector: suspend (T) -> Unit) = flow.collect { collector(it) }

    /** A back-stack entry's typed route, for a route class named at run time (Navigation's toRoute<T>()). */
    @JvmStatic
    fun toRoute(entry: androidx.navigation.NavBackStackEntry, route: kotlin.reflect.KClass<*>): Any? =
        NavRouteCalls.toRoute(entry, route)
}
