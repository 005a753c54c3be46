package unnamed

/** Compose's composition local of the lifecycle owner (lifecycle-runtime-compose), under MediaUtils' name. */
object LocalLifecycleOwner {
    @JvmField
    val LOCAL = androidx.lifecycle.compose.LocalLifecycleOwner
}
